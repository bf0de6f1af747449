package eu.ralravik.javalib.parser.feed;

/**
 * Collects the key/value pairs of one row in feed format. getRow gives every pair added since the
 * last clear, getRowParsedData only the pairs added as parsed.
 */
public interface ParsedDataBuilder {

    void add(String key, String value, boolean parsed);

    String getRow();

    String getRowParsedData();

    void clear();
}
