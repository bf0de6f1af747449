/*
 * A single shared instance, reached through DEFAULT since the constructor is private. Its factory
 * turns a day, a sport and an odds flag into a new LeagueListFeed.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.net;

import eu.ralravik.RalraVik_cz.net.updater.feed.LeagueListFeed;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.javalib.net.updater.event.list.feed.Feed;

/**
 * Makes the list feeds of a sport.
 */
public final class FeedFactoryResolver {

    public static final FeedFactoryResolver DEFAULT = new FeedFactoryResolver();

    private FeedFactoryResolver() {
    }

    public LeagueListFeedFactory getLeagueListFeedFactory() {
        return new LeagueListFeedFactory() {
            @Override
            public Feed make(int day, Sport sport, boolean hasOdds) {
                // Only the sport's id is read from the Sport.
                return new LeagueListFeed(sport.getId(), day, hasOdds);
            }
        };
    }

    public interface LeagueListFeedFactory {
        Feed make(int day, Sport sport, boolean hasOdds);
    }
}
