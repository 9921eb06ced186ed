package app.ui.lottie.delegate;

/**
 * Supplies the images of image layers.
 */
public interface ImageLoader {}
