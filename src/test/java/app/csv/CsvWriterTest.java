/*
 * Checks CsvWriter.writeLine output through a StringWriter, flushing the writer's out before the
 * text is read.
 */
package app.csv;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;

import org.junit.Test;

public class CsvWriterTest {

    private static String write(CsvWriter writer, StringWriter target, String... fields) {
        writer.writeLine(fields);
        writer.out.flush();
        return target.toString();
    }

    @Test
    public void defaultsQuoteFieldsDoubleQuotesAndLeaveNullFieldsEmpty() {
        StringWriter target = new StringWriter();
        // With these arguments the output still uses comma, double quote and \n: say "hi" becomes
        // "say ""hi""", null becomes an empty field and a,b is quoted.
        CsvWriter writer = new CsvWriter(target, 'x', 'x', 'x', null, 0x1E);
        assertEquals("\"say \"\"hi\"\"\",,\"a,b\"\n", write(writer, target, "say \"hi\"", null, "a,b"));
    }

    @Test
    public void quoteCharZeroWritesFieldsUnquoted() {
        StringWriter target = new StringWriter();
        // A zero quote char writes every field bare, even with a space. ; and \r\n are used as
        // given.
        CsvWriter writer = new CsvWriter(target, ';', (char) 0, (char) 0, "\r\n", 0);
        assertEquals("a b;;c\r\n", write(writer, target, "a b", null, "c"));
    }
}
