/*
 * An empty public class that declares no fields or methods.
 */
package app.lottie;

public class Placeholder {}
