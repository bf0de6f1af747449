/*
 * Identifies an update feed by sport id only; equal sport ids give equal, equally hashed, mutually
 * loadable feeds, kept apart from repair feeds of the same sport by the instanceof test.
 */
package eu.ralravik.javalib.net.updater.event.list.feed;

import eu.ralravik.javalib.utils.HashCodeBuilder;

public final class UpdateFeed implements Feed {
    private final int sportId;
    /**
     * Cached hash published across threads through volatile; zero counts as not computed, so it is
     * rebuilt whenever the builder yields zero.
     */
    private volatile int hashCode;

    public UpdateFeed(int sportId) {
        this.sportId = sportId;
    }

    public int getSportId() {
        return sportId;
    }

    @Override
    public boolean canBeLoadedByFeed(Feed feed) {
        return equals(feed);
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UpdateFeed)) return false;
        UpdateFeed castedObject = (UpdateFeed) o;
        if (castedObject.sportId != sportId) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int tempHashCode = hashCode;
        if (tempHashCode == 0)
            hashCode = tempHashCode = HashCodeBuilder.getBuilder().addValue(sportId).toHashCode();
        return tempHashCode;
    }

    @Override
    public String toString() {
        return "UpdateFeed{" +
                "sportId=" + sportId +
                '}';
    }
}
