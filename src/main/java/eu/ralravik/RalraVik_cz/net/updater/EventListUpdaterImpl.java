/*
 * Keeps one EventListEntity filled from a fixed set of list feeds. prepare makes the entity and
 * fills it from the shared EventHeap, and startImpl skips the download when the heap reports these
 * settings as current. Otherwise requestFeeds sends one request per feed and records it in
 * pendingFeeds under the request ident. Each response is parsed into the same entity by a task
 * from parseTaskFactory and then leaves pendingFeeds. When that map empties while the updater is
 * started or paused, the heap's update time is set, the finished callbacks run, and updateRunnable
 * is posted on the main-thread handler to fetch the sports' update feeds.
 */
package eu.ralravik.RalraVik_cz.net.updater;

import android.os.Handler;
import android.os.Looper;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.net.updater.feed.FeedFactory;
import eu.ralravik.RalraVik_cz.parser.EventEntityFilterImpl;
import eu.ralravik.RalraVik_cz.parser.EventListParser;
import eu.ralravik.RalraVik_cz.parser.EventListParserBuilder;
import eu.ralravik.javalib.net.Request;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.parser.ParseTaskFactory;
import eu.ralravik.javalib.net.updater.FeedDownloader;
import eu.ralravik.javalib.net.updater.event.list.feed.EventListFeeds;
import eu.ralravik.javalib.net.updater.event.list.feed.Feed;
import eu.ralravik.javalib.net.updater.event.list.feed.MyGameFeed;
import eu.ralravik.javalib.net.updater.event.list.feed.MyTeamsFeed;
import eu.ralravik.javalib.net.updater.event.list.feed.SportAndDayDependentFeed;
import eu.ralravik.javalib.net.updater.event.list.feed.StageEventsFeed;
import eu.ralravik.javalib.net.updater.event.list.feed.UpdateFeed;
import eu.ralravik.javalib.parser.SimpleParser;
import eu.ralravik.javalib.utils.time.ServerTime;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Loads the feeds of a list into one EventListEntity through the shared EventHeap, then keeps it
 * current with the sport's update feed while a feed of an update-enabled day is in the list.
 * Results are delivered once every feed of a load arrived.
 */
public class EventListUpdaterImpl extends AbstractUpdater<EventListEntity> implements EventListUpdater {

    /**
     * Called only in prepare, and only while entity is null, so each updater makes one entity and
     * keeps it through stop.
     */
    private final UpdaterFactory.EventListEntityFactory entityFactory;
    /**
     * Holds an immutable copy of the feed set and is the value handed to the heap for isUpToDate,
     * setLatestUpdate and filling. SettingsImpl compares by its feeds, so updaters with equal feed
     * sets pass the heap equal settings.
     */
    private final SettingsImpl settings;
    /**
     * A list of followed games shows only them; the day feeds it loads them by bring the whole
     * day. Empty for other lists.
     */
    private final Set<MyGameFeed> followedGames = new HashSet<>();
    /**
     * Shared with the other updaters made by UpdaterFactory, and read and written during parsing
     * as well as in prepare.
     */
    private final EventHeap eventHeap;
    private final ParseTaskFactory<ParseInput, EventListEntity> parseTaskFactory;
    /**
     * Holds the feeds requested and not yet parsed, keyed by request ident. Entries leave in
     * onPostExecute, onFeedFail or stopImpl. An empty map means the current load is complete, and
     * resumeImpl relies on that to avoid sending duplicate requests.
     */
    private final Map<String, Feed> pendingFeeds = new HashMap<>();
    // Failed feeds that "Try again" (DownloadService) downloads again for this updater.
    private final Map<String, Feed> failedFeeds = new HashMap<>();
    /**
     * Bound to the main looper, so updateRunnable, and with it requestUpdates, runs on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays null until prepare runs; onFeedReady ignores responses until then.
     */
    private EventListEntity entity;

    /**
     * Posted only by scheduleUpdates, and removed on pause and stop.
     */
    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            requestUpdates();
        }
    };

    public EventListUpdaterImpl(UpdaterFactory.EventListEntityFactory entityFactory, Set<? extends Feed> feeds, EventHeap eventHeap,
                                ParseTaskFactory<ParseInput, EventListEntity> parseTaskFactory) {
        this(entityFactory, feeds, eventHeap, parseTaskFactory, null);
    }

    /**
     * Each MyGameFeed in the set stays in settings and is also kept in followedGames. FeedFactory
     * names it after its sport and day, so the whole day feed is downloaded and parse narrows it
     * to the followed games.
     */
    EventListUpdaterImpl(UpdaterFactory.EventListEntityFactory entityFactory, Set<? extends Feed> feeds, EventHeap eventHeap,
                         ParseTaskFactory<ParseInput, EventListEntity> parseTaskFactory, FeedDownloader feedDownloader) {
        super(feedDownloader);
        this.entityFactory = entityFactory;
        this.settings = new SettingsImpl(feeds);
        for (Feed feed : feeds) {
            if (feed instanceof MyGameFeed) {
                followedGames.add((MyGameFeed) feed);
            }
        }
        this.eventHeap = eventHeap;
        this.parseTaskFactory = parseTaskFactory;
    }

    @Override
    public EventListEntity getData() {
        return entity;
    }

    @Override
    public synchronized EventListEntity prepare() {
        // synchronized together with this check, so concurrent callers cannot make two entities.
        if (entity == null) {
            entity = entityFactory.make();
            // For a followed-games list the heap fills the entity from settings built from the
            // games alone, not from the day feeds that would bring every match of the day.
            eventHeap.fillEventListEntity(followedGames.isEmpty() ? settings : new SettingsImpl(followedGames), entity);
        }
        return entity;
    }

    @Override
    protected void startImpl() {
        prepare();
        // If the heap already holds a current load of these settings, the entity is delivered
        // without downloading and only the periodic updates are started.
        if (eventHeap.isUpToDate(settings)) {
            runOnFinishedCallbacks(entity);
            scheduleUpdates();
        } else {
            requestFeeds(settings.getFeeds());
        }
    }

    @Override
    protected void refreshImpl() {
        // Re-requests every feed even while some are pending; repeated idents overwrite their
        // pendingFeeds entries.
        runOnRefreshCallbacks();
        requestFeeds(settings.getFeeds());
    }

    @Override
    protected void resumeImpl() {
        // If the data is current, the entity is delivered again and updates resume. Otherwise
        // feeds are re-requested only when no load is still in flight.
        if (isUpToDate() && entity != null) {
            runOnFinishedCallbacks(entity);
            scheduleUpdates();
        } else if (pendingFeeds.isEmpty()) {
            requestFeeds(settings.getFeeds());
        }
    }

    @Override
    protected void pauseImpl() {
        // Only the timer stops here; downloads already sent still finish, and onPostExecute still
        // delivers while the updater is paused.
        handler.removeCallbacks(updateRunnable);
    }

    @Override
    protected void stopImpl() {
        handler.removeCallbacks(updateRunnable);
        // With both maps cleared, onFeedReady finds no feed for a late response and drops it.
        pendingFeeds.clear();
        failedFeeds.clear();
    }

    private void requestFeeds(Set<Feed> feeds) {
        for (Feed feed : feeds) {
            Request request = FeedFactory.makeRequest(feed);
            // The entry is recorded before the download starts, so it exists whenever that ident's
            // response is handled.
            pendingFeeds.put(request.ident(), feed);
            getFeedDownloader().makeRequest(request);
        }
    }

    /**
     * Update feeds exist for the sports of the lists that show today's matches.
     */
    private Set<Feed> getUpdateFeeds() {
        // Example: a list with the sport 1 day 0 feed and UPDATE_FEED_DAYS_RANGE of 1 passes
        // isUpdateFeedEnabledFor(0) and gives UpdateFeed(1). The same list for day 1 gives an
        // empty set, so nothing is ever scheduled for it. Stage feeds are excluded.
        Set<Feed> updates = new HashSet<>();
        for (Feed feed : settings.getFeeds()) {
            if (feed instanceof SportAndDayDependentFeed && !(feed instanceof StageEventsFeed)) {
                SportAndDayDependentFeed dayFeed = (SportAndDayDependentFeed) feed;
                if (UpdaterFactory.isUpdateFeedEnabledFor(dayFeed.getDay())) {
                    updates.add(new UpdateFeed(dayFeed.getSportId()));
                }
            }
        }
        return updates;
    }

    private void scheduleUpdates() {
        // Removing any earlier post first keeps at most one update waiting.
        handler.removeCallbacks(updateRunnable);
        if (isStarted() && !getUpdateFeeds().isEmpty()) {
            // The delay is at least 1000 ms, even when UPDATE_INTERVAL is configured lower or as
            // 0.
            handler.postDelayed(updateRunnable, Math.max(1000, Config.getInt(Keys.UPDATE_INTERVAL)));
        }
    }

    private void requestUpdates() {
        // Guards against a post that runs after the updater has left the started state.
        if (!isStarted()) {
            return;
        }
        Set<Feed> updates = getUpdateFeeds();
        if (updates.isEmpty()) {
            return;
        }
        // The update responses go through onFeedReady like any other feed, and the last one to
        // finish schedules the next round.
        requestFeeds(updates);
    }

    @Override
    protected void onFeedReady(Response response) {
        String ident = response.request.ident();
        // A pending feed is looked up but not removed; removal waits until parsing ends. An ident
        // that is no longer pending is taken out of failedFeeds, so a repeated download of a
        // failed feed is still parsed.
        final Feed feed = pendingFeeds.containsKey(ident) ? pendingFeeds.get(ident) : failedFeeds.remove(ident);
        // An ident this updater never requested, or one cleared by stop, is dropped here.
        if (feed == null || entity == null) {
            return;
        }
        final String text = response.getFeed();
        parseTaskFactory.makeParseTask().execute(new ParseInput(feed, text), new ParseTaskFactory.ParseTaskListener<ParseInput, EventListEntity>() {
            @Override
            public EventListEntity doInBackground(ParseInput input) {
                // Runs on the parse task's background thread and writes into the shared entity;
                // the same entity object is returned.
                parse(input.feed, input.text);
                return entity;
            }

            @Override
            public void onPostExecute(EventListEntity output) {
                // Removes one entry mapped to this feed by value, because the ident is not kept in
                // the closure.
                pendingFeeds.values().remove(feed);
                // Only the response that empties the map triggers delivery, so the callbacks run
                // once per load rather than once per feed.
                if (pendingFeeds.isEmpty() && (isStarted() || isPaused())) {
                    // Recording the load time is what lets a later startImpl skip the download
                    // through eventHeap.isUpToDate.
                    eventHeap.setLatestUpdate(settings, System.currentTimeMillis());
                    runOnFinishedCallbacks(output);
                    scheduleUpdates();
                }
            }
        });
    }

    @Override
    protected void onFeedFail(Response response) {
        super.onFeedFail(response);
        // The failed feed moves to failedFeeds under the same ident, so a later successful
        // download of it still reaches onFeedReady.
        Feed feed = pendingFeeds.remove(response.request.ident());
        if (feed != null) {
            failedFeeds.put(response.request.ident(), feed);
        }
        // Only a failed update feed reschedules, so polling continues after a failed update. A
        // failed day or stage feed does not start the timer.
        if (feed instanceof UpdateFeed) {
            scheduleUpdates();
        }
    }

    private void parse(Feed feed, String text) {
        EventListFeeds type = getFeedType(feed);
        // Holds the followed games that this feed can load. When the set is non-empty, every other
        // event of the day feed is skipped.
        Set<MyGameFeed> followedInFeed = new HashSet<>();
        final Set<String> followedIds = new HashSet<>();
        final Set<String> feedEventIds = new HashSet<>();
        for (MyGameFeed game : followedGames) {
            if (game.canBeLoadedByFeed(feed)) {
                followedInFeed.add(game);
                followedIds.add(game.getEventId());
            }
        }
        EventListParser parser = new EventListParserBuilder()
                .setListEntity(entity)
                .setEventHeap(eventHeap)
                .setEventEntityFilter(feed instanceof SportAndDayDependentFeed && type == EventListFeeds.FULL
                        ? new EventEntityFilterImpl(ServerTime.getInstance(), ((SportAndDayDependentFeed) feed).getDay()) : null)
                .setEventFilter(new EventListParser.EventFilter() {
                    @Override
                    public boolean skipEvent(String eventId) {
                        // Example: a followed list of games e1 and e2 reading their day feed skips
                        // e3 and keeps e1. A list with no followed game in this feed keeps every
                        // event.
                        if (!followedInFeed.isEmpty() && !followedIds.contains(eventId)) {
                            return true;
                        }
                        // Collects the ids actually kept, which are passed to the heap as the
                        // feed's content.
                        feedEventIds.add(eventId);
                        return false;
                    }
                })
                .build();
        SimpleParser.parse(parser.getSimpleParsable(), text, type, null, parser.getFeedPartPreParser());
        // The heap records a feed-level load only for feed types that create entries and that were
        // read in full.
        if (type.isCreatingNewEntries() && followedInFeed.isEmpty()) {
            eventHeap.onLoadFinished(entity, feed, feedEventIds);
        }
        // The day feed was read only in part, so the heap keeps the load under the games.
        for (MyGameFeed game : followedInFeed) {
            eventHeap.onLoadFinished(entity, game);
        }
        // The entity is told which feed and type were parsed only after the heap has been updated.
        entity.notifyNewDataParsedFrom(feed, type);
    }

    /**
     * Any feed that is not an update, My Teams or stage feed, including day and followed-game
     * feeds, is parsed as FULL.
     */
    static EventListFeeds getFeedType(Feed feed) {
        if (feed instanceof UpdateFeed) {
            return EventListFeeds.UPDATE;
        }
        if (feed instanceof MyTeamsFeed) {
            return EventListFeeds.MY_TEAMS;
        }
        if (feed instanceof StageEventsFeed) {
            return EventListFeeds.LEAGUE_EVENTS;
        }
        return EventListFeeds.FULL;
    }

    /**
     * A feed and its text, the input of a parse task.
     */
    public static final class ParseInput {
        final Feed feed;
        final String text;

        ParseInput(Feed feed, String text) {
            this.feed = feed;
            this.text = text;
        }
    }

    public static class SettingsImpl implements EventListUpdater.Settings {
        private final Set<Feed> feeds;

        public SettingsImpl(Set<? extends Feed> feeds) {
            // Copying the set means later changes to the caller's set cannot alter these settings
            // or their hashCode.
            this.feeds = Collections.unmodifiableSet(new HashSet<Feed>(feeds));
        }

        @Override
        public Set<Feed> getFeeds() {
            return feeds;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof SettingsImpl && feeds.equals(((SettingsImpl) o).feeds);
        }

        @Override
        public int hashCode() {
            return feeds.hashCode();
        }
    }
}
