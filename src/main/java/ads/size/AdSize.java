/*
 * Deprecated ad-size wrapper around an AdSizeCore, with preset sizes built from width and height
 * pairs. Equality, hashing and the string form all come from the wrapped core, so two AdSize
 * objects with equal cores act as the same key in hash-based collections.
 */
package ads.size;

import androidx.annotation.RecentlyNonNull;

import app.ads.sdk.core.api.AdSizeCore;

/**
 * 已过时的广告尺寸类。
 */
@Deprecated
public final class AdSize {
    /**
     * 底层的广告尺寸对象。
     */
    public final AdSizeCore delegate;

    public AdSize(int width, int height, String tag) {
        this.delegate = new AdSizeCore(width, height);
    }

    @RecentlyNonNull
    public final static AdSize FLUID = new AdSize(-1, -2, "mb");

    /**
     * 320x50 横幅的高度和宽度。
     */
    @RecentlyNonNull
    public static final AdSize BANNER = new AdSize(320, 50, "mb");

    /**
     * 中矩形的高度和宽度。
     */
    @RecentlyNonNull
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250, "as");

    /**
     * 全尺寸横幅的高度和宽度。
     */
    @RecentlyNonNull
    public static final AdSize FULL_BANNER = new AdSize(468, 60, "as");

    /**
     * 排行榜广告的高度和宽度。
     */
    @RecentlyNonNull
    public static final AdSize LEADERBOARD = new AdSize(728, 90, "as");

    /**
     * 广告的高度和宽度 width 160 高度 600。
     */
    @RecentlyNonNull
    public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600, "as");

    /**
     * 检索此广告实例的规格。
     */
    @RecentlyNonNull
    @Override
    public String toString() {
        // Returns the core's description field, so the text depends wholly on how AdSizeCore built
        // it.
        return delegate.description;
    }

    /**
     * 使用所提供的 {@link AdSizeCore} 委派创建一个新实例。
     *
     * @param delegate 要用作此实例的 {@link AdSizeCore} 委派的 {@link AdSizeCore} 。
     */
    public AdSize(@RecentlyNonNull AdSizeCore delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean equals(@RecentlyNonNull Object obj) {
        // instanceof is false for null, so equals(null) returns false rather than throwing.
        if (!(obj instanceof AdSize)) {
            return false;
        }
        AdSize other = (AdSize) obj;
        return this.delegate.equals(other.delegate);
    }

    @Override
    public int hashCode() {
        // Hashes the same delegate that equals compares, keeping the two consistent.
        return this.delegate.hashCode();
    }
}
