/*
 * Builds one event list from followed games (MyGames) and followed teams (MyTeams). It derives a
 * set of feeds from these sources and hands the loading to a child EventListUpdater made for that
 * set, or to EmptyUpdater when the set is empty. The child is swapped whenever the set changes.
 * startImpl first parses persisted game data on a background thread, and until that finishes,
 * initialized stays false: change callbacks and resume skip feed checks, and getData returns null.
 * Recorded MyGames and MyTeams versions let checkData skip work when neither source has changed.
 */
package eu.ralravik.RalraVik_cz.net.updater;

import android.os.AsyncTask;

import eu.ralravik.RalraVik_cz.MyGames;
import eu.ralravik.RalraVik_cz.MyTeams;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.parser.EventListParser;
import eu.ralravik.RalraVik_cz.parser.EventListParserBuilder;
import eu.ralravik.RalraVik_cz.parser.event.list.mygames.DummyMyGamesCacheParserDataManager;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.event.list.feed.EventListFeeds;
import eu.ralravik.javalib.net.updater.event.list.feed.Feed;
import eu.ralravik.javalib.net.updater.event.list.feed.MyGameFeed;
import eu.ralravik.javalib.net.updater.event.list.feed.MyTeamsFeed;
import eu.ralravik.javalib.parser.SimpleParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class MyGamesUpdaterImpl extends AbstractUpdater<EventListEntity> implements UpdaterFactory.MyGamesUpdater {

    private static final int INVALID_VERSION = -1;

    /**
     * Shared event cache. It fills entities with cached events and receives the parsed persisted
     * feeds.
     */
    private final EventHeap eventHeap;
    private final boolean loadMyGames;
    private final boolean loadMyteams;
    /**
     * The feed set the current child updater was built for. forceCheckData compares each newly
     * generated set against it.
     */
    private final HashSet<Feed> feeds;
    private EventListEntity eventListEntity;
    private EventListUpdater eventListUpdater;
    private UpdaterFactory.EventListEntityFactory eventListEntityFactory;

    /**
     * Versions last seen from the two sources. They are set by forceCheckData and
     * removeStaticApiCallbacks and compared by checkData.
     */
    private int myTeamsVersion = INVALID_VERSION;
    private int myGamesVersion = INVALID_VERSION;
    /**
     * Null until the cache parse in startImpl sets it. After that, every entity made by the
     * wrapped factory is refilled from the cache.
     */
    private EventListUpdater.Settings myGamesCacheSettings;
    private Sport sport;
    private int day;
    private boolean hasOdds;

    private boolean initialized;

    public MyGamesUpdaterImpl(EventHeap eventHeap, final UpdaterFactory.EventListEntityFactory eventListEntityFactory, boolean loadMyGames, boolean loadMyteams, Sport sport, int day, boolean hasOdds) {
        super(new DummyFeedDownloader());

        this.eventHeap = eventHeap;
        this.hasOdds = hasOdds;
        // Wraps the given factory. Once the cache settings exist, each new entity is refilled with
        // cached events for the current my-game feeds, and the settings are replaced with that
        // feed set. The make() call just below runs before the settings exist, so that first
        // entity is not filled.
        this.eventListEntityFactory = new UpdaterFactory.EventListEntityFactory() {
            @Override
            public EventListEntity make() {
                EventListEntity listEntity = eventListEntityFactory.make();
                if (myGamesCacheSettings != null) {
                    Set<MyGameFeed> myGameFeeds = MyGames.getEventsWithFeedsToRequest();
                    myGamesCacheSettings = new EventListUpdaterImpl.SettingsImpl(myGameFeeds);
                    eventHeap.fillEventListEntity(myGamesCacheSettings, listEntity);
                    eventHeap.fillEventListEntityWithEventsFromMyGameFeeds(myGameFeeds, listEntity);
                }

                return listEntity;
            }
        };
        this.eventListEntity = this.eventListEntityFactory.make();
        this.loadMyGames = loadMyGames;
        this.loadMyteams = loadMyteams;
        feeds = new HashSet<>();
        // Starts with an empty child, so eventListUpdater is not null before the first feed check.
        eventListUpdater = new EmptyUpdater(this);
        this.sport = sport;
        this.day = day;
    }

    /**
     * The MyGames listener. A change while my games are not loaded only re-delivers the current
     * list. When they are loaded and checkData reports no pending update, the list is restored and
     * re-delivered instead.
     */
    protected MyGames.Callbacks myGamesCallbacks = new MyGames.Callbacks() {
        @Override
        public void onChange() {
            super.onChange();
            if (initialized == false) {
                return;
            }

            if (loadMyGames == false) {
                rebuildAndUpdate(false);
            } else if (checkData() == false) {
                rebuildAndUpdate(true);
            }
        }
    };

    protected MyTeams.Callbacks myTeamsCallbacks = new MyTeams.Callbacks() {
        @Override
        public void onChange() {
            if (initialized == false) {
                return;
            }

            if (loadMyteams == false) {
                rebuildAndUpdate(false);
            } else if (checkData() == false) {
                rebuildAndUpdate(true);
            }
        }
    };

    /**
     * Does nothing when the child has no data. For EmptyUpdater, that is the case whenever this
     * updater is not started.
     */
    private void rebuildAndUpdate(boolean rebuild) {
        EventListEntity eventListEntity = eventListUpdater.getData();
        if (eventListEntity != null) {
            if (rebuild) {
                eventListEntity.restoreAll();
            }
            runOnFinishedCallbacks(eventListEntity);
        }
    }

    /**
     * Adds the events of the my-game feeds to the current entity, then keeps a feed if its event
     * came from the cache or updates are enabled for its day. A kept feed of the selected sport
     * adds league list feeds. If its day equals this.day, the one for this.day is added, and if
     * updates are enabled for its day, the one for day 0 is added. For example, with this.day 2
     * and a kept feed of the same sport on day 2, the day-2 league list feed is added.
     */
    private Set<Feed> generateMyGamesFeeds() {
        Set<Feed> feeds = new HashSet<Feed>();
        Set<MyGameFeed> myGamesFeeds = MyGames.getEventsWithFeedsToRequest();
        boolean shouldLoadFeed;
        boolean dayFound = false;
        boolean currentDayFound = false;

        // fill event list entity with events of my game feeds
        Set<String> cachedEventIds = eventHeap.fillEventListEntityWithEventsFromMyGameFeeds(myGamesFeeds, eventListEntity);
        int day;
        for (MyGameFeed feed : myGamesFeeds) {
            day = feed.getDay();
            shouldLoadFeed =
                    cachedEventIds.contains(feed.getEventId())
                            || UpdaterFactory.isUpdateFeedEnabledFor(day);

            if (shouldLoadFeed) {
                feeds.add(feed);

                if (day == this.day && feed.getSportId() == sport.getId()) {
                    dayFound = true;
                }
                if (UpdaterFactory.isUpdateFeedEnabledFor(day) && feed.getSportId() == sport.getId()) {
                    currentDayFound = true;
                }
            }
        }

        if (dayFound) {
            feeds.add(Dependency.getForConfig(DependencyConfig.forSport(sport)).getFeedFactoryResolver().getLeagueListFeedFactory().make(this.day, sport, hasOdds));
        }
        if (currentDayFound) {
            feeds.add(Dependency.getForConfig(DependencyConfig.forSport(sport)).getFeedFactoryResolver().getLeagueListFeedFactory().make(0, sport, hasOdds));
        }
        return feeds;
    }

    /**
     * Adds the followed teams' events to the entity and returns the same team feeds as feeds to
     * load.
     */
    private Set<MyTeamsFeed> generateMyTeamsFeeds() {
        eventHeap.fillEventListEntityWithMyTeamsEvents(MyTeams.getInstance().getTeamsToLoad(), eventListEntity);
        return MyTeams.getInstance().getTeamsToLoad();
    }

    /**
     * Regenerates feeds only when a source being loaded has a different version than recorded.
     * Otherwise it returns false without touching the entity.
     */
    private boolean checkData() {
        if ((loadMyGames && myGamesVersion != MyGames.getVersion())
                || (loadMyteams && myTeamsVersion != MyTeams.getInstance().getVersion())) {
            return forceCheckData();
        }

        return false;
    }

    private boolean forceCheckData() {
        return forceCheckData(false);
    }

    /**
     * Records both versions, flags the entity for a structure rebuild and regenerates the feed
     * set. The child updater is replaced only when the set differs from the current one. The
     * result is true when forcefully is set and the new set is not empty. Otherwise it is true
     * only when the set is not empty and there was no previous updater. An unchanged set returns
     * false.
     */
    private boolean forceCheckData(boolean forcefully) {

        boolean update = false;
        myGamesVersion = MyGames.getVersion();
        myTeamsVersion = MyTeams.getInstance().getVersion();

        eventListEntity.requestRebuildStructure();

        Set<Feed> newFeeds = new HashSet<>();

        if (loadMyGames) {
            newFeeds.addAll(generateMyGamesFeeds());
        }

        if (loadMyteams) {
            newFeeds.addAll(generateMyTeamsFeeds());
        }

        if (newFeeds.equals(feeds) == false) {
            feeds.clear();
            feeds.addAll(newFeeds);
            EventListUpdater oldUpdater = eventListUpdater;
            setEventListUpdater(makeEventListUpdater());

            if (forcefully && feeds.isEmpty() == false) {
                update = true;
            } else if (feeds.isEmpty() || oldUpdater != null) {
                update = false;
            } else {
                update = true;
            }
        }

        return update;
    }

    /**
     * Builds a child for the current feeds. Every load it finishes is checked again with
     * forceCheckData(true). If the feeds changed in the meantime and are not empty, listeners get
     * a refresh instead of the finished list.
     */
    private EventListUpdater makeEventListUpdater() {
        if (feeds.isEmpty()) {
            // The last loaded list holds games no longer followed; the empty updater replays this.
            eventListEntity = eventListEntityFactory.make();
            return new EmptyUpdater(this);
        }

        EventListUpdater eventListUpdater = UpdaterFactory.makeAbstractEventListUpdater(eventListEntityFactory, feeds, eventHeap);
        eventListUpdater.addCallbacks(new Callbacks<EventListEntity>() {
            @Override
            public void onLoadFinished(EventListEntity entity) {
                eventListEntity = entity;

                // Passes start-time changes from the loaded list back to MyGames before the feed
                // check that may follow.
                MyGames.updateEvents(eventListEntity.eventsWithUpdatedStartTime);

                if (forceCheckData(true)) {
                    runOnRefreshCallbacks();
                } else {
                    runOnFinishedCallbacks(entity);
                }
            }

            @Override
            public void onRestart() {
                runOnRestartCallbacks();
            }

            @Override
            public void onRefresh() {
                runOnRefreshCallbacks();
            }

            @Override
            public void onNetworkError(boolean critical) {
            }
        });

        return eventListUpdater;
    }

    /**
     * Detaches the old child, stopping it and removing it from the children, then attaches the new
     * one and brings it to this updater's state. When started, it is moved to started. When
     * paused, its prepared data is delivered at once.
     */
    private void setEventListUpdater(EventListUpdater newEventListUpdater) {
        if (eventListUpdater != null) {
            if (eventListUpdater instanceof AbstractUpdater) {
                removeChild((AbstractUpdater) eventListUpdater);
            }
            eventListUpdater.moveToStopped();
        }

        eventListUpdater = newEventListUpdater;
        if (eventListUpdater instanceof AbstractUpdater) {
            addChild((AbstractUpdater) eventListUpdater);
        }

        if (isStarted()) {
            eventListUpdater.moveToStarted();
            if (eventListUpdater.isUpToDate() == false) {
                // make sure app updates fragment
                // moveToStart could also changed state to refreshing and inform fragment
                runOnRefreshCallbacks();
            }
        } else if (isPaused()) {
            eventListEntity = eventListUpdater.prepare();
            runOnFinishedCallbacks(eventListEntity);
        }
    }

    @Override
    public void startImpl() {
        // Listeners are added before the background parse, but their onChange returns early until
        // initialized is set.
        addStaticApiCallbacks();

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // parse cached events
                MyGames.updateEvents(eventListEntity.eventsWithUpdatedStartTime);
                Map<MyGameFeed, StringBuilder> gamesData = MyGames.getPersistentGamesData();
                StringBuilder stringBuilder;
                List<EventListEntity> listEntities = new ArrayList<>();
                for (Map.Entry<MyGameFeed, StringBuilder> entry : gamesData.entrySet()) {
                    // Each persisted feed is parsed into its own temporary copy of the list. When
                    // parsing completes, the copy is handed to the event heap.
                    final EventListEntity listEntity = new EventListEntity(eventListEntity);
                    listEntities.add(listEntity);
                    EventListParser parser = new EventListParserBuilder()
                            .setListEntity(listEntity)
                            .setEventHeap(eventHeap)
                            .setMyGamesCacheParserDataManager(new DummyMyGamesCacheParserDataManager()).build();

                    final MyGameFeed feed = entry.getKey();
                    stringBuilder = entry.getValue();

                    SimpleParser.parse(parser.getSimpleParsable(), stringBuilder.toString(), EventListFeeds.FULL, new Runnable() {
                        @Override
                        public void run() {
                            listEntity.notifyNewDataParsedFrom(feed, EventListFeeds.FULL);
                            eventHeap.onLoadFinished(listEntity, feed);
                        }
                    }, parser.getFeedPartPreParser());
                }

                myGamesCacheSettings = new EventListUpdaterImpl.SettingsImpl(gamesData.keySet());
                eventHeap.fillEventListEntity(myGamesCacheSettings, eventListEntity);
                // do not try to fetch cached games for this event list
                eventHeap.setLatestUpdate(myGamesCacheSettings, Long.MAX_VALUE);

                // get rid of holder classes
                listEntities.clear();

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Set on the main thread after the parse. From now on, change callbacks, resume
                // and setSportAndDay perform feed checks.
                initialized = true;

                if (isStarted()) {
                    // The child is started here only when the feed check did not already replace
                    // it.
                    if (forceCheckData() == false) {
                        eventListUpdater.moveToStarted();
                    }
                }
            }
        }.execute();

    }

    @Override
    public void stopImpl() {
        removeStaticApiCallbacks();
    }

    @Override
    public void pauseImpl() {
        removeStaticApiCallbacks();
    }

    @Override
    public void resumeImpl() {
        addStaticApiCallbacks();
        // Until the cache parse has finished, onPostExecute does the feed check.
        if (initialized == false) {
            return;
        }
        // When the feed set is unchanged, the existing child is started, or resumed when
        // moveToStarted returns false.
        if (forceCheckData() == false) {
            if (eventListUpdater.moveToStarted() == false) {
                eventListUpdater.moveToResumed();
            }
        }
    }

    @Override
    protected EventListEntity getData() {
        if (initialized == false) {
            return null;
        } else {
            return eventListUpdater.getData();
        }
    }

    @Override
    protected void onFeedReady(Response response) {
        // dummy
    }

    private void addStaticApiCallbacks() {
        MyGames.addCallbacks(myGamesCallbacks);
        MyTeams.getInstance().addCallbacks(myTeamsCallbacks);
    }

    /**
     * The values returned by removeCallbacks become the recorded versions. checkData compares
     * against them on the next change.
     */
    private void removeStaticApiCallbacks() {
        myGamesVersion = MyGames.removeCallbacks(myGamesCallbacks);
        myTeamsVersion = MyTeams.getInstance().removeCallbacks(myTeamsCallbacks);
    }

    public void setSportAndDay(Sport sport, int day) {
        this.sport = sport;
        this.day = day;
        // League list feeds depend on sport and day, so once the cache is parsed the feeds are
        // recomputed at once.
        if (initialized) {
            forceCheckData();
        }
    }

    /**
     * Child used when there are no feeds. It requests nothing and on start or resume delivers the
     * parent's current list through the parent's finished callbacks. getData returns that list
     * only while the parent is started, whereas prepare returns it at any time for the paused path
     * of setEventListUpdater.
     */
    private static class EmptyUpdater extends AbstractUpdater<EventListEntity> implements EventListUpdater {

        private final MyGamesUpdaterImpl myGamesUpdater;

        private EmptyUpdater(MyGamesUpdaterImpl myGamesUpdater) {
            super(new AbstractUpdater.DummyFeedDownloader());
            this.myGamesUpdater = myGamesUpdater;
        }

        @Override
        protected void startImpl() {
            myGamesUpdater.runOnFinishedCallbacks(this.myGamesUpdater.eventListEntity);
        }

        @Override
        protected void resumeImpl() {
            myGamesUpdater.runOnFinishedCallbacks(this.myGamesUpdater.eventListEntity);
        }

        @Override
        protected void pauseImpl() {

        }

        @Override
        protected void stopImpl() {

        }

        @Override
        protected void onFeedReady(Response response) {
            // dummy
        }

        @Override
        public EventListEntity getData() {
            return myGamesUpdater.isStarted() ? myGamesUpdater.eventListEntity : null;
        }

        @Override
        public EventListEntity prepare() {
            return myGamesUpdater.eventListEntity;
        }
    }

}
