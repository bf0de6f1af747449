/*
 * Builds the app's updaters from static state that lasts as long as the process. One EventHeap is
 * shared by the list, event detail and league page updaters. One single-thread executor runs every
 * parse task, and a main-looper executor delivers the results. List updaters wrap a one-feed set,
 * or the followed games and teams, in EventListUpdaterImpl or MyGamesUpdaterImpl. Page, ranking,
 * standings, count and sport list updaters become RequestUpdaters that fetch one feed named from a
 * prefix and ids and turn its text into a model with a FeedTextParser.
 */
package eu.ralravik.RalraVik_cz.net.updater;

import android.os.Handler;
import android.os.Looper;

import eu.ralravik.RalraVik_cz.MyTeams;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.League.page.LeaguePageEntity;
import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantPage;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantPageImpl;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantPageTabs;
import eu.ralravik.RalraVik_cz.data.player.page.PlayerPageEntity;
import eu.ralravik.RalraVik_cz.data.player.page.PlayerPageSectionDataProvider;
import eu.ralravik.RalraVik_cz.data.search.SearchResultList;
import eu.ralravik.RalraVik_cz.data.standings.StandingListEntity;
import eu.ralravik.RalraVik_cz.mvp.search.filter.presenter.FilterType;
import eu.ralravik.RalraVik_cz.net.updater.feed.FeedFactory;
import eu.ralravik.RalraVik_cz.net.updater.feed.LeagueListFeed;
import eu.ralravik.RalraVik_cz.net.updater.league.DataParserFactory;
import eu.ralravik.RalraVik_cz.net.updater.request.RequestFactory;
import eu.ralravik.RalraVik_cz.net.updater.request.RequestUpdater;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.javalib.data.context.mainTabs.MainTabsModel;
import eu.ralravik.javalib.data.league.page.Section;
import eu.ralravik.javalib.data.player.PlayerSection;
import eu.ralravik.javalib.data.ranking.RankingList;
import eu.ralravik.javalib.data.ranking.factory.ModelFactoryImpl;
import eu.ralravik.javalib.net.Request;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.parser.ParseTaskFactory;
import eu.ralravik.javalib.net.parser.ParseTaskFactoryImpl;
import eu.ralravik.javalib.net.updater.Updater;
import eu.ralravik.javalib.net.updater.event.list.feed.Feed;
import eu.ralravik.javalib.net.updater.event.list.feed.MyTeamsFeed;
import eu.ralravik.javalib.net.updater.event.list.feed.StageEventsFeed;
import eu.ralravik.javalib.net.updater.searchUpdater.UrlBuilderImpl;
import eu.ralravik.javalib.net.updater.searchUpdater.UrlBuilderTopSearch;
import eu.ralravik.javalib.parser.SimpleParser;
import eu.ralravik.javalib.parser.ranking.RankingParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Makes the updaters of the app's data. List updaters share one EventHeap, so lists that show
 * the same events load them once. Feeds are parsed off the main thread, one at a time, and the
 * results are delivered on the main thread.
 */
public final class UpdaterFactory {

    /**
     * This single instance is passed to every list, detail and league page updater, and clearCache
     * empties it.
     */
    private static final EventHeap eventHeap = new EventHeap();
    /**
     * A single thread runs parse tasks one at a time in the order they are submitted, so parses
     * that write into the shared heap never overlap.
     */
    private static final ExecutorService parseExecutor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posting to the main looper's handler makes every parse result reach its listener on the main
     * thread.
     */
    private static final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }
    };

    private UpdaterFactory() {
    }

    /**
     * Lets each updater create its entity lazily in prepare instead of when the updater is built.
     */
    public interface EventListEntityFactory {
        EventListEntity make();
    }

    /**
     * The My Games / My Teams list, which follows the set of followed matches and teams.
     */
    public interface MyGamesUpdater extends Updater<EventListEntity> {
        void setSportAndDay(Sport sport, int day);
    }

    /**
     * Parses the text of one feed; runs off the main thread.
     */
    private interface FeedTextParser<T> {
        T parse(String feed);
    }

    public static EventHeap getEventHeap() {
        return eventHeap;
    }

    /**
     * Each call returns a new factory, but every factory uses the same two executors.
     */
    static <I, O> ParseTaskFactory<I, O> makeParseTaskFactory() {
        return new ParseTaskFactoryImpl<>(parseExecutor, mainExecutor);
    }

    /**
     * Update feeds carry the changes of today's matches only (days within UPDATE_FEED_DAYS_RANGE
     * of today, the range counting today as 1).
     */
    public static boolean isUpdateFeedEnabledFor(int day) {
        // Example: a range of 1 allows only day 0, since |0| < 1. A range of 2 allows days -1, 0
        // and 1. A configured 0 or a negative value is raised to 1, so today always stays enabled.
        return Math.abs(day) < Math.max(1, Config.getInt(Keys.UPDATE_FEED_DAYS_RANGE));
    }

    public static EventListUpdater makeAbstractEventListUpdater(EventListEntityFactory eventListEntityFactory, Set<? extends Feed> feeds, EventHeap eventHeap) {
        // Each updater gets its own parse task factory, while the parse thread is shared.
        return new EventListUpdaterImpl(eventListEntityFactory, feeds, eventHeap, UpdaterFactory.<EventListUpdaterImpl.ParseInput, EventListEntity>makeParseTaskFactory());
    }

    /**
     * A sport's matches of a day (0 today). The tournament template only narrows the rows the
     * screen shows; the whole day is loaded.
     */
    public static Updater<EventListEntity> makeEventListUpdater(int sportId, int day, boolean hasOdds, String tournamentTemplateId) {
        // Built with ignorePopular false and one LeagueListFeed of the sport and day, so lists of
        // the same sport, day and odds flag request the same feed name.
        return makeAbstractEventListUpdater(newEntityFactory(false),
                Collections.singleton(new LeagueListFeed(sportId, day, hasOdds)), eventHeap);
    }

    public static Updater<EventListEntity> makeLeagueListUpdater(int sportId, int day) {
        // Always built without odds, so it requests the plain f_ day feed.
        return makeAbstractEventListUpdater(newEntityFactory(false),
                Collections.singleton(new LeagueListFeed(sportId, day, false)), eventHeap);
    }

    public static Updater<EventListEntity> makeStageEventListUpdater(String stageId, int sportId, boolean hasOdds) {
        return makeAbstractEventListUpdater(newEntityFactory(false),
                Collections.singleton(new StageEventsFeed(stageId, sportId, hasOdds)), eventHeap);
    }

    public static MyGamesUpdater makeMyGamesUpdater(boolean loadMyGames, boolean loadMyTeams, Sport sport, int day, boolean hasOdds) {
        // A null sport is replaced by the default sport. The entity is made with ignorePopular
        // true, unlike every other list.
        return new MyGamesUpdaterImpl(eventHeap, newEntityFactory(true), loadMyGames, loadMyTeams,
                sport != null ? sport : Sports.getDefaultSport(), day, hasOdds);
    }

    /**
     * The flag is captured when the factory is made, and each make call returns a new entity.
     */
    private static EventListEntityFactory newEntityFactory(final boolean ignorePopular) {
        return new EventListEntityFactory() {
            @Override
            public EventListEntity make() {
                return new EventListEntity(ignorePopular);
            }
        };
    }

    /**
     * The sport list with the app configuration ("sports" feed) into the shared instance.
     */
    public static Updater<SportListEntity> makeSportListUpdater(final SportListEntity sportListEntity) {
        // Each load asks for the same sports request. The text is parsed into the caller's
        // instance on the parse thread, and that same instance is returned.
        return makeRequestUpdater(constantRequest(FeedFactory.makeRequest("sports")), new FeedTextParser<SportListEntity>() {
            @Override
            public SportListEntity parse(String feed) {
                sportListEntity.parse(feed);
                return sportListEntity;
            }
        });
    }

    public static Updater<SearchResultList> makeSearchUpdater(String query, FilterType filter) {
        // The language and project ids are read from Config when the updater is built, so later
        // config changes do not reach an existing search updater.
        UrlBuilderImpl urlBuilder = new UrlBuilderImpl(query, getSearchServerUrl(), Config.getInt(Keys.LANGUAGE_ID),
                Config.getInt(Keys.PROJECT_ID), Config.getInt(Keys.PARENT_PROJECT_ID));
        urlBuilder.setSearchTournaments(filter.isSearchTournaments());
        urlBuilder.setSearchParticipants(filter.isSearchParticipants());
        urlBuilder.setSearchPlayers(filter.isSearchPlayers());
        // Only sports that have search enabled are added here; the top-query search below adds
        // none.
        urlBuilder.addSports(Sports.getSportsWithSearchEnable());
        return new SearchUpdater.Builder(SearchUpdater.SearchType.STANDARD,
                UpdaterFactory.<String, SearchResultList>makeParseTaskFactory(), urlBuilder).build();
    }

    public static Updater<SearchResultList> makeTopQuerySearchUpdater(FilterType filter) {
        UrlBuilderTopSearch urlBuilder = new UrlBuilderTopSearch(Config.getInt(Keys.LANGUAGE_ID), Config.getInt(Keys.PROJECT_ID),
                Config.getInt(Keys.PARENT_PROJECT_ID), getSearchServerUrl());
        urlBuilder.setSearchTournaments(filter.isSearchTournaments());
        urlBuilder.setSearchParticipants(filter.isSearchParticipants());
        urlBuilder.setSearchPlayers(filter.isSearchPlayers());
        return new SearchUpdater.Builder(SearchUpdater.SearchType.TOP_QUERY,
                UpdaterFactory.<String, SearchResultList>makeParseTaskFactory(), urlBuilder).build();
    }

    /**
     * The search server lives on the data domain under SEARCH_PATH.
     */
    private static String getSearchServerUrl() {
        String domain = Config.get(Keys.DATA_DOMAIN);
        String path = Config.get(Keys.SEARCH_PATH);
        // Only one trailing slash is removed, and no slash is added, so a SEARCH_PATH of "/x/"
        // becomes "/x" directly after the domain.
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return domain + path;
    }

    /**
     * Counts the upcoming and live matches of the followed teams ("mtc_" feed of their ids).
     */
    public static RequestUpdater<MainTabsModel> makeMyTeamsCountUpdater(final MainTabsModel model) {
        // The name is rebuilt on every load, so each request reflects the teams followed at that
        // moment.
        RequestFactory requestFactory = new RequestFactory() {
            @Override
            public Request makeRequest() {
                List<String> ids = new ArrayList<>();
                for (MyTeamsFeed feed : MyTeams.getInstance().getTeamsToLoad()) {
                    ids.add(feed.getParticipantId());
                }
                // Sorting makes the name independent of follow order: ids b and a both give
                // "mtc_a-b". With no followed teams the name is just "mtc_".
                Collections.sort(ids);
                StringBuilder name = new StringBuilder("mtc_");
                for (int i = 0; i < ids.size(); i++) {
                    name.append(i == 0 ? "" : "-").append(ids.get(i));
                }
                return FeedFactory.makeRequest(name.toString());
            }
        };
        return makeRequestUpdater(requestFactory, new FeedTextParser<MainTabsModel>() {
            @Override
            public MainTabsModel parse(String feed) {
                // The count is written into the caller's model on the parse thread, and the same
                // model is returned.
                model.setMyTeamsCount(MyTeamsCountParser.parse(feed));
                return model;
            }
        });
    }

    public static Updater<EventEntity> makeEventDetailUpdater(String eventId, String eventParticipantId, int sportId, EventEntity.DetailTabs tab) {
        return new EventDetailUpdater(eventId, eventParticipantId, sportId, tab, eventHeap,
                UpdaterFactory.<EventDetailUpdater.ParseInput, EventEntity>makeParseTaskFactory());
    }

    public static Updater<StandingListEntity> makeStandingListUpdater(final int sportId) {
        // Standings are requested as "sl_" plus the sport id, and that request never changes for
        // this updater.
        return makeRequestUpdater(constantRequest(FeedFactory.makeRequest("sl_" + sportId)), new FeedTextParser<StandingListEntity>() {
            @Override
            public StandingListEntity parse(String feed) {
                return StandingListEntity.parse(sportId, feed);
            }
        });
    }

    public static Updater<RankingList> makeRankingListUpdater(String rankingId) {
        // A new RankingParser is made on every parse, so no state carries over from one load to
        // the next.
        return makeRequestUpdater(constantRequest(FeedFactory.makeRequest("ra_" + rankingId)), new FeedTextParser<RankingList>() {
            @Override
            public RankingList parse(String feed) {
                RankingParser parser = new RankingParser(new ModelFactoryImpl());
                SimpleParser.parse(new ParserSimpleParsable<>(parser), feed, null);
                return parser.getParsedModel();
            }
        });
    }

    public static Updater<ParticipantPage> makeParticipantPageUpdater(final String participantId, final int sportId) {
        return makeRequestUpdater(constantRequest(FeedFactory.makeRequest("pp_" + sportId + "_" + participantId)), new FeedTextParser<ParticipantPage>() {
            @Override
            public ParticipantPage parse(String feed) {
                return ParticipantPageImpl.parse(participantId, sportId, feed);
            }
        });
    }

    /**
     * One tab of a team page ("ppt_" feed): its matches, squad, table or transfers.
     */
    public static Updater<ParticipantPage> makeParticipantPageTabUpdater(final String participantId, final int sportId,
                                                                        final ParticipantPageTabs tab, int page) {
        // A page above 0 adds a suffix: page 2 gives "..._2", while page 0 or a negative page
        // gives no suffix.
        String name = "ppt_" + sportId + "_" + participantId + "_" + tab.getIdent() + (page > 0 ? "_" + page : "");
        return makeRequestUpdater(constantRequest(FeedFactory.makeRequest(name)), new FeedTextParser<ParticipantPage>() {
            @Override
            public ParticipantPage parse(String feed) {
                return ParticipantPageImpl.parseTab(participantId, sportId, tab, feed);
            }
        });
    }

    public static Updater<PlayerPageEntity> makePlayerPageUpdater(final String playerId, final int sportId) {
        return makeRequestUpdater(constantRequest(FeedFactory.makeRequest("pl_" + sportId + "_" + playerId)), new FeedTextParser<PlayerPageEntity>() {
            @Override
            public PlayerPageEntity parse(String feed) {
                return PlayerPageEntity.parse(playerId, sportId, feed);
            }
        });
    }

    public static Updater<PlayerPageSectionDataProvider> makePlayerPageSectionUpdater(final String playerId, final PlayerSection section, final int page, final int sportId) {
        // Locale.ROOT keeps the lower-cased section name, and so the feed name, the same on every
        // device locale. The page is always appended, even when it is 0.
        String name = "pls_" + sportId + "_" + playerId + "_" + section.name().toLowerCase(Locale.ROOT) + "_" + page;
        return makeRequestUpdater(constantRequest(FeedFactory.makeRequest(name)), new FeedTextParser<PlayerPageSectionDataProvider>() {
            @Override
            public PlayerPageSectionDataProvider parse(String feed) {
                return PlayerPageSectionDataProvider.parse(section, sportId, feed);
            }
        });
    }

    public static Updater<LeaguePageEntity> makeLeaguePageUpdater(final String tournamentStageId, final Section section, final int sportId, final int page) {
        String name = "lp_" + sportId + "_" + tournamentStageId + "_" + section.name().toLowerCase(Locale.ROOT) + "_" + page;
        return makeRequestUpdater(constantRequest(FeedFactory.makeRequest(name)), new FeedTextParser<LeaguePageEntity>() {
            @Override
            public LeaguePageEntity parse(String feed) {
                // The league page parse receives the shared heap, so it runs on the parse thread
                // alongside the list parses.
                return LeaguePageEntity.parse(tournamentStageId, section, sportId, page, feed, eventHeap);
            }
        });
    }

    /**
     * Returns the same Request object on every call, for updaters whose feed name never changes.
     */
    private static RequestFactory constantRequest(final Request request) {
        return new RequestFactory() {
            @Override
            public Request makeRequest() {
                return request;
            }
        };
    }

    private static <T> RequestUpdater<T> makeRequestUpdater(RequestFactory requestFactory, final FeedTextParser<T> parser) {
        // A new DataParser is made for each response. It runs through the shared parse thread and
        // hands the response text to the FeedTextParser.
        return new RequestUpdater<>(requestFactory, UpdaterFactory.<Response, T>makeParseTaskFactory(), new DataParserFactory<T>() {
            @Override
            public DataParser<T> make(final Response response) {
                return new DataParser<T>() {
                    @Override
                    public T parse() {
                        return parser.parse(response.getFeed());
                    }
                };
            }
        });
    }

    /**
     * Forgets the loaded lists (an app refresh).
     */
    public static void clearCache() {
        // Only the heap is emptied; the executors and the updaters already made are left as they
        // are.
        eventHeap.clear();
    }

    /**
     * Counts the match rows of a My Teams count feed whose stage is scheduled or live, once per
     * event id.
     */
    static final class MyTeamsCountParser {
        private MyTeamsCountParser() {
        }

        /**
         * Example: rows with AA e1 and AB 2, AA e1 and AB 1, and AA e2 and AB 3 give a count of 1.
         * e1 is counted once, and stage type 3 is not counted.
         */
        static int parse(String feed) {
            Set<String> counted = new HashSet<>();
            // A null feed counts as 0 matches.
            if (feed == null) {
                return 0;
            }
            for (String row : feed.split(SimpleParser.ROW_SEPARATOR)) {
                String eventId = null;
                int stageType = 0;
                for (String pair : row.split(SimpleParser.PAIR_SEPARATOR)) {
                    int separator = pair.indexOf(SimpleParser.KEY_VALUE_SEPARATOR);
                    // A pair with no separator, or with an empty key, is skipped.
                    if (separator <= 0) {
                        continue;
                    }
                    String key = pair.substring(0, separator);
                    String value = pair.substring(separator + SimpleParser.KEY_VALUE_SEPARATOR.length());
                    if (key.equals("AA")) {
                        eventId = value;
                    } else if (key.equals("AB")) {
                        stageType = eu.ralravik.sharedlib.utils.NumberUtils.parseIntSafe(value);
                    }
                }
                // A row without AA, or without an AB of 1 or 2, is not counted; stageType stays 0
                // when AB is missing.
                if (eventId != null && (stageType == 1 || stageType == 2)) {
                    counted.add(eventId);
                }
            }
            return counted.size();
        }
    }
}
