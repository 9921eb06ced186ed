package app.ui.lottie.model;

/**
 * A glyph of a font asset.
 */
public class CharacterData {}
