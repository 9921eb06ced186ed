package app.lottie;

/**
 * An image asset of a composition, handed to a {@link BitmapFetcher}.
 */
public class LottieImage {}
