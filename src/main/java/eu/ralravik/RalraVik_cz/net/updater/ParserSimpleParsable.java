/*
 * Adapts the two Parser interfaces to SimpleParser's SimpleParsable callbacks. Feed and row
 * boundaries and each decoded key-value pair are passed on to the parser, and the model is read
 * with getParsedModel once SimpleParser.parse returns. Every context argument sent to the parser
 * is null, and switchContext returns null, so parsing never enters a nested context. The static
 * overload for the sharedlib Parser does the same through an anonymous adapter, because that
 * parser's callbacks take no context.
 */
package eu.ralravik.RalraVik_cz.net.updater;

import eu.ralravik.javalib.net.parser.SimpleParsable;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.javalib.parser.SimpleParser;

/**
 * Feeds a model parser from SimpleParser: rows and pairs go to the parser, which builds its own
 * model (getParsedModel).
 */
public final class ParserSimpleParsable<T> implements SimpleParsable {

    /**
     * Owned by the caller, who reads the result from it with getParsedModel after parsing.
     */
    private final Parser<T> parser;

    public ParserSimpleParsable(Parser<T> parser) {
        this.parser = parser;
    }

    /**
     * Parses the whole text with the parser and returns its model.
     */
    public static <M> M parse(Parser<M> parser, String feed) {
        // The adapter is built here and discarded afterwards; the model lives only in the parser.
        SimpleParser.parse(new ParserSimpleParsable<>(parser), feed, null);
        return parser.getParsedModel();
    }

    /**
     * Serves parsers from the sharedlib package, whose methods have no context parameter, so the
     * context SimpleParser passes is not used.
     */
    public static <M> M parse(final eu.ralravik.sharedlib.parser.Parser<M> parser, String feed) {
        SimpleParser.parse(new SimpleParsable() {
            @Override
            public void startFeed(Object context) {
                parser.startFeed();
            }

            @Override
            public void endFeed(Object context) {
                parser.endFeed();
            }

            @Override
            public void startRow(Object context) {
                parser.startRow();
            }

            @Override
            public void endRow(Object context) {
                parser.endRow();
            }

            @Override
            public void simpleParse(String ident, String dataDecoded, Object context) {
                parser.parse(ident, dataDecoded);
            }

            @Override
            public Object switchContext(String ident, String dataDecoded, Object context) {
                return null;
            }
        }, feed, null);
        return parser.getParsedModel();
    }

    @Override
    public void startFeed(Object context) {
        parser.startFeed(null);
    }

    @Override
    public void endFeed(Object context) {
        parser.endFeed(null);
    }

    @Override
    public void startRow(Object context) {
        parser.startRow(null);
    }

    @Override
    public void endRow(Object context) {
        parser.endRow(null);
    }

    @Override
    public void simpleParse(String ident, String dataDecoded, Object context) {
        parser.parse(null, ident, dataDecoded);
    }

    @Override
    public Object switchContext(String ident, String dataDecoded, Object context) {
        // Returning null keeps every pair in the top-level context, so the parser sees one flat
        // sequence of rows.
        return null;
    }
}
