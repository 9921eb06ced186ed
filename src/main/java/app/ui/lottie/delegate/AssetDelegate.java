package app.ui.lottie.delegate;

/**
 * Marks a holder of what is needed to reach an animation's assets.
 */
public interface AssetDelegate {}
