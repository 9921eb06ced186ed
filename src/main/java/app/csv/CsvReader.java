package app.csv;

import java.io.BufferedReader;
import java.io.Reader;

public final class CsvReader {
    public final BufferedReader reader;
    public final char separator;
    public final char quoteChar;
    public final int startLine;

    public boolean linesSkipped;
    public boolean hasNext;

    /**
     * Bits 2, 4 and 8 pick the defaults for separator, quote and start line. For example, mask 6
     * keeps only startLine.
     */
    public CsvReader(Reader reader, char separator, char quoteChar, int startLine, int defaultMask) {
        // Each set bit of defaultMask replaces the matching argument with its default.
        this.separator = (defaultMask & 2) != 0 ? ',' : separator;
        this.quoteChar = (defaultMask & 4) != 0 ? '"' : quoteChar;
        this.startLine = (defaultMask & 8) != 0 ? 0 : startLine;
        this.reader = new BufferedReader(reader);
        // Nothing is read yet: the leading lines are still to skip, and a line may follow.
        this.hasNext = true;
    }

}
