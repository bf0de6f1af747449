package eu.ralravik.RalraVik_cz.sportList.dependency.parser;

import eu.ralravik.javalib.data.event.highlights.HighlightListModel;
import eu.ralravik.javalib.data.event.highlights.factory.HighlightsFactory;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.javalib.parser.event.detail.HighlightsParser;

/**
 * Parsers whose behaviour may differ per sport. A new parser is made on each call, since parsers
 * keep state while a feed runs.
 */
public final class ParserResolver {

    public static final ParserResolver DEFAULT = new ParserResolver();

    private ParserResolver() {
    }

    public Parser<HighlightListModel> getHighlightsParser() {
        return new HighlightsParser(new HighlightsFactory());
    }
}
