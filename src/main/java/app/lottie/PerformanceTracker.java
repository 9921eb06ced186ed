package app.lottie;

/**
 * Per-composition render timing; nothing is tracked here.
 */
public class PerformanceTracker {}
