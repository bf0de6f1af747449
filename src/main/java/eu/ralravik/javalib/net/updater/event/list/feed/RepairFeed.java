/*
 * Identifies a repair feed by sport id alone, so two instances for the same sport are
 * interchangeable as map keys and when matching feeds.
 */
package eu.ralravik.javalib.net.updater.event.list.feed;

import eu.ralravik.javalib.utils.HashCodeBuilder;

public final class RepairFeed implements Feed {
    private final int sportId;
    /**
     * Lazily cached hash; zero means not yet computed, so a sport id whose built hash is zero is
     * rebuilt on every call.
     */
    private volatile int hashCode;

    public RepairFeed(int sportId) {
        this.sportId = sportId;
    }

    public int getSportId() {
        return sportId;
    }

    @Override
    public boolean canBeLoadedByFeed(Feed feed) {
        // A repair feed can be served only by another repair feed carrying the same sport id.
        return equals(feed);
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RepairFeed)) return false;
        RepairFeed castedObject = (RepairFeed) o;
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
        return "RepairFeed{" +
                "sportId=" + sportId +
                '}';
    }
}
