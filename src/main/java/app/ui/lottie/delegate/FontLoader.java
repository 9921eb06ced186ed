package app.ui.lottie.delegate;

/**
 * Supplies the fonts of text layers.
 */
public interface FontLoader {}
