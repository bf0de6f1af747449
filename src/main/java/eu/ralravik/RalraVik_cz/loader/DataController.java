/*
 * Static registry that routes each ContextHolder to the ContextManagerImpl whose holder class it
 * matches, scanning the managers array in order. The four event-list managers are also wrapped in
 * a ParentContextManager. register, clearAll and app-setup changes reach list holders through that
 * parent, while unregister and state delivery go to the individual managers. The current day and
 * sport are stored in appDataSetup, set by notifyAppSetupChange and read by getDay and getSportId
 * when a followed-games context is built. Each manager keeps an unused context for its own time to
 * live before dropping it.
 */
package eu.ralravik.RalraVik_cz.loader;

import eu.ralravik.RalraVik_cz.MyGames;
import eu.ralravik.RalraVik_cz.MyTeams;
import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.data.search.SearchResultList;
import eu.ralravik.RalraVik_cz.data.standings.StandingListEntity;
import eu.ralravik.RalraVik_cz.mvp.mainTabs.updater.MainTabsUpdater;
import eu.ralravik.RalraVik_cz.mvp.mainTabs.updater.MyGamesCountUpdater;
import eu.ralravik.RalraVik_cz.mvp.mainTabs.updater.MyTeamsCountUpdater;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.javalib.data.context.AppDataSetup;
import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.data.context.ContextManager;
import eu.ralravik.javalib.data.context.mainTabs.MainTabsContextHolder;
import eu.ralravik.javalib.data.context.mainTabs.MainTabsModel;
import eu.ralravik.javalib.data.context.mainTabs.MyGamesInfo;
import eu.ralravik.javalib.data.context.updater.event.list.EventListContextHolder;
import eu.ralravik.javalib.data.context.updater.event.list.LeagueListContextHolder;
import eu.ralravik.javalib.data.context.updater.event.list.MyGamesContextHolder;
import eu.ralravik.javalib.data.context.updater.event.list.StageEventListContextHolder;
import eu.ralravik.javalib.data.context.updater.rankingList.RankingListContextHolder;
import eu.ralravik.javalib.data.ranking.RankingList;

import java.util.Arrays;

/**
 * The app's one entry to shared data: loaders and features register their context holders here
 * and get the context that loads what the holder asks for. The main list kinds (matches, leagues,
 * followed games, stage events) sit under one parent, so switching between them drops the data of
 * the kind left behind.
 */
public final class DataController {

    /**
     * One minute in milliseconds; the time to live for list, ranking and main-tab contexts.
     */
    private static final long LIST_TTL = 60 * 1000;
    /**
     * Thirty seconds in milliseconds; the time to live for detail contexts.
     */
    private static final long DETAIL_TTL = 30 * 1000;

    /**
     * Null until the first setup notification; until then getDay and getSportId return their
     * fallbacks.
     */
    private static AppDataSetupImpl appDataSetup;

    private static final ContextManagerImpl<SportListEntity, SportListContext.ContextHolder> sportListManager =
            new ContextManagerImpl<>(SportListContext.ContextHolder.class, SportListContext::new, SportListContext.TTL);

    private static final ContextManagerImpl<SearchResultList, SearchContext.ContextHolder> searchManager =
            new ContextManagerImpl<>(SearchContext.ContextHolder.class, SearchContext::new, SearchContext.CONTEXT_TTL);

    private static final ContextManagerImpl<StandingListEntity, StandingsListContext.ContextHolder> standingsManager =
            new ContextManagerImpl<>(StandingsListContext.ContextHolder.class, StandingsListContext::new, StandingsListContext.TTL);

    /**
     * The same ranking id goes both into the key lambda and into the updater, so a context's key
     * and the data it loads come from the same holder value.
     */
    private static final ContextManagerImpl<RankingList, RankingListContextHolder<RankingList>> rankingManager =
            new ContextManagerImpl<>(RankingListContextHolder.class,
                    holder -> new UpdaterContext<>(holder, RankingListContextHolder::getRankingId,
                            UpdaterFactory.makeRankingListUpdater(holder.getRankingId())),
                    LIST_TTL);

    private static final ContextManagerImpl<MainTabsModel, MainTabsContextHolder> mainTabsManager =
            new ContextManagerImpl<>(MainTabsContextHolder.class, MainTabsContext::new, LIST_TTL);

    /**
     * Each detail holder builds its own context; the unchecked cast is needed because makeContext
     * returns a raw AbstractContextImpl.
     */
    @SuppressWarnings("unchecked")
    private static final ContextManagerImpl<Object, ContextHolder<Object>> detailManager =
            new ContextManagerImpl<>(DetailContextHolder.class,
                    holder -> (AbstractContextImpl<Object, ContextHolder<Object>>) ((DetailContextHolder) holder).makeContext(),
                    DETAIL_TTL);

    /**
     * The key list holds the four values the updater is built from: sport, day, odds flag and
     * tournament template id. Lists from Arrays.asList compare element by element, so two holders
     * with equal values give equal keys.
     */
    private static final ContextManagerImpl<EventListEntity, EventListContextHolder<EventListEntity>> eventListManager =
            new ContextManagerImpl<>(EventListContextHolder.class,
                    holder -> new UpdaterContext<>(holder,
                            h -> Arrays.asList(h.getSportId(), h.getDay(), h.hasOdds(), h.getTournamentTemplateId()),
                            UpdaterFactory.makeEventListUpdater(holder.getSportId(), holder.getDay(), holder.hasOdds(), holder.getTournamentTemplateId())),
                    LIST_TTL);

    /**
     * League lists are keyed by sport and day only, the two values their updater takes.
     */
    private static final ContextManagerImpl<EventListEntity, LeagueListContextHolder<EventListEntity>> leagueListManager =
            new ContextManagerImpl<>(LeagueListContextHolder.class,
                    holder -> new UpdaterContext<>(holder,
                            h -> Arrays.asList(h.getSportId(), h.getDay()),
                            UpdaterFactory.makeLeagueListUpdater(holder.getSportId(), holder.getDay())),
                    LIST_TTL);

    /**
     * Keyed by stage, sport and odds flag, the same values the stage updater is built from.
     */
    private static final ContextManagerImpl<EventListEntity, StageEventListContextHolder<EventListEntity>> stageEventListManager =
            new ContextManagerImpl<>(StageEventListContextHolder.class,
                    holder -> new UpdaterContext<>(holder,
                            h -> Arrays.asList(h.getStageId(), h.getSportId(), h.hasOdds()),
                            UpdaterFactory.makeStageEventListUpdater(holder.getStageId(), holder.getSportId(), holder.hasOdds())),
                    LIST_TTL);

    /**
     * Builds a MyGamesContext, which takes the current day and sport from this class rather than
     * from the holder.
     */
    private static final ContextManagerImpl<EventListEntity, MyGamesContextHolder<EventListEntity>> myGamesManager =
            new ContextManagerImpl<>(MyGamesContextHolder.class, MyGamesContext::new, LIST_TTL);

    /**
     * Parent over the four list managers; register and clearAll send list holders through it
     * instead of through the child managers.
     */
    private static final ParentContextManager listManager = new ParentContextManager(
            eventListManager, leagueListManager, myGamesManager, stageEventListManager);

    /**
     * The same four manager objects, used to recognise list holders and to skip list managers when
     * looping over managers.
     */
    private static final ContextManagerImpl<?, ?>[] listManagers = {
            eventListManager, leagueListManager, myGamesManager, stageEventListManager
    };

    /**
     * Order matters for findManager: the first manager whose holder class matches wins, so a
     * holder that implements two holder types goes to the earlier manager.
     */
    private static final ContextManagerImpl<?, ?>[] managers = {
            sportListManager, searchManager, standingsManager, rankingManager, mainTabsManager, detailManager,
            eventListManager, leagueListManager, myGamesManager, stageEventListManager
    };

    private DataController() {
    }

    public static void register(ContextHolder contextHolder) {
        // List holders are checked first so that they register through the parent.
        if (listManager.resolveHolder(contextHolder)) {
            listManager.register(contextHolder);
            return;
        }
        ContextManager manager = findManager(contextHolder);
        if (manager != null) {
            manager.register(contextHolder);
        }
    }

    public static void unregister(ContextHolder contextHolder) {
        // Every holder, list or not, unregisters directly with its own manager.
        ContextManager manager = findManager(contextHolder);
        if (manager != null) {
            manager.unregister(contextHolder);
        }
    }

    /**
     * Hands a registered holder what its context has now; registers it when it has no context.
     */
    static void deliverCurrentState(ContextHolder contextHolder) {
        if (isListHolder(contextHolder)) {
            listManager.resolveHolder(contextHolder);
        }
        // Delivery goes to the holder's own manager, which registers the holder when no context
        // has it yet.
        ContextManagerImpl<?, ?> manager = findManager(contextHolder);
        if (manager != null) {
            manager.deliverCurrentState(contextHolder);
        }
    }

    static void notifyAppSetupChange(int day, int sportId) {
        // equals(null) is false, so the first call always notifies; for example, sending day 0 and
        // sport 1 twice in a row notifies only once.
        AppDataSetupImpl newSetup = new AppDataSetupImpl(day, sportId);
        if (newSetup.equals(appDataSetup)) {
            return;
        }
        appDataSetup = newSetup;
        notifyAppSetupChange(newSetup);
    }

    public static void notifyAppSetupChange(AppDataSetup newDataSetup) {
        // Only the app's own setup type updates the stored day and sport; any other AppDataSetup
        // is still passed on, but getDay and getSportId keep returning their old values.
        if (newDataSetup instanceof AppDataSetupImpl) {
            appDataSetup = (AppDataSetupImpl) newDataSetup;
        }
        // List managers are skipped in the loop below, so list contexts hear about the change only
        // through the parent.
        listManager.notifyAppSetupChange(newDataSetup);
        for (ContextManagerImpl<?, ?> manager : managers) {
            if (!isListManager(manager)) {
                manager.notifyAppSetupChange(newDataSetup);
            }
        }
    }

    /**
     * Drops the contexts no holder uses now.
     */
    public static void clear() {
        // Drops only contexts without holders, and drops them at once, without waiting for their
        // time to live.
        for (ContextManagerImpl<?, ?> manager : managers) {
            manager.clearUnused();
        }
    }

    /**
     * Drops every context and the loaded lists; holders still registered are told their context
     * is gone.
     */
    public static void clearAll() {
        UpdaterFactory.clearCache();
        listManager.clear();
        // Non-list contexts are stopped even when they are still in use; their holders get
        // onContextDestroyed, and a started AbstractLoader registers again at once.
        for (ContextManagerImpl<?, ?> manager : managers) {
            if (!isListManager(manager)) {
                manager.clear();
            }
        }
    }

    static int getDay() {
        // Day 0 is the fallback when no setup has been stored.
        return appDataSetup != null ? appDataSetup.getDay() : 0;
    }

    static int getSportId() {
        // Without a stored setup, the sport comes from the saved default-sport setting.
        return appDataSetup != null ? appDataSetup.getSportId() : Settings.INSTANCE.getInt(Settings.Keys.DEFAULT_SPORT);
    }

    /**
     * Linear scan in the order of managers; returns null when no manager accepts the holder, and
     * then register and unregister do nothing.
     */
    private static ContextManagerImpl<?, ?> findManager(ContextHolder contextHolder) {
        for (ContextManagerImpl<?, ?> manager : managers) {
            if (manager.resolveHolder(contextHolder)) {
                return manager;
            }
        }
        return null;
    }

    /**
     * True when any of the four list managers accepts the holder's type.
     */
    private static boolean isListHolder(ContextHolder contextHolder) {
        for (ContextManagerImpl<?, ?> manager : listManagers) {
            if (manager.resolveHolder(contextHolder)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isListManager(ContextManagerImpl<?, ?> manager) {
        // Compared by reference, because both arrays hold the same manager objects.
        for (ContextManagerImpl<?, ?> listManager : listManagers) {
            if (listManager == manager) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holder of a page's data (match detail, team, player, league page, search) that knows how to
     * make the context serving it.
     */
    abstract static class DetailContextHolder<T> implements ContextHolder<T> {
        /**
         * Called by detailManager's factory when no existing detail context accepts the holder.
         */
        abstract AbstractContextImpl makeContext();
    }

    /**
     * The counters of the My Games and My Teams tabs; they are recounted whenever the followed
     * games or teams change.
     */
    private static final class MainTabsContext extends UpdaterContext<MainTabsModel, MainTabsContextHolder> {

        /**
         * Any change to the followed games refreshes the updater, so the counters are computed
         * again.
         */
        private final MyGames.Callbacks myGamesCallbacks = new MyGames.Callbacks() {
            @Override
            public void onChange() {
                getUpdater().refresh();
            }
        };

        private final MyTeams.Callbacks myTeamsCallbacks = new MyTeams.Callbacks() {
            @Override
            public void onChange() {
                getUpdater().refresh();
            }
        };

        MainTabsContext(MainTabsContextHolder holder) {
            // The key is the class object, which is the same for every holder, so no holder value
            // tells one main-tabs context apart from another.
            super(holder, h -> MainTabsContext.class, makeUpdater(holder.getMainTabsModel()));
        }

        private static MainTabsUpdater makeUpdater(MainTabsModel model) {
            // The count is read from MyGames on each getCount call rather than stored when the
            // updater is built.
            MyGamesInfo myGamesInfo = new MyGamesInfo() {
                @Override
                public int getCount() {
                    return MyGames.count();
                }
            };
            return new MainTabsUpdater(model,
                    new MyTeamsCountUpdater(UpdaterFactory.makeMyTeamsCountUpdater(model), MyTeams.getInstance()),
                    new MyGamesCountUpdater(myGamesInfo, model));
        }

        @Override
        public void start() {
            // Callbacks are added only when the context starts and removed in stopImpl; stop calls
            // stopImpl only after a start, so the two stay paired and a stopped context gets no
            // more change events.
            super.start();
            MyGames.addCallbacks(myGamesCallbacks);
            MyTeams.getInstance().addCallbacks(myTeamsCallbacks);
        }

        @Override
        protected void stopImpl() {
            MyGames.removeCallbacks(myGamesCallbacks);
            MyTeams.getInstance().removeCallbacks(myTeamsCallbacks);
            super.stopImpl();
        }
    }

    /**
     * The followed games and/or the games of followed teams. Which league lists complete the list
     * depends on the sport and day shown, so a change of those is passed to the updater.
     */
    private static final class MyGamesContext extends UpdaterContext<EventListEntity, MyGamesContextHolder<EventListEntity>> {

        /**
         * Kept with its specific type so that onAppSetupChange can pass a new sport and day to it.
         */
        private final UpdaterFactory.MyGamesUpdater myGamesUpdater;

        MyGamesContext(MyGamesContextHolder<EventListEntity> holder) {
            // The first sport and day come from the stored setup, or from the fallbacks when none
            // is stored; right after making the context, ContextManagerImpl also calls
            // onAppSetupChange with its own last setup, if it has one.
            this(holder, UpdaterFactory.makeMyGamesUpdater(holder.isLoadMyGames(), holder.isLoadMyTeams(),
                    Sports.getById(getSportId()), getDay(), holder.hasOdds()));
        }

        private MyGamesContext(MyGamesContextHolder<EventListEntity> holder, UpdaterFactory.MyGamesUpdater updater) {
            // The key holds only the two load flags and the odds flag; sport and day are left out
            // because they are pushed into the updater instead.
            super(holder, h -> Arrays.asList(h.isLoadMyGames(), h.isLoadMyTeams(), h.hasOdds()), updater);
            this.myGamesUpdater = updater;
        }

        @Override
        protected void onAppSetupChange(AppDataSetup appDataSetup) {
            // Setups of any other type are ignored, so the updater keeps its current sport and
            // day.
            if (appDataSetup instanceof AppDataSetupImpl) {
                AppDataSetupImpl setup = (AppDataSetupImpl) appDataSetup;
                myGamesUpdater.setSportAndDay(Sports.getById(setup.getSportId()), setup.getDay());
            }
        }
    }
}
