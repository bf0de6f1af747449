package eu.ralravik.javalib.net.parser;

/**
 * Receives the rows and key/value pairs of a feed from SimpleParser. The context object says
 * which feed is parsed; switchContext may return another one to use from that key on, or null to
 * keep the current one.
 */
public interface SimpleParsable {

    void startFeed(Object context);

    void endFeed(Object context);

    void startRow(Object context);

    void endRow(Object context);

    void simpleParse(String ident, String dataDecoded, Object context);

    Object switchContext(String ident, String dataDecoded, Object context);
}
