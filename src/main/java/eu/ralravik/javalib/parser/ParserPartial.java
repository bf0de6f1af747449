package eu.ralravik.javalib.parser;

/**
 * Parses the part of a feed it knows. parse returns false for a key it does not handle, so the
 * caller can hand the key on.
 */
public interface ParserPartial<T> {

    void startParse();

    boolean parse(String key, String value);

    T getParsedModel();

    void endParse();
}
