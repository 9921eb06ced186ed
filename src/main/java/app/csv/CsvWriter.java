/*
 * Formats rows of strings as delimited text and writes them through a PrintWriter wrapped around
 * the given Writer. The constructor first swaps in defaults for any argument whose bit is set in
 * defaultMask, then fixes the four settings for the writer's lifetime.
 */
package app.csv;

import java.io.PrintWriter;
import java.io.Writer;

public final class CsvWriter {

    public final char separator;
    public final char quote;
    public final char escape;
    public final String lineEnd;

    public final PrintWriter out;

    public CsvWriter(Writer writer, char separator, char quote, char escape, String lineEnd, int defaultMask) {
        // Each set bit of defaultMask replaces the matching argument with its default.
        if ((defaultMask & 2) != 0) {
            separator = ',';
        }
        if ((defaultMask & 4) != 0) {
            quote = '"';
        }
        if ((defaultMask & 8) != 0) {
            escape = '"';
        }
        if ((defaultMask & 0x10) != 0) {
            lineEnd = "\n";
        }
        this.separator = separator;
        this.quote = quote;
        this.escape = escape;
        this.lineEnd = lineEnd;
        this.out = new PrintWriter(writer);
    }

    /**
     * Builds the whole row in memory and writes it at once; with default settings the row {a"b,
     * null, c} becomes "a""b",,"c" followed by a newline.
     */
    public void writeLine(String[] nextLine) {

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < nextLine.length; i++) {

            if (i != 0) {
                sb.append(separator);
            }

            String nextElement = nextLine[i];
            // A null element still gets its separator, so it becomes an empty, unquoted field.
            if (nextElement == null) {
                continue;
            }
            // A quote of zero turns quoting off for every field.
            if (quote != 0) {
                sb.append(quote);
            }

            int length = nextElement.length();
            for (int j = 0; j < length; j++) {
                char nextChar = nextElement.charAt(j);
                // With the default settings escape equals quote, so this branch doubles each quote
                // character.
                if (escape != 0 && nextChar == quote) {
                    sb.append(escape).append(nextChar);
                } else if (escape != 0 && nextChar == escape) {
                    sb.append(escape).append(nextChar);
                } else {
                    sb.append(nextChar);
                }
            }

            if (quote != 0) {
                sb.append(quote);
            }
        }

        sb.append(lineEnd);
        // Nothing here flushes out, so the text stays buffered in the PrintWriter until it is
        // flushed or closed.
        out.write(sb.toString());
    }
}
