package eu.ralravik.javalib.net.updater.standings;

import eu.ralravik.javalib.net.updater.FeedType;

/**
 * The standings feeds of a tournament stage. TABLES_SIGNS lists which tables exist and a hash
 * per table, so only changed tables are loaded again.
 */
public enum StandingFeeds implements FeedType {
    TABLES_SIGNS("table_signs"),
    TABLE("table"),
    TABLE_HOME("table_home"),
    TABLE_AWAY("table_away"),
    TABLE_FORM("table_form"),
    LIVE_TABLE("live_table"),
    TOP_SCORERS("top_scorers"),
    DRAW("draw");

    private final String ident;

    StandingFeeds(String ident) {
        this.ident = ident;
    }

    @Override
    public String getIdent() {
        return ident;
    }

    public static StandingFeeds getByIdent(String ident) {
        for (StandingFeeds feed : values()) {
            if (feed.ident.equals(ident)) {
                return feed;
            }
        }
        return null;
    }
}
