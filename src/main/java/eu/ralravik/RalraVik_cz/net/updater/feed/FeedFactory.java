package eu.ralravik.RalraVik_cz.net.updater.feed;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.javalib.net.Request;
import eu.ralravik.javalib.net.updater.event.list.feed.Feed;
import eu.ralravik.javalib.net.updater.event.list.feed.MyGameFeed;
import eu.ralravik.javalib.net.updater.event.list.feed.MyTeamsFeed;
import eu.ralravik.javalib.net.updater.event.list.feed.RepairFeed;
import eu.ralravik.javalib.net.updater.event.list.feed.SportAndDayDependentFeed;
import eu.ralravik.javalib.net.updater.event.list.feed.StageEventsFeed;
import eu.ralravik.javalib.net.updater.event.list.feed.UpdateFeed;

/**
 * Names of the data server's feeds and the requests for them. A feed is asked for at
 * {@code <data domain><FEED_PATH><name>}; the download service adds the domain, so a changed
 * domain applies to every later request. Names:
 * <ul>
 * <li>f_&lt;sport&gt;_&lt;day&gt; (fo_ with odds): a sport's matches of a day (0 today)</li>
 * <li>u_&lt;sport&gt;, r_&lt;sport&gt;: changes and repairs of today's matches</li>
 * <li>l_&lt;stage&gt; (lo_ with odds): the matches of a tournament stage</li>
 * <li>mt_&lt;participant&gt;: the matches of a followed team or player</li>
 * <li>sports, config: the sport list with the app configuration, the web config</li>
 * </ul>
 */
public final class FeedFactory {

    private FeedFactory() {
    }

    public static MyTeamsFeed makeMyTeamsFeed(String participantId) {
        return new MyTeamsFeed(participantId);
    }

    public static String getFeedName(Feed feed) {
        if (feed instanceof UpdateFeed) {
            return "u_" + ((UpdateFeed) feed).getSportId();
        }
        if (feed instanceof RepairFeed) {
            return "r_" + ((RepairFeed) feed).getSportId();
        }
        if (feed instanceof MyTeamsFeed) {
            return "mt_" + ((MyTeamsFeed) feed).getParticipantId();
        }
        if (feed instanceof StageEventsFeed) {
            StageEventsFeed stageFeed = (StageEventsFeed) feed;
            return (stageFeed.isHasOdds() ? "lo_" : "l_") + stageFeed.getStageId();
        }
        if (feed instanceof LeagueListFeed) {
            LeagueListFeed listFeed = (LeagueListFeed) feed;
            return (listFeed.hasOdds() ? "fo_" : "f_") + listFeed.getSportId() + "_" + listFeed.getDay();
        }
        if (feed instanceof MyGameFeed || feed instanceof SportAndDayDependentFeed) {
            SportAndDayDependentFeed dayFeed = (SportAndDayDependentFeed) feed;
            return "f_" + dayFeed.getSportId() + "_" + dayFeed.getDay();
        }
        throw new IllegalArgumentException("No feed name for " + feed);
    }

    /**
     * The address of a feed relative to the data domain.
     */
    public static String makeUrl(String feedName) {
        return Config.get(Keys.FEED_PATH) + feedName;
    }

    /**
     * A request for a list feed; its ident is the feed name, so equal feeds share one download.
     */
    public static Request makeRequest(Feed feed) {
        return makeRequest(getFeedName(feed));
    }

    public static Request makeRequest(String feedName) {
        return new Request.Builder(makeUrl(feedName))
                .setIdent(feedName)
                .setPriorityLevel(Request.PRIORITY_LEVEL_REPEAT_ON_FAIL)
                .build();
    }
}
