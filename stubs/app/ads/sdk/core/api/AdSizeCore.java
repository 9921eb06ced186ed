package app.ads.sdk.core.api;

/**
 * Stand-in for the Google Mobile Ads SDK's internal ad size: width and height, and the text
 * "WIDTHxHEIGHT" (e.g. "320x50") that ads.size.AdSize prints. Equal sizes are equal.
 */
public final class AdSizeCore {
    public final int width;
    public final int height;
    public final String description;

    public AdSizeCore(int width, int height) {
        this.width = width;
        this.height = height;
        this.description = width + "x" + height;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AdSizeCore)) {
            return false;
        }
        AdSizeCore other = (AdSizeCore) obj;
        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }
}
