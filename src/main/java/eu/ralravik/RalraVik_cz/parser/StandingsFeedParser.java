package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.StandingEntity;
import eu.ralravik.javalib.net.parser.SimpleParsable;
import eu.ralravik.javalib.net.updater.standings.StandingFeeds;
import eu.ralravik.javalib.parser.SimpleParser;

/**
 * Parses a standings text that carries several standings feeds one after another: a row
 * "SF÷&lt;feed ident&gt;" (table_signs, table, table_home, ..., draw) starts each part; rows before the
 * first mark belong to table_signs. Used where a page loads its standings in one response (team
 * page, league page, match detail).
 */
public final class StandingsFeedParser implements SimpleParsable {

    public static final String FEED_MARK = "SF";

    private final EventStandingParser parser;

    private StandingsFeedParser(StandingEntity entity) {
        this.parser = new EventStandingParser(entity);
    }

    public static void parse(StandingEntity entity, String feed) {
        SimpleParser.parse(new StandingsFeedParser(entity), feed, StandingFeeds.TABLES_SIGNS);
        entity.applyNewHashes();
    }

    @Override
    public void startFeed(Object context) {
        parser.startFeed(context);
    }

    @Override
    public void endFeed(Object context) {
        parser.endFeed(context);
    }

    @Override
    public void startRow(Object context) {
        parser.startRow(context);
    }

    @Override
    public void endRow(Object context) {
        parser.endRow(context);
    }

    @Override
    public void simpleParse(String ident, String dataDecoded, Object context) {
        if (!FEED_MARK.equals(ident)) {
            parser.simpleParse(ident, dataDecoded, context);
        }
    }

    @Override
    public Object switchContext(String ident, String dataDecoded, Object context) {
        return FEED_MARK.equals(ident) ? StandingFeeds.getByIdent(dataDecoded) : null;
    }
}
