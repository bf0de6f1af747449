/*
 * Holds a participant and its parsed match list and turns them into the rows of each tab. parse
 * and parseTab split the feed with ParticipantInfoFeed; parseTab sends the squad, table, draw and
 * transfer tabs to their own page types and all other tabs here. getDataForTab filters the matches
 * by the tab's rules and the selected sub-menu's rule and sorts them by start time. It then either
 * hands them to RaceRowFactory for race and meeting tabs, or groups them by league into event-list
 * rows that DataListFactory turns into tab rows.
 */
package eu.ralravik.RalraVik_cz.data.participant;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.StandingEntity;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderBuilder;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderBuilderFactory;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.net.updater.ParserSimpleParsable;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.RalraVik_cz.parser.StandingsFeedParser;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.SportType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.ConvertViewManagerResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.participantPage.ParticipantPageConfig;
import eu.ralravik.RalraVik_cz.view.fragment.detail.Tab;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.participantPage.RaceRowFactory;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.utils.filter.CollectionFilterBuilder;
import eu.ralravik.javalib.utils.filter.FilterRule;
import eu.ralravik.sharedlib.data.table.parser.NodeParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A team page with its matches: the header feed ("pp_") and the match tabs (results, fixtures,
 * singles/doubles, meetings, races). Each tab shows the matches its filters let through, newest
 * first except fixtures, grouped under their league; a racer's tabs show one race row a race.
 */
public class ParticipantPageImpl implements ParticipantPage {

    private final ParticipantModel participantModel;
    private final EventListEntity events;
    private final ParticipantPageConfig config;
    /**
     * Shared by every getDataForTab call on this page.
     */
    private final DataListFactory dataListFactory = new DataListFactoryImpl();

    ParticipantPageImpl(ParticipantModel participantModel, EventListEntity events) {
        this.participantModel = participantModel;
        this.events = events;
        // The config, and with it the tab list, is fixed at construction from the participant's
        // config type.
        this.config = participantModel.getParticipantPageConfigFactoryType().make();
    }

    /**
     * A sport without a SportType entry has no participant page.
     */
    public static boolean enabled(Sport sport) {
        SportType type = SportType.getById(sport.getId());
        return type != null && type.hasParticipantPage();
    }

    /**
     * Parses a whole page feed; the content after the info rows is read as an event list.
     */
    public static ParticipantPage parse(String participantId, int sportId, String feed) {
        ParticipantInfoFeed page = ParticipantInfoFeed.parse(participantId, sportId, feed);
        return new ParticipantPageImpl(page.getParticipant(), parseEvents(page.getContent()));
    }

    /**
     * One tab's feed ("ppt_"): the participant info, then the tab's content.
     */
    public static ParticipantPage parseTab(String participantId, int sportId, ParticipantPageTabs tab, String feed) {
        ParticipantInfoFeed page = ParticipantInfoFeed.parse(participantId, sportId, feed);
        ParticipantModel participant = page.getParticipant();
        switch (tab) {
            case SQUAD:
                return new ParticipantPageSquad(participant, SquadParser.parse(page.getContent()), new DataListFactoryImpl(),
                        new DataProviderBuilderImpl(new ConvertViewFactoryImpl(sportId), EventListDataProviderBuilderFactory.DEFAULT));
            case TABLE:
            case DRAW:
                // Table and draw share the standings parser, which is keyed by the participant's
                // actual tournament stage id.
                StandingEntity standing = new StandingEntity(participant.getActualTournamentStageId());
                StandingsFeedParser.parse(standing, page.getContent());
                return new ParticipantPageStandings(standing, participant);
            case TEAM_TRANSFERS:
                return new ParticipantPageTeamTransfers(ParserSimpleParsable.parse(new NodeParser(), page.getContent()), participant);
            // Every other tab reads its content as matches.
            default:
                return new ParticipantPageImpl(participant, parseEvents(page.getContent()));
        }
    }

    private static EventListEntity parseEvents(String content) {
        return EventListEntity.parse(content, UpdaterFactory.getEventHeap());
    }

    public EventListEntity getEvents() {
        return events;
    }

    @Override
    public ParticipantModel getParticipantModel() {
        return participantModel;
    }

    @Override
    public List<? extends Tab> getSortedDetailTabs() {
        return config.getTabs();
    }

    @Override
    public Menu getMenuForTab(ParticipantPageTabs tab) {
        return tab.getParticipantPageTabsMenu().getTabMenu(participantModel);
    }

    @Override
    public List<TabFragment.TabListableInterface> getDataForTab(ParticipantPageTabs tab, eu.ralravik.javalib.tabMenu.Tab menuTab, int sportId) {
        // The tab's rules are added to the filter first, then the sub-menu's rule for the selected
        // sub-tab when it has one; build returns the matches that pass.
        CollectionFilterBuilder<EventEntity> filter = new CollectionFilterBuilder<>(events.getEvents());
        tab.addRulesToFilter(filter);
        FilterRule<EventEntity> menuRule = tab.getParticipantPageTabsMenu().getFilterRule(menuTab);
        if (menuRule != null) {
            filter.addRule(menuRule);
        }
        List<EventEntity> matches = filter.build();
        // order -1 flips the start time comparison, so start times 100, 300, 200 come out as 300,
        // 200, 100 on descending tabs and as 100, 200, 300 on the others. Collections.sort is
        // stable, so equal start times keep the filter's order.
        final int order = tab.isSortDescendant() ? -1 : 1;
        Collections.sort(matches, new Comparator<EventEntity>() {
            @Override
            public int compare(EventEntity a, EventEntity b) {
                return order * Integer.compare(a.getStartTime(), b.getStartTime());
            }
        });
        // Race and meeting tabs skip league grouping and get one row per race from RaceRowFactory.
        if (tab == ParticipantPageTabs.RACE_ALL || tab == ParticipantPageTabs.MEETING_ALL) {
            return RaceRowFactory.make(matches);
        }

        // LinkedHashMap keeps leagues in the order of their first sorted match, and matches of one
        // league gather under it even when other leagues came between them: A(L1), B(L2), C(L1)
        // gives L1 with A and C, then L2 with B.
        Map<LeagueEntity, List<EventEntity>> byLeague = new LinkedHashMap<>();
        for (EventEntity match : matches) {
            List<EventEntity> leagueMatches = byLeague.get(match.getLeague());
            if (leagueMatches == null) {
                leagueMatches = new ArrayList<>();
                byLeague.put(match.getLeague(), leagueMatches);
            }
            leagueMatches.add(match);
        }

        EventListDataProviderBuilder rows = EventListDataProviderBuilderFactory.DEFAULT.make();
        for (Map.Entry<LeagueEntity, List<EventEntity>> entry : byLeague.entrySet()) {
            // Matches without a league are grouped under the null key and get no header row.
            if (entry.getKey() != null) {
                ConvertViewManagerResolver resolver = entry.getKey().getDependencyResolver().convertViewManagerResolver();
                rows.add(EventListAdapter.ViewType.LEAGUE_HEADER, entry.getKey(), resolver.forParticipantPageLeagueHeader());
            }
            for (EventEntity match : entry.getValue()) {
                // Each match takes its row manager from its own dependency resolver, so leagues of
                // different sports can share one list.
                rows.add(EventListAdapter.ViewType.EVENT_ROW_LAYOUT_DEFAULT, match,
                        match.getDependencyResolver().convertViewManagerResolver().forEventListEvent(match.getModel()));
            }
        }
        // participantModel is passed on so that each row knows which participant's page shows it.
        return dataListFactory.build(rows.build(), participantModel);
    }
}
