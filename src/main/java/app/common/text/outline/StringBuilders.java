package app.common.text.outline;

/**
 * Builders for the records' toString texts.
 */
public final class StringBuilders {
    /**
     * A plain StringBuilder holding start. Each toString then appends its fields after it.
     */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * Appends the last value and the closing text, and returns the whole text.
     */
    public static String appendAndBuild(StringBuilder builder, Object value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
