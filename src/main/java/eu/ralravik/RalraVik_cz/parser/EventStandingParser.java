/*
 * Fills the standing models held by a StandingEntity from a key/value feed stream: startFeed runs
 * first, then simpleParse is called for each key, with endRow between rows, and endFeed runs last,
 * each call told which StandingFeeds value is running. The feed value picks the target: top
 * scorers, the draw, the overall, home, away, live or form tables, or the entity's tab signs. Each
 * parse method updates that model's in-progress fields, and new rows are opened by a leading key
 * such as a rank or a home participant. endFeed turns the parsed state into the model's display
 * list and menu tab and clears the parse-only fields, while column widths and legend labels are
 * kept on the parser and carried from one table feed to the next.
 */
package eu.ralravik.RalraVik_cz.parser;

import android.graphics.Color;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.DrawModel;
import eu.ralravik.RalraVik_cz.data.StandingEntity;
import eu.ralravik.RalraVik_cz.data.TopScorersModel;
import eu.ralravik.RalraVik_cz.data.standings.EventStandingExtendedModel;
import eu.ralravik.RalraVik_cz.data.standings.EventStandingModel;
import eu.ralravik.RalraVik_cz.data.standings.PointsMessageInfo;
import eu.ralravik.RalraVik_cz.data.standings.QualificationInfo;
import eu.ralravik.RalraVik_cz.data.standings.StandingsColumns;
import eu.ralravik.RalraVik_cz.data.standings.Team;
import eu.ralravik.RalraVik_cz.data.standings.TeamGroup;
import eu.ralravik.RalraVik_cz.view.EventStandingViewFiller;
import eu.ralravik.RalraVik_cz.view.TypefaceProvider;
import eu.ralravik.RalraVik_cz.view.delimiter.DelimiterFactoryImpl;
import eu.ralravik.RalraVik_cz.view.event.detail.TabFragmentListableWrapper;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.standings.EventStandingRowHeaderViewHolderFiller;
import eu.ralravik.RalraVik_cz.view.standings.EventStandingRowViewHolderFiller;
import eu.ralravik.javalib.net.parser.SimpleParsable;
import eu.ralravik.javalib.net.updater.standings.StandingFeeds;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.tabMenu.TabFactory;
import eu.ralravik.javalib.utils.StringUtils;
import eu.ralravik.sharedlib.parser.IdentAble;
import eu.ralravik.sharedlib.parser.ParsedKeyByIdent;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * One instance serves all feeds of one StandingEntity; the widths and header-label lists below are
 * parser state, filled by parseTable and handed to groups and teams in endFeedTable.
 */
public class EventStandingParser extends EventDetailParser.Parser implements SimpleParsable {



    /**
     * Holds every target model; the feed value passed to each callback selects which of its models
     * is read or filled.
     */
    private final StandingEntity standingEntity;
    /**
     * widths of dynamic columns
     */
    private List<String> dynamicColumnsWidths = new ArrayList<String>();
    /**
     * header data for displaying in header row
     */
    private List<String> dynamicColumnsHeaderData = new ArrayList<String>();

    public EventStandingParser(StandingEntity standingEntity) {
        this.standingEntity = standingEntity;
    }

    /**
     * Short feed keys mapped to constants, grouped by the feed that uses them; a key whose lookup
     * gives null is dropped by simpleParse.
     */
    private enum ParsedKeys implements IdentAble<String> {
        TABLE_LABEL("TZ"),
        TABLE_SUB_LABEL("TZS"),
        GROUP("TE"),
        RANKING("TR"),
        TEAM_ID("TI"),
        TEAM_NAME("TN"),
        DIVISION("TC"),
        DIVISION_TYPE("TT"),
        TEAM_QUALIFICATION("TU"),
        QUALIFICATION_INFO("TV"),
        DECISIONS("TQ"),
        SELECTED_TEAM("TS"),
        TOP_SCORERS_SIGN("SS"),

        /**
         * Read only by parseTopScorers: TS_RANK opens a player row and the other TS keys fill that
         * row.
         */
        TS_RANK("UA"),
        TS_ACTIVE_PLAYER("UB"),
        TS_PLAYER_ID("UP"),
        TS_PLAYER_COUNTRY_ID("UC"),
        TS_PLAYER_NAME("UF"),
        TS_PLAYER_POINTS("UI"),
        TS_PLAYER_GOALS("UJ"),
        TS_PLAYER_TYPE("UH"),
        TS_PLAYER_ASISTS("UK"),
        TS_PLAYER_ASISTS_SECOND("UL"),
        TS_LEGEND("UM"),

        /**
         * Read by parseTableSigns: TABS lists the available tabs, and any other key is offered to
         * StandingEntity.Tabs.getBySignKey by its ident.
         */
        TABS("TB"),
        TABLE_SIGN("ST"),
        HOME_TABLE_SIGN("STH"),
        AWAY_TABLE_SIGN("STA"),
        FORM_TABLE_SIGN("STF"),

        /**
         * Decide which form table a row goes to, through parseTableExtended and
         * endRowTableExtended.
         */
        EXTENDED_TYPE_ID("ETI"),
        EXTENDED_TYPE_NAME("ETN"),

        /**
         * Per-team live values, applied to the team opened by the last RANKING.
         */
        LIVE_TABLE_SIGN("SL"),
        LIVE_TABLE_SCORE("LS"),
        LIVE_TABLE_LIVE_EVENT_ID("LE"),
        LIVE_TABLE_POSITION_CHANGE("LK"),

        /**
         * Read only by parseDraw; participants and rounds are declared first, then rounds and
         * their items are filled.
         */
        DRAW_EVENT_PARTICIPANTS("PA"),
        DRAW_SIGN("SD"),
        DRAW_ROUNDS("RN"),
        DRAW_HOME_EVENT_PARTICIPANT("EH"),
        DRAW_AWAY_EVENT_PARTICIPANT("EA"),
        DRAW_ROUND("RI"),
        DRAW_ROUND_PAIR_ITEMS("RK"),
        DRAW_ROUND_PARENT("RP"),
        DRAW_ROUND_HOME_EVENT_PARTICIPANT("HP"),
        DRAW_ROUND_AWAY_EVENT_PARTICIPANT("AP"),
        DRAW_ROUND_HOME_RESULTS("RE"),
        DRAW_ROUND_AWAY_RESULTS("RT"),
        DRAW_ROUND_ADVANCING_EVENT_PARTICIPANT("AE"),
        DRAW_EVENT_PARTICIPANT_INFO_HOME("HI"),
        DRAW_EVENT_PARTICIPANT_INFO_AWAY("AI"),
        DRAW_PARTICIPANTS_IMAGE_URL("DI"),
        DRAW_ROUND_EVENT_IDS("RQ"),


        /**
         * Stored on the shared Info and copied onto each team when its TEAM_NAME arrives.
         */
        TEAM_IMAGE_URL("TZI"),

        TEAM_IMAGE_OFFSET("IM"),

        /**
         * Both legend keys append labels to the shared header list; the TABLE feed parses them
         * only once even when it also fills the live table.
         */
        OVERALL_LEGEND_STATIC("TOS"),
        DYNAMIC_COLUMNS_DATA("DCD"),
        /**
         * Additional column names
         */
        DYNAMIC_COLUMNS_LEGEND("DCL"),
        /**
         * DYNAMIC_COLUMNS_SIZES replaces the shared widths list; DYNAMIC_COLUMNS_DATA_LIVE fills a
         * team's live columns next to its regular ones.
         */
        DYNAMIC_COLUMNS_SIZES("DCS"), DYNAMIC_COLUMNS_DATA_LIVE("DCDL");

        /**
         * Built once from all constants so simpleParse can look a key up by its ident.
         */
        private static ParsedKeyByIdent<String, ParsedKeys> keysByIdent =
                new ParsedKeyByIdent<String, ParsedKeys>(values(), null);

        private String ident;

        private ParsedKeys(String ident) {
            this.ident = ident;
        }

        @Override
        public String getIdent() {
            return ident;
        }

        public static ParsedKeys getByIdent(String ident) {
            return keysByIdent.getKey(ident);
        }


    }

    /**
     * Resets the in-progress state of the model chosen by the feed. Under TABLE with
     * copyTableListToLiveTable set, the live table model is started as well, because the same rows
     * are parsed into it (see simpleParse and parseTableSigns).
     */
    @Override
    public void startFeed(Object feed) {
        switch ((StandingFeeds) feed) {
            case TOP_SCORERS:
                startFeedTopScorers(standingEntity.topScorersModel);
                break;
            case LIVE_TABLE:
                startFeedTable(standingEntity.liveTableModel);
                break;
            case DRAW:
                startFeedDraw(standingEntity.drawModel);
                break;
            case TABLE:
                if (standingEntity.copyTableListToLiveTable) {
                    startFeedTable(standingEntity.liveTableModel);
                }
                startFeedTable(standingEntity.tableModel);
                break;
            case TABLE_HOME:
                startFeedTable(standingEntity.homeTableModel);
                break;
            case TABLE_AWAY:
                startFeedTable(standingEntity.awayTableModel);
                break;
            case TABLE_FORM:
                startFeedTableExtended(standingEntity.formTablesModel);
                break;

        }
    }

    /**
     * Uses the same feed-to-model choice as startFeed, including the extra live table model under
     * TABLE while copying is on.
     */
    @Override
    public void endFeed(Object feed) {
        switch ((StandingFeeds) feed) {
            case TOP_SCORERS:
                endFeedTopScorers(standingEntity.topScorersModel);
                break;
            case LIVE_TABLE:
                endFeedTable(standingEntity.liveTableModel);
                break;
            case DRAW:
                endFeedDraw(standingEntity.drawModel);
                break;
            case TABLE:
                if (standingEntity.copyTableListToLiveTable) {
                    endFeedTable(standingEntity.liveTableModel);
                }
                endFeedTable(standingEntity.tableModel);
                break;
            case TABLE_HOME:
                endFeedTable(standingEntity.homeTableModel);
                break;
            case TABLE_AWAY:
                endFeedTable(standingEntity.awayTableModel);
                break;
            case TABLE_FORM:
                endFeedTableExtended(standingEntity.formTablesModel);
                break;

        }
    }


    /**
     * Rows collect in a fresh list while the feed runs; the published dataList is left untouched
     * until endFeedTopScorers swaps it in.
     */
    private void startFeedTopScorers(TopScorersModel smiScoreModel) {

        smiScoreModel.parsedDataList = new ArrayList<>();
    }

    /**
     * Publishes the parsed rows and clears the parse-time references.
     */
    private void endFeedTopScorers(TopScorersModel topScorersModel) {

        topScorersModel.dataList = topScorersModel.parsedDataList;
        topScorersModel.parsedDataList = null;
        topScorersModel.parsedRow = null;
    }

    /**
     * Builds the flat display list: each group header followed by its teams, then a divider, the
     * qualification legend rows, the decision messages and a closing divider. Example: with
     * qualifications Q1, Q2 and one decision P it is [groups and teams, D, Q1, Q2, P, D]; with no
     * qualifications it is [groups and teams, D, D, P].
     */
    private void endFeedTable(EventStandingModel model) {
        final ArrayList<TabFragment.TabListableInterface> dataList = new ArrayList<TabFragment.TabListableInterface>();
        for (TeamGroup g : model.groupTeam) {
            dataList.add(g);
            // set dynamic columns widths to header
            g.columns.setWidths(dynamicColumnsWidths);
            // Every group receives the same header list object; startFeedTable replaces that list
            // rather than clearing it, so lists already given to earlier models keep their labels.
            g.columns.setData(dynamicColumnsHeaderData);

            // A team's qualification is looked up here, not when TEAM_QUALIFICATION is parsed, so
            // the QUALIFICATION_INFO rows may come before or after the teams; an unknown tag gives
            // null.
            for (Team t : g.teams) {
                // set dynamic columns widths to each team
                t.columns.setWidths(dynamicColumnsWidths);
                // use data from table qualification info to map qualification tag
                t.qualification = model.qualificationByTag.get(t.qualificationTag);
                dataList.add(t);
            }
        }
        // divider used between info messages
        final TabFragmentListableWrapper delimiterQualificationInfo = new TabFragmentListableWrapper<>(null,
                model.convertViewManagerProvider.getForDividerBetweenInfoMessages(),
                TabFragment.TabListableInterface.ViewType.TABLE_QUALIFICATION_INFO);
        // One divider object is reused at each divider position in the list.
        dataList.add(delimiterQualificationInfo);
        for (QualificationInfo qualificationInfo : model.qualificationList) {
            dataList.add(new TabFragmentListableWrapper(qualificationInfo, model.convertViewManagerProvider.getForQualification(),
                    TabFragment.TabListableInterface.ViewType.TABLE_QUALIFICATION_INFO));
        }
        if (model.qualificationList.isEmpty()) {
            dataList.add(delimiterQualificationInfo);
        }
        for (PointsMessageInfo pointsMessageInfo : model.decisionList) {
            dataList.add(new TabFragmentListableWrapper(pointsMessageInfo, model.convertViewManagerProvider.getForPointsInfo(),
                    TabFragment.TabListableInterface.ViewType.TABLE_POINTS_INFO));
        }
        if (!model.qualificationList.isEmpty()) {
            dataList.add(delimiterQualificationInfo);
        }


        if (!dataList.isEmpty()) {
            model.dataList = dataList;
        }
        // Per-feed parse state is reset; groupTeam gets a fresh list, so the next feed starts with
        // no groups while the published dataList keeps the old group objects.
        model.parsedPrevDivisionType = null;
        model.getInfo().parsedDivisionType = null;
        model.groupTeam = new ArrayList<TeamGroup>();
        // QUALIFICATION_INFO and DECISIONS in parseTable add to these lists with no null check, so
        // they must hold lists again before the next feed's rows for this model are parsed.
        model.qualificationList = null;
        model.decisionList =null;
    }

    /**
     * Finishes only the per-type form tables; the common model, which startFeedTableExtended also
     * starts, is not turned into a display list here.
     */
    private void endFeedTableExtended(EventStandingExtendedModel model) {
        for (EventStandingModel eventStandingModel : model.getStandingModels()) {
            endFeedTable(eventStandingModel);
        }
    }

    /**
     * Links each round's pairs to the pairs of its previous round, then publishes the rounds, the
     * menu and the event lookup, and clears the parse-time fields. Rounds with no prevRound, such
     * as the first one listed, are not linked.
     */
    private void endFeedDraw(DrawModel model) {
        for (Tab tab : model.parsedDataList.keySet()) {
            // parsedDataList keys are only ever put there as Round objects by DRAW_ROUNDS, so the
            // cast holds.
            DrawModel.Round round = (DrawModel.Round) tab;
            if (round.prevRound != null) {
                matchRoundItemPairsBetweenRounds(round,
                        model.parsedDataList.get(round),
                        model.parsedDataList.get(round.prevRound));
            }
        }
        model.dataList = model.parsedDataList;

        // The first round tab becomes the default; when no round had a title the menu has no tabs
        // and no default is set.
        final ArrayList<Tab> roundTabs = model.parsedMenuTab.getMenu().getMenuTabs();
        if (!roundTabs.isEmpty()) {
            Tab tab = roundTabs.get(0);
            model.parsedMenuTab.getMenu().setDefaultTab(tab);
        }

        model.menuTab = model.parsedMenuTab;
        model.parsedMenuTab = null;
        model.parsedDataList = null;
        model.parsedRound = null;
        model.parsedRoundItem = null;
        model.parsedRoundItemPairSiblingsHolder = null;

        // The event-id lookup built by DRAW_ROUND_EVENT_IDS is published together with the draw
        // list.
        model.eventToDrawItem = model.parsedEventToDrawItem;
        model.parsedEventToDrawItem = null;

    }

    /**
     * The legend list is replaced, not cleared, because endFeedTable handed the old list to the
     * previous model's groups. The widths are not reset, so a feed without DYNAMIC_COLUMNS_SIZES
     * keeps the widths of the last feed that had them.
     */
    private void startFeedTable(EventStandingModel model) {
        dynamicColumnsHeaderData = new ArrayList<String>();
        model.getInfo().parsedDivisionType = null;
        model.init();
    }

    /**
     * Restarts every per-type model already known from an earlier feed, plus the common model that
     * takes rows whose type has no model yet.
     */
    private void startFeedTableExtended(EventStandingExtendedModel model) {
        final ArrayList<EventStandingModel> standingModels = model.getStandingModels();
        if (standingModels != null) {
            for (EventStandingModel eventStandingModel : standingModels) {
                startFeedTable(eventStandingModel);
            }
        }
        startFeedTable(model.getStandingModelCommon());
    }

    /**
     * Runs at each row end of the form feed. When the row's extended id differs from the last one
     * seen, a model for it is created if it is missing; the new model shares the common Info, is
     * named from parsedExtendedName and gets its own menu tab. Example: ids 5, 5, 7 over three
     * rows create the model for 5 at the first row end and the model for 7 at the third, and the
     * second row changes nothing.
     */
    private void endRowTableExtended(EventStandingExtendedModel model) {
        final EventStandingModel.Info commonInfo = model.getStandingModelCommonInfo();
        if (commonInfo.parsedExtendedId != commonInfo.parsedExtendedIdPrev) {
            if (!model.hasStandingModel(commonInfo.parsedExtendedId)) {
                EventStandingModel standingModel = new EventStandingModel(commonInfo);
                model.addStandingModel(standingModel, commonInfo.parsedExtendedId);
                standingModel.extendedName = commonInfo.parsedExtendedName;
                standingModel.menuTab = TabFactory.make(standingModel.extendedName);
            }
            commonInfo.parsedExtendedIdPrev = commonInfo.parsedExtendedId;
        }
    }

    /**
     * rounds is kept across feeds, so DRAW_ROUNDS reuses the same Round objects (and the tabs they
     * are) between updates. Participants, data lists, menu and event lookup start empty on each
     * feed.
     */
    private void startFeedDraw(DrawModel model) {
        model.parsedDataList = new HashMap<>();
        model.eventParticipants = new HashMap<>();
        if (model.rounds == null) {
            model.rounds = new HashMap<>();
        }
        model.parsedMenuTab = TabFactory.make(Translate.get("TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_DRAW"));
        model.parsedEventToDrawItem = new HashMap<>();
    }

    /**
     * No per-row setup; rows are opened by their leading keys (a rank or a home participant)
     * instead.
     */
    @Override
    public void startRow(Object feed) {

    }

    /**
     * Only the form feed needs row-end work, to create the model for a newly seen extended type.
     */
    @Override
    public void endRow(Object feed) {
        switch ((StandingFeeds) feed) {
            case TABLE_FORM:
                endRowTableExtended(standingEntity.formTablesModel);
                break;

        }
    }

    /**
     * No nested context is used by this parser; it always returns null.
     */
    @Override
    public Object switchContext(String s, String s2, Object o) {
        return null;
    }

    /**
     * Routes one key and value to the parser of the current feed; keys unknown to ParsedKeys are
     * dropped before the feed is looked at.
     */
    @Override
    public void simpleParse(String identKey, String data, Object feed) {
        ParsedKeys key = ParsedKeys.getByIdent(identKey);
        if (key == null) {
            return;
        }
        switch ((StandingFeeds) feed) {
            case TOP_SCORERS:
                parseTopScorers(key, data, standingEntity.topScorersModel);
                break;
            case LIVE_TABLE:
                parseTable(key, data, standingEntity.liveTableModel);
                break;
            case DRAW:
                // A TypefaceProvider is created for every draw key; only addRoundItem uses it,
                // when it opens a new RoundItemPair.
                parseDraw(key, data, standingEntity.drawModel, new TypefaceProvider(App.getContext()));
                break;
            case TABLE:
                // Header keys are parsed once, because both models share the same header list.
                if (standingEntity.copyTableListToLiveTable && key != ParsedKeys.OVERALL_LEGEND_STATIC
                        && key != ParsedKeys.DYNAMIC_COLUMNS_LEGEND) {
                    parseTable(key, data, standingEntity.liveTableModel);
                }
                // The regular table model always gets the key; the live model above gets it only
                // while copying is on.
                parseTable(key, data, standingEntity.tableModel);
                break;
            case TABLE_HOME:
                parseTable(key, data, standingEntity.homeTableModel);
                break;
            case TABLE_AWAY:
                parseTable(key, data, standingEntity.awayTableModel);
                break;
            case TABLE_FORM:
                parseTableExtended(key, data, standingEntity.formTablesModel);
                break;
            // TABLES_SIGNS fills the entity itself (its tab list and per-tab values), not one of
            // its models.
            case TABLES_SIGNS:
                parseTableSigns(key, data, standingEntity);
                break;
        }
    }

    /**
     * Rebuilds the tab list from TABS and decides whether the TABLE feed should also fill the live
     * table model.
     */
    private void parseTableSigns(ParsedKeys key, String v, StandingEntity model) {
        if (key == null) return;
        switch (key) {
            case TABS:
                // Read before clearTabs, because it is needed to detect that the live tab has just
                // disappeared.
                final boolean hadLiveTable = model.hasTab(StandingEntity.Tabs.LIVE_TABLE);
                model.clearTabs();
                final String[] tabsArr = v.split("\\|");

                // Ids that Tabs.getId does not know are skipped; the rest are added in feed order.
                for (String tab : tabsArr) {
                    StandingEntity.Tabs tabEnum = StandingEntity.Tabs.getId(tab);
                    if (tabEnum != null) {
                        model.addTab(tabEnum);
                    }
                }
                // live table tab is marked by "L"
                final boolean hasLiveTable = v.matches("^.*L.*$");
                // Live tab removed while a live model exists: its live data is reset and from now
                // on the TABLE feed fills it too. Live tab present, or no live model: copying
                // stops. No live tab before or now, with a live model: the flag keeps its value.
                if (!hasLiveTable && hadLiveTable && model.liveTableModel != null) {
                    model.liveTableModel.resetLiveData();
                    model.copyTableListToLiveTable = true;
                } else if (hasLiveTable || model.liveTableModel == null) {
                    model.copyTableListToLiveTable = false;
                }

                break;
            default:
                // Any other key whose ident matches a tab's sign key stores the value for that
                // tab; keys with no matching tab are ignored.
                final StandingEntity.Tabs tab = StandingEntity.Tabs.getBySignKey(key.ident);
                if (tab != null) {
                    model.setTabHash(tab, v);
                }
                break;
        }
    }

    /**
     * TS_RANK must come first in each player row, because every other TS key writes to the row it
     * opened.
     */
    private void parseTopScorers(ParsedKeys key, String v, TopScorersModel model) {
        if (key == null) {
            return;
        }

        switch (key) {
            case TABLE_LABEL:
                // The first label creates the menu tab; later labels only retitle that same tab.
                if (model.menuTab == null) {
                    model.menuTab = TabFactory.make(v);
                } else {
                    model.menuTab.setTitle(v);
                }
                break;
            case TS_RANK:
                model.parsedRow = model.new PlayerRow();
                model.parsedRow.rank = NumberUtils.parseIntSafe(v);
                model.parsedDataList.add(model.parsedRow);
                break;
            case TS_PLAYER_TYPE:
                model.parsedRow.type = NumberUtils.parseIntSafe(v);
                break;
            case TS_LEGEND:
                // The header and a divider always end up at the top. Example: a legend arriving
                // after three rows gives [header, divider, r1, r2, r3]; one arriving first gives
                // [header, divider] and the rows are appended after them.
                TopScorersModel.Header header = model.new Header();
                header.columnLabels = StringUtils.splitBy(v, "\\|");
                TabFragment.TabListableInterface delimiter = DelimiterFactoryImpl.INSTANCE.makeForDetail();
                if (!model.parsedDataList.isEmpty()) {
                    model.parsedDataList.add(0, delimiter);
                    model.parsedDataList.add(0, header);
                } else {
                    model.parsedDataList.add(header);
                    model.parsedDataList.add(delimiter);
                }
                break;
            case TS_PLAYER_COUNTRY_ID:
                model.parsedRow.country = NumberUtils.parseIntSafe(v);
                break;
            case TS_PLAYER_ID:
                model.parsedRow.id = v;
                break;
            case TS_PLAYER_NAME:
                model.parsedRow.name = v;
                break;
            case TS_PLAYER_POINTS:
                model.parsedRow.points = v;
                break;
            case TS_PLAYER_GOALS:
                model.parsedRow.goals = v;
                break;
            case TS_PLAYER_ASISTS:
                model.parsedRow.assists = v;
                break;
            case TS_PLAYER_ASISTS_SECOND:
                model.parsedRow.assistsSecond = v;
                break;
            case TS_ACTIVE_PLAYER:
                // Only the exact value "1" marks the player as active.
                model.parsedRow.active = "1".equals(v);
                break;
        }
    }


    /**
     * Keys come in nesting order: participants and rounds are declared first, then DRAW_ROUND
     * selects a round, and within it each home participant opens a RoundItem that the keys after
     * it fill. Round and item keys that arrive with nothing selected are skipped by the null
     * checks.
     */
    private void parseDraw(ParsedKeys key, String value, DrawModel model, TypefaceProvider typeface) {
        if (key == null) {
            return;
        }
        DrawModel.EventParticipant eventParticipant;
        switch (key) {
            case DRAW_EVENT_PARTICIPANTS:
                // Each entry is id_name or id_name_country; for example 12_Name_45 gives
                // participant 12 with country 45, and without a third part the country is -1.
                String[] participants = value.split("\\|", -1);
                for (String participant : participants) {
                    String[] participantData = participant.split("_", -1);
                    // A malformed entry ends the whole list, because break leaves the for loop;
                    // this includes the empty entry that a trailing "|" leaves, which split keeps
                    // because of its -1 limit.
                    if (participantData.length < 2) {
                        break;
                    }
                    int id = NumberUtils.parseIntSafe(participantData[0]);
                    int country = -1;
                    if (participantData.length > 2) {
                        country = NumberUtils.parseIntSafe(participantData[2]);
                    }
                    eventParticipant = model.new EventParticipant(id, participantData[1], country);
                    model.eventParticipants.put(id, eventParticipant);
                }
                break;
            case DRAW_PARTICIPANTS_IMAGE_URL:
                model.participantsImageUrl = value;
                break;
            case DRAW_ROUND:
                // An id missing from rounds leaves parsedRound null, so later round keys are
                // skipped until the next DRAW_ROUND. The pair and sibling holder are reset so that
                // items of this round never join a pair of the previous round.
                model.parsedRound = model.rounds.get(NumberUtils.parseIntSafe(value));
                model.parsedRoundForPair = model.parsedRound;
                model.parsedRoundItemPairSiblingsHolder = null;
                model.parsedRoundItemPair = null;
                break;
            case DRAW_ROUND_PAIR_ITEMS:
                if (model.parsedRound == null) {
                    break;
                }
                // Only "Y" makes the round's pairs hold two items; see addRoundItem.
                model.parsedRound.pairItems = value.equals("Y");
                break;
            case DRAW_ROUND_PARENT:
                if (model.parsedRound == null) {
                    break;
                }
                // The selected round is folded into the given parent: its tab and list are
                // dropped, later items go into the parent's list, and parsedRoundForPair keeps the
                // child so new pairs still record it as their round.
                model.parsedMenuTab.getMenu().removeTab(model.parsedRound);
                model.parsedDataList.remove(model.parsedRound);
                model.parsedRound = model.rounds.get(NumberUtils.parseIntSafe(value));

                model.parsedRoundForPair.parentRound = model.parsedRound;
                model.parsedRoundForPair.prevRound = null;
                model.parsedRoundForPair.nextRound = null;
                break;
            case DRAW_HOME_EVENT_PARTICIPANT:
                // These hold the draw-wide home and away participants; an id not declared by
                // DRAW_EVENT_PARTICIPANTS gives null.
                model.homeEventParticipant = model.eventParticipants.get(NumberUtils.parseIntSafe(value));
                break;
            case DRAW_AWAY_EVENT_PARTICIPANT:
                model.awayEventParticipant = model.eventParticipants.get(NumberUtils.parseIntSafe(value));
                break;
            case DRAW_ROUNDS:
                // 123_Quarter-finals|124_Semi-finals|125_Final
                String[] roundsData = value.split("\\|", -1);
                // Trace for the example above: 123.prevRound is null, 123.nextRound is 124,
                // 124.prevRound is 123, and so on, each round getting an empty list and a tab. An
                // entry that does not split into exactly two parts, such as a title containing
                // "_", ends the loop.
                DrawModel.Round lastRound = null;
                Menu menu = model.parsedMenuTab.getMenu();
                for (String roundData : roundsData) {
                    // 123_Quarter-finals
                    String[] data = roundData.split("_", -1);
                    if (data.length != 2) {
                        break;
                    }
                    int id = NumberUtils.parseIntSafe(data[0]);

                    DrawModel.Round round;
                    // Known ids keep their Round object and only get the new title.
                    if (!model.rounds.containsKey(id)) {
                        round = model.new Round(id, data[1], model);
                        model.rounds.put(id, round);
                    } else {
                        round = model.rounds.get(id);
                        round.setTitle(data[1]);
                    }
                    if (lastRound != null) {
                        lastRound.nextRound = round;
                    }
                    round.prevRound = lastRound;
                    model.parsedDataList.put(round, new ArrayList<TabFragment.TabListableInterface>());
                    // Rounds with an empty title get a data list but no menu tab.
                    if (data[1].length() >0) {
                        menu.addTab(round);
                    }
                    lastRound = round;
                }

                break;
            case DRAW_ROUND_HOME_EVENT_PARTICIPANT:
                if (model.parsedRound == null) {
                    break;
                }
                // A home participant starts a new item in the selected round, and addRoundItem
                // places it into the current pair or a new one.
                model.parsedRoundItem = model.new RoundItem();
                model.parsedRoundItem.round = model.parsedRound;
                model.parsedRoundItem.homeEventParticipant = model.eventParticipants.get(NumberUtils.parseIntSafe(value));
                addRoundItem(model, model.parsedRoundItem, typeface);
                break;
            case DRAW_ROUND_AWAY_EVENT_PARTICIPANT:
                if (model.parsedRoundItem == null) {
                    break;
                }
                model.parsedRoundItem.awayEventParticipant = model.eventParticipants.get(NumberUtils.parseIntSafe(value));
                break;
            case DRAW_ROUND_HOME_RESULTS:
                if (model.parsedRoundItem == null) {
                    break;
                }
                model.parsedRoundItem.homeResults = value.split("\\|", -1);
                break;
            case DRAW_ROUND_AWAY_RESULTS:
                if (model.parsedRoundItem == null) {
                    break;
                }
                model.parsedRoundItem.awayResults = value.split("\\|", -1);
                break;
            case DRAW_ROUND_ADVANCING_EVENT_PARTICIPANT:
                if (model.parsedRoundItem == null) {
                    break;
                }
                // Only "H" or "A" set the advancing participant; any other value leaves the field
                // unchanged.
                if (value.equals("H")) {
                    model.parsedRoundItem.advancingEventParticipant = model.parsedRoundItem.homeEventParticipant;
                } else if (value.equals("A")) {
                    model.parsedRoundItem.advancingEventParticipant = model.parsedRoundItem.awayEventParticipant;
                }
                break;

            case DRAW_ROUND_EVENT_IDS:
                if (model.parsedRoundItem == null) {
                    break;
                }
                // eventId;homeParticipantId;awayParticipantId;number;text;advancingParticipantId
                String[] eventsDataListVal = value.split("\\|", -1);
                for (String eventsDataVal : eventsDataListVal) {
                    String[] eventsData = eventsDataVal.split(";", -1);
                    // Entries with fewer than six fields are skipped, as are those whose home or
                    // away id is unknown; an unknown advancing id only gives null. Example:
                    // 777;12;34;1;text;12 records event 777 between participants 12 and 34, with
                    // 12 advancing.
                    if (eventsData.length > 5) {
                        DrawModel.EventParticipant homeEventParticipant = model.eventParticipants.get(NumberUtils.parseIntSafe(eventsData[1]));
                        DrawModel.EventParticipant awayEventParticipant = model.eventParticipants.get(NumberUtils.parseIntSafe(eventsData[2]));
                        DrawModel.EventParticipant advancingEventParticipant = model.eventParticipants.get(NumberUtils.parseIntSafe(eventsData[5]));

                        if (homeEventParticipant == null || awayEventParticipant == null) {
                            continue;
                        }

                        final String eid = eventsData[0];
                        // Records the round and pair where this event appears, so an event id can
                        // be located in the draw once endFeedDraw publishes the map.
                        model.parsedEventToDrawItem.put(eid, new DrawModel.ItemCursor(model.parsedRound, model.parsedRoundItemPair));

                        model.parsedRoundItem.eventsInfo.add(new DrawModel.EventInfo(eid,
                                homeEventParticipant,
                                awayEventParticipant,
                                NumberUtils.parseIntSafe(eventsData[3]),
                                eventsData[4],
                                advancingEventParticipant));

                    }
                }
                break;
            case DRAW_EVENT_PARTICIPANT_INFO_HOME:
            case DRAW_EVENT_PARTICIPANT_INFO_AWAY:
                if (model.parsedRoundItem == null) {
                    break;
                }
                // The info text is keyed by the item's home or away participant and skipped when
                // that participant is missing; the map is created on first use.
                DrawModel.EventParticipant ep = model.parsedRoundItem.homeEventParticipant;
                if (key == ParsedKeys.DRAW_EVENT_PARTICIPANT_INFO_AWAY) {
                    ep = model.parsedRoundItem.awayEventParticipant;
                }
                if (ep == null) {
                    break;
                }
                if (model.parsedRoundItem.eventParticipantInfo == null) {
                    model.parsedRoundItem.eventParticipantInfo = new HashMap<>();
                }
                model.parsedRoundItem.eventParticipantInfo.put(ep, value);


                break;
        }
    }

    /**
     * A new pair is opened when there is none yet or the current one is full. Full means it has a
     * first item and either the round does not pair items or its second slot is taken. Example:
     * with pairItems true, items 1 and 2 share a pair and item 3 opens the next; with pairItems
     * false each item gets its own pair.
     */
    private void addRoundItem(DrawModel model, DrawModel.RoundItem roundItem, TypefaceProvider typeface) {
        if (model.parsedRoundItemPair == null ||
                (model.parsedRoundItemPair.firstRoundItem != null &&
                        (!model.parsedRound.pairItems || model.parsedRoundItemPair.secondRoundItem != null))) {
            model.parsedRoundItemPair = model.new RoundItemPair(typeface);

            // Pairs are grouped two at a time in a siblings holder; a new holder starts when there
            // is none, for example after DRAW_ROUND, or when both of its slots are filled.
            if (model.parsedRoundItemPairSiblingsHolder == null ||
                    (model.parsedRoundItemPairSiblingsHolder.firstPair != null
                            && model.parsedRoundItemPairSiblingsHolder.secondPair != null)) {
                model.parsedRoundItemPairSiblingsHolder = new DrawModel.RoundItemPairSiblingsHolder();
            }
            if (model.parsedRoundItemPairSiblingsHolder.firstPair == null) {
                model.parsedRoundItemPairSiblingsHolder.firstPair = model.parsedRoundItemPair;
            } else if (model.parsedRoundItemPairSiblingsHolder.secondPair == null
                    && model.parsedRoundItemPairSiblingsHolder.firstPair.round == model.parsedRoundForPair) {
                // second sibling only when the first pair belongs to the same round
                model.parsedRoundItemPairSiblingsHolder.secondPair = model.parsedRoundItemPair;
            }
            model.parsedRoundItemPair.siblingsHolder = model.parsedRoundItemPairSiblingsHolder;
            model.parsedRoundItemPair.round = model.parsedRoundForPair;
            ArrayList<TabFragment.TabListableInterface> list = model.parsedDataList.get(model.parsedRound);

            // dataListOrder is the pair's index within its round's list.
            model.parsedRoundItemPair.dataListOrder = list.size();
            list.add(model.parsedRoundItemPair);
        }
        // Every item gets a slot: when no new pair was opened, the current pair either has an
        // empty first slot or is a paired round with an empty second slot.
        roundItem.roundItemPair = model.parsedRoundItemPair;
        if (model.parsedRoundItemPair.firstRoundItem == null) {
            model.parsedRoundItemPair.firstRoundItem = roundItem;
        } else if (model.parsedRoundItemPair.secondRoundItem == null) {
            model.parsedRoundItemPair.secondRoundItem = roundItem;
        }
    }

    /**
     * Links the previous round's pairs, in list order, to the item slots of this round's pairs.
     * With pairItems each pair here takes two previous pairs (first item, then second), otherwise
     * one (first item only). Example: with pairItems true, previous pairs P0 to P3 and current C0,
     * C1 give P0 to C0.first, P1 to C0.second, P2 to C1.first and P3 to C1.second.
     */
    private void matchRoundItemPairsBetweenRounds(DrawModel.Round round, ArrayList<TabFragment.TabListableInterface> parseList,
                                                  ArrayList<TabFragment.TabListableInterface> prevParseList) {
        // Nothing is linked when either round has no list, for example after DRAW_ROUND_PARENT
        // removed it, or when this round has no pairs.
        if (prevParseList == null || parseList == null || parseList.size() == 0) {
            return;
        }
        int pairItemsInt = 1;
        if (round.pairItems) {
            pairItemsInt = 2;
        }

        int cnt = 0;
        int k = 1;

        // parsedDataList lists only ever receive RoundItemPair objects from addRoundItem, so the
        // casts hold.
        DrawModel.RoundItemPair lastPair = (DrawModel.RoundItemPair) parseList.get(0);
        for (int i = 0; i < prevParseList.size(); i++) {
            DrawModel.RoundItemPair nextRoundRoundItemPair = (DrawModel.RoundItemPair) prevParseList.get(i);
            // The current pair has taken all it can: move on to the next pair, or stop when this
            // round has no more, which leaves the remaining previous pairs unlinked.
            if (cnt == pairItemsInt) {

                if (k < parseList.size()) {
                    lastPair = (DrawModel.RoundItemPair) parseList.get(k);
                    k++;
                } else {
                    break;
                }
                cnt = 0;

            }
            if (cnt == 0) {
                nextRoundRoundItemPair.nextRoundItem = lastPair.firstRoundItem;
                lastPair.prevFirstRoundItemPair = nextRoundRoundItemPair;
            } else {
                nextRoundRoundItemPair.nextRoundItem = lastPair.secondRoundItem;
                lastPair.prevSecondRoundItemPair = nextRoundRoundItemPair;
            }


            cnt++;
        }
    }

    /**
     * Applies one table key to the model's in-progress state. Division and group names, extended
     * ids and the image url are held on the shared Info until RANKING opens a team row; the team
     * keys after it fill the last team of the last group.
     */
    private void parseTable(ParsedKeys key, String v, EventStandingModel model) {
        if (key == null) {
            return;
        }
        // view filler for team groups and team rows
        final EventStandingViewFiller viewFiller = new EventStandingViewFiller(
                new EventStandingRowViewHolderFiller(App.getContext()), new EventStandingRowHeaderViewHolderFiller());
        final EventStandingModel.Info info = model.getInfo();
        switch (key) {
            case TABLE_LABEL:
                // Only the first label creates the menu tab; later labels only change tabName.
                if (model.menuTab == null) {
                    model.menuTab = TabFactory.make(v);
                }
                info.tabName = v;
                break;
            case TABLE_SUB_LABEL:
                info.subTabName = v;
                break;
            case DIVISION_TYPE:
                // Empty values are ignored, so the previous division type carries over.
                if (!v.isEmpty()) {
                    info.parsedDivisionType = v;
                }
                break;
            case DIVISION:
                if (!v.isEmpty()) {
                    info.parsedDivisionName = v;
                }
                break;
            case TEAM_IMAGE_OFFSET:
                // Needs a team opened by an earlier RANKING in this feed.
                model.getLastTeamGroup().getActualTeamInGroup().imageOffset = (NumberUtils.parseIntSafe(v));
                break;
            case GROUP:
                // An empty group name keeps the previous one, so consecutive rows stay in the same
                // group.
                if (!v.isEmpty()) {
                    info.parsedGroupName = v;
                }
                break;
            case EXTENDED_TYPE_ID:
                info.parsedExtendedId = NumberUtils.parseIntSafe(v);
                break;
            case EXTENDED_TYPE_NAME:
                info.parsedExtendedName = v;
                break;
            case TEAM_IMAGE_URL:
                info.imageUrl = v;
                break;
            case RANKING:
                // RANKING opens a team row. A changed division name adds a division header group,
                // and a changed group name adds a group after it. Example: rows in division East,
                // group A give [East, A, team]; the next East/A row only adds a team, and an
                // East/B row adds group B before its team.
                if (info.parsedDivisionName != null && !info.parsedDivisionName.equals(model.divisionName)) {
                    // add division
                    model.addTeamGroup(new TeamGroup(info.parsedDivisionName, viewFiller));
                    model.divisionName = info.parsedDivisionName;
                }
                if (info.parsedGroupName != null && !info.parsedGroupName.equals(model.groupName)) {
                    // add group to division
                    model.addTeamGroup(new TeamGroup(info.parsedGroupName, viewFiller));
                    model.groupName = info.parsedGroupName;
                } else if (model.groupTeam == null || model.groupTeam.size() == 0) {
                    model.addTeamGroup(new TeamGroup(null, viewFiller));
                }
                // Each RANKING adds a new team, which the following team keys fill.
                model.getLastTeamGroup().addTeam(new Team(model.getLastTeamGroup(), viewFiller));

                model.getLastTeamGroup().getActualTeamInGroup().ranking = NumberUtils.parseIntSafe(v);
                break;
            case TEAM_ID:
                model.getLastTeamGroup().getActualTeamInGroup().teamIds = v.split("\\|");
                break;
            case TEAM_NAME:
                final Team teamInGroup = model.getLastTeamGroup().getActualTeamInGroup();
                teamInGroup.teamName = v;
                // The url is whatever TEAM_IMAGE_URL last set, so it must arrive before TEAM_NAME
                // and is reused by later teams until it is replaced.
                teamInGroup.imageUrl = info.imageUrl;
                break;
            case SELECTED_TEAM:
                model.getLastTeamGroup().getActualTeamInGroup().selected = NumberUtils.parseIntSafe(v) == 1;
                break;
            case TEAM_QUALIFICATION:
                model.getLastTeamGroup().getActualTeamInGroup().qualificationTag = v;
                break;
            case LIVE_TABLE_SCORE:
                final Team teamInGroup2 = model.getLastTeamGroup().getActualTeamInGroup();
                teamInGroup2.liveMatchScore = v;
                // The status compares the two sides: "2:1" gives 1, "0:3" gives -1 and "1:1" gives
                // 0.
                final String[] score = v.split(":");
                // Without ":" the raw score is kept but the status is left unchanged.
                if (score.length < 2) {
                    break;
                }
                final int homeScore = NumberUtils.parseIntSafe(score[0]);
                final int awayScore = NumberUtils.parseIntSafe(score[1]);
                if (homeScore > awayScore) {
                    teamInGroup2.liveMatchScoreStatus = 1;
                } else if (homeScore < awayScore) {
                    teamInGroup2.liveMatchScoreStatus = -1;
                } else {
                    teamInGroup2.liveMatchScoreStatus = 0;
                }
                break;
            case LIVE_TABLE_POSITION_CHANGE:
                model.getLastTeamGroup().getActualTeamInGroup().livePositionChange = NumberUtils.parseIntSafe(v);
                break;
            case LIVE_TABLE_LIVE_EVENT_ID:
                model.getLastTeamGroup().getActualTeamInGroup().liveEventId = v;
                break;
            case DYNAMIC_COLUMNS_DATA:
                // split with -1 keeps empty trailing cells, so "3|1|" gives three values and the
                // cell count matches the header and the widths.
                final List<String> dynamicData = Arrays.asList(v.split("\\|", -1));
                model.getLastTeamGroup().getActualTeamInGroup().columns = new StandingsColumns(dynamicData);
                break;
            case DYNAMIC_COLUMNS_DATA_LIVE:
                final List<String> liveDynamicData = Arrays.asList(v.split("\\|", -1));
                model.getLastTeamGroup().getActualTeamInGroup().columnsLive = new StandingsColumns(liveDynamicData);
                break;

            case QUALIFICATION_INFO:
                final String[] qualificationInfoData = StringUtils.splitBy(v, "\\|");
                int color = 0;
                // The value is tag|label|hex colour; for example Q|Promotion|00AA00 gives the
                // colour #00AA00. When there is no third field, or it is not a valid colour, the
                // colour stays 0.
                if (qualificationInfoData.length > 2) {
                    try {
                        color = Color.parseColor("#" + qualificationInfoData[2]);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                final QualificationInfo qualification = new QualificationInfo(qualificationInfoData[0], qualificationInfoData[1], color);
                // The tag keys the map that endFeedTable uses to attach qualifications to teams; a
                // repeated tag replaces the map entry while both entries stay in the list.
                model.qualificationByTag.put(qualification.tag, qualification);
                model.qualificationList.add(qualification);
                break;

            case DECISIONS:
                // Each decision value becomes one message row, shown after the qualification rows
                // by endFeedTable.
                model.decisionList.add(new PointsMessageInfo(v));
                break;
            case OVERALL_LEGEND_STATIC:
            case DYNAMIC_COLUMNS_LEGEND:
                final String[] dynamicColumnHeader = v.split("\\|", -1);
                // Labels are appended in arrival order, so the static legend and the dynamic
                // legend form one header list until the next startFeedTable replaces it.
                dynamicColumnsHeaderData.addAll(Arrays.asList(dynamicColumnHeader));
                break;
            case DYNAMIC_COLUMNS_SIZES:
                // Replaces the widths for all later table feeds, not just this model.
                dynamicColumnsWidths =  Arrays.asList(v.split("\\|", -1));
                break;
        }
    }

    /**
     * Qualification info and decisions are copied into every per-type model; all other keys go to
     * one model chosen by the current extended id.
     */
    private void parseTableExtended(ParsedKeys key, String v, EventStandingExtendedModel model) {

        if (key == null) {
            return;
        }
        if (key == ParsedKeys.QUALIFICATION_INFO || key == ParsedKeys.DECISIONS) {
            // qualification info and decisions go to every standing model
            for (EventStandingModel e : model.getStandingModels()) {
                parseTable(key, v, e);
            }
        } else {
            // An id of -1, or one whose model endRowTableExtended has not created yet, sends the
            // key to the common model.
            int id = model.getStandingModelCommonInfo().parsedExtendedId;
            EventStandingModel output;
            if (id == -1 || !model.hasStandingModel(id)) {
                output = model.getStandingModelCommon();
            } else {
                output = model.getStandingModel(id);
            }
            parseTable(key, v, output);
        }
    }
}
