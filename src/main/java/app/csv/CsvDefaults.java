/*
 * Shared mutable static defaults for a count, a flag and two strings.
 */
package app.csv;

public final class CsvDefaults {
    public static int defaultCount = 0;
    public static boolean defaultFlag = false;
    public static String defaultDigit = "1";
    public static String defaultPrefix = "+1";
}
