package eu.ralravik.sharedlib.parser;

/**
 * Something known in a feed by an ident, e.g. a parsed key known by its two letter code.
 */
public interface IdentAble<T> {

    T getIdent();
}
