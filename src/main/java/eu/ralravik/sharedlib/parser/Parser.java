package eu.ralravik.sharedlib.parser;

/**
 * Builds a model from a feed of key/value pairs grouped in rows.
 */
public interface Parser<M> {

    void startFeed();

    void endFeed();

    void startRow();

    void endRow();

    void parse(String key, String value);

    M getParsedModel();
}
