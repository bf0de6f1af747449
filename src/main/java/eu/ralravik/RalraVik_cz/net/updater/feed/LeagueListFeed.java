/*
 * Identifies one league-list download by sport, day and whether it carries odds, so the updater
 * can tell whether a feed already loaded can stand in for a requested one. Equality and hashCode
 * use all three fields, while canBeLoadedByFeed also accepts a different feed of the same sport
 * and day that has odds.
 */
package eu.ralravik.RalraVik_cz.net.updater.feed;

import eu.ralravik.javalib.net.updater.event.list.feed.Feed;
import eu.ralravik.javalib.net.updater.event.list.feed.SportAndDayDependentFeed;

/**
 * The full list feed of a sport and day, with or without odds. A list with odds also serves a
 * list without them.
 */
public final class LeagueListFeed implements SportAndDayDependentFeed {

    private final int sportId;
    private final int day;
    private final boolean hasOdds;

    public LeagueListFeed(int sportId, int day, boolean hasOdds) {
        this.sportId = sportId;
        this.day = day;
        this.hasOdds = hasOdds;
    }

    @Override
    public int getSportId() {
        return sportId;
    }

    @Override
    public int getDay() {
        return day;
    }

    public boolean hasOdds() {
        return hasOdds;
    }

    @Override
    public boolean canBeLoadedByFeed(Feed feed) {
        // A null feed fails both checks, since equals and instanceof are false for null.
        if (equals(feed)) {
            return true;
        }
        // Example: a request for sport 1, day 0 without odds is served by the feed (1, 0, true). A
        // request with odds is served only by an equal feed, because this check then demands
        // exactly the same three values.
        return feed instanceof LeagueListFeed && ((LeagueListFeed) feed).sportId == sportId
                && ((LeagueListFeed) feed).day == day && ((LeagueListFeed) feed).hasOdds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LeagueListFeed)) return false;
        LeagueListFeed that = (LeagueListFeed) o;
        return sportId == that.sportId && day == that.day && hasOdds == that.hasOdds;
    }

    @Override
    public int hashCode() {
        // The doubled sum plus the odds bit keeps the two odds variants of a sport and day apart,
        // e.g. sport 1, day 2 gives (31 + 2) * 2 = 66 without odds and 67 with them.
        return (31 * sportId + day) * 2 + (hasOdds ? 1 : 0);
    }

    @Override
    public String toString() {
        return "LeagueListFeed{sportId=" + sportId + ", day=" + day + ", hasOdds=" + hasOdds + '}';
    }
}
