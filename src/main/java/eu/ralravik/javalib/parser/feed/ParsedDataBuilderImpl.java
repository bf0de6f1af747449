/*
 * Builds two text buffers for one feed row: every added pair goes into the full row, and pairs
 * marked parsed also go into the parsed-data row. The separators are fixed at construction, and
 * clear empties both buffers so the same builder can serve the next row.
 */
package eu.ralravik.javalib.parser.feed;

public class ParsedDataBuilderImpl implements ParsedDataBuilder {

    private final String keyValueSeparator;
    private final String pairSeparator;
    private final String rowSeparator;
    private final StringBuilder row = new StringBuilder();
    private final StringBuilder rowParsedData = new StringBuilder();

    public ParsedDataBuilderImpl(String keyValueSeparator, String pairSeparator, String rowSeparator) {
        this.keyValueSeparator = keyValueSeparator;
        this.pairSeparator = pairSeparator;
        this.rowSeparator = rowSeparator;
    }

    @Override
    public void add(String key, String value, boolean parsed) {
        append(row, key, value);
        if (parsed) {
            append(rowParsedData, key, value);
        }
    }

    private void append(StringBuilder builder, String key, String value) {
        // Each pair ends with the pair separator, so key a, value 1 with separators ":" and ";"
        // gives "a:1;" before getRow adds the row separator.
        builder.append(key).append(keyValueSeparator).append(value).append(pairSeparator);
    }

    /**
     * A row ends with the row separator, so rows can be joined into a feed again. An empty row
     * gives "".
     */
    @Override
    public String getRow() {
        return row.length() == 0 ? "" : row + rowSeparator;
    }

    @Override
    public String getRowParsedData() {
        return rowParsedData.length() == 0 ? "" : rowParsedData + rowSeparator;
    }

    @Override
    public void clear() {
        row.setLength(0);
        rowParsedData.setLength(0);
    }
}
