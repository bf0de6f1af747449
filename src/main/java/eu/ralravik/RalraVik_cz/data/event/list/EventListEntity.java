/*
 * Holds one event list's events, leagues, tournament templates and participants in maps that the
 * parser fills through synchronized methods, and derives sorted leagues, sorted events and cached
 * row providers from them. Any structural change sets structureDirty. The next getSortedLeagues or
 * getSortedEvents then groups events by league, sorts each league's events and then the leagues by
 * sort keys, and drops every cached provider. Providers are rebuilt on their next request and kept
 * until the structure changes or a rebuild is requested. Participants are built in two phases:
 * builders gathered while parsing, then buildParticipants, which links them to events. Parsed feed
 * text is collected per sport in a second buffer and only published by swapParsedData.
 */
package eu.ralravik.RalraVik_cz.data.event.list;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.RalraVik_cz.data.TournamentTemplateEntity;
import eu.ralravik.RalraVik_cz.net.updater.EventHeap;
import eu.ralravik.RalraVik_cz.parser.EventListParser;
import eu.ralravik.RalraVik_cz.parser.EventListParserBuilder;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.dependency.DependencyResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.ConvertViewManagerResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.sortKeyParams.SortParams;
import eu.ralravik.RalraVik_cz.view.delimiter.DelimiterFactoryImpl;
import eu.ralravik.RalraVik_cz.view.event.list.item.RaceStageModel;
import eu.ralravik.RalraVik_cz.view.event.list.league.StandingLinkModel;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.javalib.data.event.sort.DefaultSortKeyBuilder;
import eu.ralravik.javalib.data.event.sort.EventSortKeyParams;
import eu.ralravik.javalib.net.updater.event.list.feed.EventListFeeds;
import eu.ralravik.javalib.net.updater.event.list.feed.Feed;
import eu.ralravik.javalib.parser.SimpleParser;
import eu.ralravik.sharedlib.data.participant.ParticipantType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The events of one list (a sport's day, a stage, My Games...), grouped by league, with the
 * participants that play them. EventListParser fills it; the screens take their rows from the
 * data providers, which are built on demand and kept until the next feed changes the list.
 */
public class EventListEntity {

    /**
     * Events whose start moved, as the list feeds report them (shared by all lists).
     */
    public static final Map<String, EventWithUpdatedStartTime> eventsWithUpdatedStartTime = new ConcurrentHashMap<>();

    /**
     * Weak keys let lists that are no longer referenced elsewhere be garbage-collected; every
     * access locks the set, because a WeakHashMap is not thread-safe.
     */
    private static final Set<EventListEntity> instances = Collections.newSetFromMap(new WeakHashMap<EventListEntity, Boolean>());
    /**
     * Shared by all instances; it turns a league's sort parameters into the string key that
     * leagues are compared by.
     */
    private static final DefaultSortKeyBuilder LEAGUE_SORT_KEY_BUILDER = new DefaultSortKeyBuilder();

    private final SortParams sortParams;
    /**
     * Insertion order matters: Collections.sort is stable, so events with equal sort keys keep the
     * order in which the feed added them.
     */
    private final Map<String, EventEntity> events = new LinkedHashMap<>();
    private final Map<String, LeagueEntity> leagues = new LinkedHashMap<>();
    private final Map<String, TournamentTemplateEntity> templates = new LinkedHashMap<>();
    /**
     * Builders gathered while parsing; buildParticipants turns them into models and then empties
     * this map.
     */
    private final Map<String, ParticipantModel.Builder> participantBuilders = new LinkedHashMap<>();
    private final Map<String, ParticipantModel> participants = new HashMap<>();
    /**
     * Ids of event participants the feed reported as removed, held until
     * notifyRemovedNoDuelEventParticipants applies them.
     */
    private final Set<String> removedNoDuelParticipants = new HashSet<>();
    /**
     * parsedData is the published per-sport text; newParsedData collects the text of the feed
     * being parsed and reaches parsedData only through swapParsedData.
     */
    private final Map<Sport, StringBuilder> parsedData = new LinkedHashMap<>();
    private final Map<Sport, StringBuilder> newParsedData = new LinkedHashMap<>();
    private final Set<Feed> parsedFeeds = new HashSet<>();
    /**
     * One cached set of sort parameters per event; an entry is dropped only when its event is
     * removed, not on a rebuild.
     */
    private final Map<EventEntity, EventSortKeyParams> sortKeyParams = new HashMap<>();
    private int pageCount;
    /**
     * Starts at 1, so hasNextPage is false when the page count is 0 or 1.
     */
    private int loadedPage = 1;

    /**
     * Starts true so the first read of the order sorts.
     */
    private boolean structureDirty = true;
    private List<LeagueEntity> sortedLeagues;
    /**
     * Filled by ensureSorted; a league appears as a key only when it has at least one event.
     */
    private final Map<LeagueEntity, List<EventEntity>> sortedEvents = new HashMap<>();
    /**
     * Keyed by the template id passed to getDataProvider, with a null id mapped to one fixed key.
     */
    private final Map<String, EventListAdapter.DataProvider> dataProviders = new HashMap<>();
    private EventListAdapter.DataProvider liveDataProvider;
    private EventListAdapter.DataProvider leagueListDataProvider;

    public EventListEntity() {
        this(false);
    }

    /**
     * @param ignorePopular true for lists ordered by time only (My Games, My Teams)
     */
    public EventListEntity(final boolean ignorePopular) {
        this(new SortParams() {
            @Override
            public boolean isIgnorePopular() {
                return ignorePopular;
            }
        });
    }

    public EventListEntity(SortParams sortParams) {
        this.sortParams = sortParams;
        // Registering here lets restoreAll reach every live list.
        synchronized (instances) {
            instances.add(this);
        }
    }

    /**
     * An empty list ordered like the given one.
     */
    public EventListEntity(EventListEntity template) {
        // Shares the template's SortParams object, not its events or leagues.
        this(template.sortParams);
    }

    /**
     * Every list rebuilds its rows on next use (e.g. after the sport order or the My Games set
     * changed).
     */
    /**
     * A list of its own from event-list text (a team page's or league page's matches), sharing
     * events already known to the heap.
     */
    public static EventListEntity parse(String feed, EventHeap eventHeap) {
        EventListEntity entity = new EventListEntity();
        EventListParser parser = new EventListParserBuilder().setListEntity(entity).setEventHeap(eventHeap).build();
        // The text is parsed as if it came from the LEAGUE_EVENTS feed, whatever its real source.
        SimpleParser.parse(parser.getSimpleParsable(), feed, EventListFeeds.LEAGUE_EVENTS, null, parser.getFeedPartPreParser());
        return entity;
    }

    public static void restoreAll() {
        List<EventListEntity> all;
        synchronized (instances) {
            // The set is copied under its lock and each list is marked afterwards, so no list's
            // own lock is taken while the set's lock is held.
            all = new ArrayList<>(instances);
        }
        for (EventListEntity entity : all) {
            entity.requestRebuildStructure();
        }
    }

    public SortParams getSortParams() {
        return sortParams;
    }

    // ------------------------------------------------------------------------
    // Filled by the parser
    // ------------------------------------------------------------------------

    public synchronized EventEntity getEvent(String eventId) {
        return events.get(eventId);
    }

    public synchronized Collection<EventEntity> getEvents() {
        return new ArrayList<>(events.values());
    }

    public synchronized void addEvent(EventEntity event) {
        // An event with an id already present replaces the earlier one; its league is added only
        // if its header key is new.
        events.put(event.getId(), event);
        LeagueEntity league = event.getLeague();
        if (league != null) {
            addLeague(league);
        }
        structureDirty = true;
    }

    /**
     * An event already present under this id but pointing at a different league object is moved to
     * the given league, and the structure is marked dirty; if the league is the same, nothing
     * changes.
     */
    public synchronized EventEntity getEventOrNew(String eventId, LeagueEntity league, Sport sport, EventHeap.CricketSentenceProvider cricketSentenceProvider) {
        EventEntity event = events.get(eventId);
        if (event == null) {
            event = new EventEntity(eventId, league, sport, cricketSentenceProvider);
            events.put(eventId, event);
            structureDirty = true;
        } else if (event.getLeague() != league) {
            event.setLeague(league);
            structureDirty = true;
        }
        return event;
    }

    public synchronized LeagueEntity getLeague(String headerKey) {
        return leagues.get(headerKey);
    }

    public synchronized void addLeague(LeagueEntity league) {
        // Only the first league with a given header key is kept; a later league object with the
        // same key is ignored and is not added to any template.
        if (!leagues.containsKey(league.getHeaderKey())) {
            leagues.put(league.getHeaderKey(), league);
            getTournamentTemplateOrNew(league.getTemplateId()).addLeague(league);
            structureDirty = true;
        }
    }

    public synchronized LeagueEntity getLeagueOrNew(String headerKey) {
        LeagueEntity league = leagues.get(headerKey);
        if (league == null) {
            // Unlike addLeague, a league created here is not added to any tournament template.
            league = new LeagueEntity(headerKey);
            leagues.put(headerKey, league);
            structureDirty = true;
        }
        return league;
    }

    public synchronized Collection<LeagueEntity> getLeagues() {
        return new ArrayList<>(leagues.values());
    }

    public synchronized LeagueEntity getLeagueByTournamentStageId(String tournamentStageId) {
        // A linear scan that returns the first league, in insertion order, with that stage id, or
        // null; a null argument would throw a NullPointerException from equals.
        for (LeagueEntity league : leagues.values()) {
            if (tournamentStageId.equals(league.getTournamentStageId())) {
                return league;
            }
        }
        return null;
    }

    public synchronized TournamentTemplateEntity getTournamentTemplateOrNew(String templateId) {
        TournamentTemplateEntity template = templates.get(templateId);
        // Creating a template does not mark the structure dirty.
        if (template == null) {
            template = new TournamentTemplateEntity(templateId);
            templates.put(templateId, template);
        }
        return template;
    }

    public synchronized TournamentTemplateEntity getTournamentTemplate(String templateId) {
        return templates.get(templateId);
    }

    public synchronized void addRemovedNoDuelEventParticipant(String eventParticipantId) {
        removedNoDuelParticipants.add(eventParticipantId);
    }

    /**
     * Drops the racers the feed reported as gone from their race.
     */
    public synchronized void notifyRemovedNoDuelEventParticipants() {
        // Returns early when nothing has been reported, so no scan is made for an empty set.
        if (removedNoDuelParticipants.isEmpty()) {
            return;
        }
        // Matching events are collected first and removed after the loop, because removing from
        // events while iterating its values would throw ConcurrentModificationException.
        List<EventEntity> removed = new ArrayList<>();
        for (EventEntity event : events.values()) {
            // A race is matched only by its home event participant id; the set is cleared
            // afterwards, so each reported id is applied once.
            if (removedNoDuelParticipants.contains(event.getModel().homeEventParticipantId)) {
                removed.add(event);
            }
        }
        for (EventEntity event : removed) {
            removeEvent(event);
        }
        removedNoDuelParticipants.clear();
    }

    /**
     * Removes events and leagues the feed flagged (missing names data, or outside the list's
     * day). Removed events also leave the shared heap's view of this list on the next feed.
     */
    public synchronized void removeEntities(Set<? extends EventListParser.EventListParserParsableEntity> entities, boolean outOfTimeLimit) {
        // Entities that are neither events nor leagues are skipped.
        for (EventListParser.EventListParserParsableEntity entity : entities) {
            if (entity instanceof EventEntity) {
                removeEvent((EventEntity) entity);
            } else if (entity instanceof LeagueEntity) {
                removeLeague((LeagueEntity) entity);
            }
        }
    }

    private void removeEvent(EventEntity event) {
        events.remove(event.getId());
        // The cached sort parameters are removed too, so the cache holds no removed events.
        sortKeyParams.remove(event);
        structureDirty = true;
    }

    /**
     * Removes the league from every template, then removes every event that points at this league
     * object.
     */
    private void removeLeague(LeagueEntity league) {
        leagues.remove(league.getHeaderKey());
        for (TournamentTemplateEntity template : templates.values()) {
            template.removeLeague(league);
        }
        List<EventEntity> removed = new ArrayList<>();
        for (EventEntity event : events.values()) {
            if (event.getLeague() == league) {
                removed.add(event);
            }
        }
        for (EventEntity event : removed) {
            removeEvent(event);
        }
        structureDirty = true;
    }

    public synchronized void resetParsedData(Sport sport) {
        // Starts a fresh buffer for the sport, discarding anything already appended for it during
        // the current feed.
        newParsedData.put(sport, new StringBuilder());
    }

    public synchronized void appendParsedData(Sport sport, String rowParsedData) {
        // Appending without a prior reset creates the buffer instead of failing.
        StringBuilder builder = newParsedData.get(sport);
        if (builder == null) {
            builder = new StringBuilder();
            newParsedData.put(sport, builder);
        }
        builder.append(rowParsedData);
    }

    /**
     * The rows parsed in the last creating feed become the list's parsed data, for the sports that
     * had events in it.
     */
    public synchronized void swapParsedData(Set<Sport> sportsWithEvents) {
        // Sports that had no events in the feed keep their previously published text; their new
        // buffers are discarded by the clear below.
        for (Sport sport : sportsWithEvents) {
            StringBuilder builder = newParsedData.get(sport);
            if (builder != null) {
                parsedData.put(sport, builder);
            }
        }
        newParsedData.clear();
    }

    /**
     * The feed rows of the list that are not events or leagues (sport, bookmaker, names data,
     * translations): what stored event rows need in front of them to be parsed again.
     */
    public synchronized String getParsedData() {
        // Concatenates the sports' text in the order each sport was first published; replacing a
        // sport's text later keeps its position.
        StringBuilder all = new StringBuilder();
        for (StringBuilder builder : parsedData.values()) {
            all.append(builder);
        }
        return all.toString();
    }

    public synchronized ParticipantModel.Builder getParticipantsBuilder(String participantId, ParticipantModel existing) {
        // An existing builder for the id is returned as is, and the existing model is ignored;
        // otherwise a new builder starts from that model's data or, when it is null, from the bare
        // id.
        ParticipantModel.Builder builder = participantBuilders.get(participantId);
        if (builder == null) {
            builder = existing != null ? new ParticipantModel.Builder(existing) : new ParticipantModel.Builder(participantId);
            participantBuilders.put(participantId, builder);
        }
        return builder;
    }

    public synchronized ParticipantModel getParticipant(String participantId) {
        return participants.get(participantId);
    }

    /**
     * Builds the participants the feed described, registers each event they play (from the events'
     * participant ids) and links them to the events of this list.
     */
    public synchronized void buildParticipants() {
        // Events are linked before building. A participant is skipped here when it has neither a
        // builder from this feed nor a previously built model.
        for (EventEntity event : events.values()) {
            addParticipantEvents(event, event.getModel().homeParticipantIds, ParticipantType.HOME);
            addParticipantEvents(event, event.getModel().awayParticipantIds, ParticipantType.AWAY);
        }
        for (ParticipantModel.Builder builder : participantBuilders.values()) {
            ParticipantModel participant = builder.build();
            // A builder may produce null; that participant is then left out, and any model
            // previously stored under its id stays.
            if (participant != null) {
                participants.put(participant.getId(), participant);
                participant.appendToEvents(this);
            }
        }
        // Cleared so the next feed starts with no builders.
        participantBuilders.clear();
    }

    private void addParticipantEvents(EventEntity event, String[] participantIds, ParticipantType type) {
        // The index is the participant's position in the event's id array; example: ids x and y
        // give x index 0 and y index 1.
        for (int i = 0; i < participantIds.length; i++) {
            ParticipantModel.Builder builder = participantBuilders.get(participantIds[i]);
            if (builder == null) {
                ParticipantModel existing = participants.get(participantIds[i]);
                if (existing == null) {
                    continue;
                }
                builder = getParticipantsBuilder(participantIds[i], existing);
            }
            builder.addEvent(event.getId(), type, i);
        }
    }

    public synchronized Collection<ParticipantModel> getParticipants() {
        return new ArrayList<>(participants.values());
    }

    public synchronized void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public synchronized void setLoadedPage(int loadedPage) {
        this.loadedPage = loadedPage;
    }

    public synchronized boolean hasNextPage() {
        // Example: with page 2 of 3 loaded this is true; with no page count ever set it is false.
        return loadedPage < pageCount;
    }

    public synchronized void notifyNewDataParsedFrom(Feed feed, EventListFeeds feeds) {
        parsedFeeds.add(feed);
        // Only feeds that create entries mark the structure dirty; other feeds just record
        // themselves in parsedFeeds.
        if (feeds.isCreatingNewEntries()) {
            structureDirty = true;
        }
    }

    public synchronized Set<Feed> getParsedFeeds() {
        return new HashSet<>(parsedFeeds);
    }

    /**
     * The rows are built again on next use; after an update feed only the order may have
     * changed, after a full feed the structure did.
     */
    public synchronized void rebuildDataProviders(boolean onlyUpdate) {
        // For an update the flag is left as it is, but clearing sortedLeagues below still makes
        // the next read regroup and re-sort.
        if (!onlyUpdate) {
            structureDirty = true;
        }
        sortedLeagues = null;
        sortedEvents.clear();
        dataProviders.clear();
        liveDataProvider = null;
        leagueListDataProvider = null;
    }

    public synchronized void requestRebuildStructure() {
        structureDirty = true;
        rebuildDataProviders(false);
    }

    public synchronized boolean isEmpty() {
        return events.isEmpty();
    }

    // ------------------------------------------------------------------------
    // Order
    // ------------------------------------------------------------------------

    /**
     * Leagues that have events, in the list order: the sport's place, then top leagues, the
     * chosen order (start time or name) and the feed's league order.
     */
    public synchronized List<LeagueEntity> getSortedLeagues() {
        ensureSorted();
        return sortedLeagues;
    }

    public synchronized List<EventEntity> getSortedEvents(LeagueEntity league) {
        ensureSorted();
        List<EventEntity> leagueEvents = sortedEvents.get(league);
        return leagueEvents == null ? Collections.<EventEntity>emptyList() : leagueEvents;
    }

    private void ensureSorted() {
        // Runs only when the sort was dropped or the structure changed since the last sort.
        if (sortedLeagues != null && !structureDirty) {
            return;
        }
        // Every list's rows follow this order, so each is built again on its next use.
        dataProviders.clear();
        liveDataProvider = null;
        leagueListDataProvider = null;
        sortedEvents.clear();
        // Events without a league appear in no row list.
        for (EventEntity event : events.values()) {
            LeagueEntity league = event.getLeague();
            if (league == null) {
                continue;
            }
            List<EventEntity> leagueEvents = sortedEvents.get(league);
            if (leagueEvents == null) {
                leagueEvents = new ArrayList<>();
                sortedEvents.put(league, leagueEvents);
            }
            leagueEvents.add(event);
        }
        final Map<LeagueEntity, String> leagueKeys = new HashMap<>();
        for (Map.Entry<LeagueEntity, List<EventEntity>> entry : sortedEvents.entrySet()) {
            final List<EventEntity> leagueEvents = entry.getValue();
            final Map<EventEntity, String> eventKeys = new HashMap<>();
            // firstStart ends as the earliest start among the league's events; example: starts
            // 1800 and 1200 give 1200. It is passed to the league's list order.
            int firstStart = Integer.MAX_VALUE;
            for (EventEntity event : leagueEvents) {
                // Each event's key is computed once before sorting, so the comparator only looks
                // keys up.
                eventKeys.put(event, getSortKeyParams(event).getEventSort());
                firstStart = Math.min(firstStart, event.getStartTime());
            }
            Collections.sort(leagueEvents, new Comparator<EventEntity>() {
                @Override
                public int compare(EventEntity a, EventEntity b) {
                    return eventKeys.get(a).compareTo(eventKeys.get(b));
                }
            });
            LeagueEntity league = entry.getKey();
            // Sets the league's sport order and first start before the next statement computes the
            // league's sort key.
            league.setListOrder(SportListEntity.getSportOrder(league.getSport()), firstStart);
            // When the list ignores popularity, the league's parameters are wrapped so that it
            // sorts by start time and reports popularity as ignored.
            leagueKeys.put(league, LEAGUE_SORT_KEY_BUILDER.getSortKey(sortParams.isIgnorePopular()
                    ? ignoringPopular(league) : league.getSortKeyParams()));
        }
        sortedLeagues = new ArrayList<>(sortedEvents.keySet());
        Collections.sort(sortedLeagues, new Comparator<LeagueEntity>() {
            @Override
            public int compare(LeagueEntity a, LeagueEntity b) {
                int byKey = leagueKeys.get(a).compareTo(leagueKeys.get(b));
                // Equal keys fall back to the header key, so the league order does not depend on
                // the HashMap's iteration order.
                return byKey != 0 ? byKey : a.getHeaderKey().compareTo(b.getHeaderKey());
            }
        });
        // The flag is cleared only after grouping and sorting have finished.
        structureDirty = false;
    }

    private EventSortKeyParams getSortKeyParams(EventEntity event) {
        EventSortKeyParams params = sortKeyParams.get(event);
        if (params == null) {
            // Built once per event from its sport's sort key type and this list's sort params;
            // later calls reuse the cached result.
            params = event.getDependencyResolver().getParams().getSortKeyType().makeParams(event.getModel(), sortParams);
            sortKeyParams.put(event, params);
        }
        return params;
    }

    /**
     * Passes through everything from the league's parameters except the sort order, the
     * ignore-popular flag and the key members.
     */
    private static eu.ralravik.javalib.data.event.sort.DefaultSortKeyParams ignoringPopular(final LeagueEntity league) {
        final eu.ralravik.javalib.data.event.sort.DefaultSortKeyParams params = league.getSortKeyParams();
        return new eu.ralravik.javalib.data.event.sort.DefaultSortKeyParams() {
            @Override
            public int getSportOrder() {
                return params.getSportOrder();
            }

            @Override
            public String getLeagueSort() {
                return params.getLeagueSort();
            }

            @Override
            public int getStartTime() {
                return params.getStartTime();
            }

            @Override
            public eu.ralravik.javalib.data.event.sort.SortBy getSortBy() {
                return eu.ralravik.javalib.data.event.sort.SortBy.START_TIME;
            }

            @Override
            public boolean isTopLeague() {
                return params.isTopLeague();
            }

            @Override
            public boolean isIgnorePopular() {
                return true;
            }

            @Override
            public String getLeagueCategorySort() {
                return params.getLeagueCategorySort();
            }

            @Override
            public Object[] getKeyMembers() {
                return null;
            }
        };
    }

    // ------------------------------------------------------------------------
    // Rows
    // ------------------------------------------------------------------------

    /**
     * The match list: a LEAGUE_HEADER row per league followed by its event rows; only the leagues
     * of the given tournament template when it is not null.
     */
    public synchronized EventListAdapter.DataProvider getDataProvider(String tournamentTemplateId) {
        // A null template id and the whole list share one cache entry.
        String key = tournamentTemplateId == null ? "" : tournamentTemplateId;
        EventListAdapter.DataProvider provider = dataProviders.get(key);
        // Rebuilt while the structure is dirty even if a cached provider exists; the sort that
        // buildEventRows triggers clears the flag.
        if (provider == null || structureDirty) {
            provider = buildEventRows(tournamentTemplateId, false);
            dataProviders.put(key, provider);
        }
        return provider;
    }

    /**
     * The match list limited to live matches; leagues without one are left out.
     */
    public synchronized EventListAdapter.DataProvider getLiveDataProvider() {
        if (liveDataProvider == null || structureDirty) {
            liveDataProvider = buildEventRows(null, true);
        }
        return liveDataProvider;
    }

    private EventListAdapter.DataProvider buildEventRows(String tournamentTemplateId, boolean liveOnly) {
        EventListDataProviderBuilder builder = EventListDataProviderBuilderFactory.DEFAULT.make();
        for (LeagueEntity league : getSortedLeagues()) {
            // A league matches the filter when either its template id or its raw template id
            // equals it.
            if (tournamentTemplateId != null && !tournamentTemplateId.equals(league.getTemplateId())
                    && !tournamentTemplateId.equals(league.getRawTemplateId())) {
                continue;
            }
            List<EventEntity> leagueEvents = getSortedEvents(league);
            if (liveOnly) {
                List<EventEntity> live = new ArrayList<>();
                for (EventEntity event : leagueEvents) {
                    if (event.isLive()) {
                        live.add(event);
                    }
                }
                leagueEvents = live;
            }
            // A league left with no events, for example one with no live matches, gets no header
            // row.
            if (leagueEvents.isEmpty()) {
                continue;
            }
            ConvertViewManagerResolver resolver = league.getDependencyResolver().convertViewManagerResolver();
            builder.add(EventListAdapter.ViewType.LEAGUE_HEADER, league, resolver.forEventListLeagueHeader());
            // The standing link row sits between the header and the first event, only for leagues
            // with standing information.
            if (league.hasStandingInfo()) {
                builder.add(EventListAdapter.ViewType.STANDING_LINK, (StandingLinkModel) league, resolver.forStandingLink());
            }
            for (int i = 0; i < leagueEvents.size(); i++) {
                EventEntity event = leagueEvents.get(i);
                builder.add(EventListAdapter.ViewType.EVENT_ROW_LAYOUT_DEFAULT, event, resolver.forEventListEvent(event.getModel()));
                // Delimiters go only between events; example: three events get two delimiters, and
                // none follows the last.
                if (i < leagueEvents.size() - 1) {
                    builder.add(DelimiterFactoryImpl.INSTANCE.makeForEventList());
                }
            }
        }
        return builder.build();
    }

    /**
     * One LEAGUE_ROW per tournament template that has events, after an ALL_MATCHES_LINK row.
     */
    public synchronized EventListAdapter.DataProvider getLeagueListDataProvider() {
        if (leagueListDataProvider == null || structureDirty) {
            EventListDataProviderBuilder builder = EventListDataProviderBuilderFactory.DEFAULT.make();
            List<LeagueEntity> sorted = getSortedLeagues();
            if (!sorted.isEmpty()) {
                // The all-matches link uses the first league's resolver; an empty list gets no
                // link row.
                ConvertViewManagerResolver firstResolver = sorted.get(0).getDependencyResolver().convertViewManagerResolver();
                builder.add(EventListAdapter.ViewType.ALL_MATCHES_LINK, (Object) null, firstResolver.forAllMatchesLink());
            }
            Set<String> seenTemplates = new HashSet<>();
            for (LeagueEntity league : sorted) {
                String templateId = league.getTemplateId();
                // Set.add returns false for a template already seen, so each template is listed
                // once, at the position of its first league.
                if (!seenTemplates.add(templateId)) {
                    continue;
                }
                TournamentTemplateEntity template = getTournamentTemplateOrNew(templateId);
                // Makes sure the template includes this league before its events are counted.
                template.addLeague(league);
                int eventCount = 0;
                int liveCount = 0;
                // Counts across all of the template's leagues; example: two stages with 3 and 2
                // events, one of them live, give 5 events and 1 live.
                for (LeagueEntity templateLeague : template.getLeagues()) {
                    for (EventEntity event : getSortedEvents(templateLeague)) {
                        eventCount++;
                        if (event.isLive()) {
                            liveCount++;
                        }
                    }
                }
                ConvertViewManagerResolver resolver = league.getDependencyResolver().convertViewManagerResolver();
                // Every league row is preceded by a delimiter, including the first one after the
                // link row.
                builder.add(DelimiterFactoryImpl.INSTANCE.makeForEventList());
                builder.add(EventListAdapter.ViewType.LEAGUE_ROW, new LeagueListRow(template, league, eventCount, liveCount), resolver.forLeagueListRow());
            }
            leagueListDataProvider = builder.build();
        }
        return leagueListDataProvider;
    }

    /**
     * The stages of one tournament template: a row per stage, then the links to the ranking and
     * to following the competition.
     */
    public synchronized EventListAdapter.DataProvider getLeagueStagesDataProvider(String tournamentTemplateId, ConvertViewManager<RaceStageModel> convertViewManager) {
        EventListDataProviderBuilder builder = EventListDataProviderBuilderFactory.DEFAULT.make();
        // A known template supplies its own leagues in its own order; otherwise the sorted leagues
        // with that template id are used, or all sorted leagues when the id is null.
        TournamentTemplateEntity template = templates.get(tournamentTemplateId);
        List<LeagueEntity> stages = new ArrayList<>();
        if (template != null) {
            stages.addAll(template.getLeagues());
        } else {
            for (LeagueEntity league : getSortedLeagues()) {
                if (tournamentTemplateId == null || tournamentTemplateId.equals(league.getTemplateId())) {
                    stages.add(league);
                }
            }
        }
        LeagueEntity first = stages.isEmpty() ? null : stages.get(0);
        for (int i = 0; i < stages.size(); i++) {
            builder.add(EventListAdapter.ViewType.EVENT_ROW_LAYOUT_DEFAULT, (RaceStageModel) stages.get(i), convertViewManager);
            if (i < stages.size() - 1) {
                builder.add(DelimiterFactoryImpl.INSTANCE.makeForEventList());
            }
        }
        if (first != null) {
            DependencyResolver resolver = first.getDependencyResolver();
            // The rankings link appears only when the first stage has a ranking id; the top-league
            // link follows whenever there is at least one stage.
            if (first.getRankingId() != null) {
                builder.add(EventListAdapter.ViewType.RANKINGS_LINK, first, resolver.convertViewManagerResolver().forRankingsLink());
            }
            builder.add(EventListAdapter.ViewType.TOP_LEAGUE_LINK, first, resolver.convertViewManagerResolver().forTopLeagueLink());
        }
        // Unlike the other providers, this one is not cached and is built again on every call.
        return builder.build();
    }
}
