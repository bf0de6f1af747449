/*
 * Identifies a tournament page feed by its identifier string; feeds are equal, hash alike and can
 * load each other only when those strings are equal.
 */
package eu.ralravik.javalib.net.updater.event.list.feed;

public final class TournamentPageFeed implements Feed {

    /**
     * Must be non-null, since equals and hashCode call methods on it.
     */
    private final String feedIdent;

    public TournamentPageFeed(String feedIdent) {
        this.feedIdent = feedIdent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TournamentPageFeed that = (TournamentPageFeed) o;

        return feedIdent.equals(that.feedIdent);

    }

    @Override
    public int hashCode() {
        return feedIdent.hashCode();
    }

    @Override
    public boolean canBeLoadedByFeed(Feed feed) {
        return equals(feed);
    }
}
