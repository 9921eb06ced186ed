package app.ui.lottie.model;

/**
 * A named range of frames in a composition.
 */
public class Marker {
    public final String name;
    public final float startFrame;
    public final float durationFrames;

    /**
     * Both values count frames, from "tm" and "dr". A marker at 30 lasting 15 ends at frame 45.
     */
    public Marker(String name, float startFrame, float durationFrames) {
        this.name = name;
        this.startFrame = startFrame;
        this.durationFrames = durationFrames;
    }
}
