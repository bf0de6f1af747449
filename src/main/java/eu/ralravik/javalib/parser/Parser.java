package eu.ralravik.javalib.parser;

/**
 * Receives a feed as a stream of rows of key/value pairs and builds a model of type T from them.
 */
public interface Parser<T> {

    void startFeed(T model);

    void endFeed(T model);

    void startRow(T model);

    void endRow(T model);

    void parse(T model, String key, String value);

    T getParsedModel();
}
