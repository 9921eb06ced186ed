package app.ui.lottie.model;

/**
 * A font asset of a composition.
 */
public class Font {}
