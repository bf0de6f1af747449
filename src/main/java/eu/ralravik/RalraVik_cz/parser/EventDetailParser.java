/*
 * Routes one downloaded detail-tab feed to the parsing for that tab while holding the entity's
 * monitor. Standings, draw, node-style tabs and lineups are parsed in one call and assigned to the
 * model. The keyed tabs are handed to SimpleParser with this object as the SimpleParsable, and its
 * feed, row and key callbacks below all switch on the same part. For SUMMARY and ODDS the helper
 * parsers made in startFeed must exist before any row or key callback. The tab is marked loaded
 * after the lock is released, for every part, including those that parse nothing here.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.parser.event.detail.summary.EventSummaryParser;
import eu.ralravik.RalraVik_cz.data.event.lineup.LineupTabRows;
import eu.ralravik.javalib.net.parser.SimpleParsable;
import eu.ralravik.RalraVik_cz.net.updater.ParserSimpleParsable;
import eu.ralravik.RalraVik_cz.view.event.detail.ballByBall.BallByBallViewDataProviderFactory;
import eu.ralravik.RalraVik_cz.view.event.detail.news.NewsViewDataProviderFactoryImpl;
import eu.ralravik.RalraVik_cz.view.event.detail.stats.StatsDataProviderFactory;
import eu.ralravik.RalraVik_cz.view.event.summary.RaceStageRowFactory;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.data.event.lineup.factory.ModelFactoryImpl;
import eu.ralravik.javalib.parser.event.detail.LineupParser;
import eu.ralravik.sharedlib.data.table.parser.NodeParser;
import eu.ralravik.javalib.parser.SimpleParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the feed of one tab of a match detail into the event: summary (with its odds preview,
 * missing players and, for no-duel events, the racer's stages), highlights, statistics, news and
 * cricket's ball by ball (node feeds), lineups (LineupParser), live comments, head-to-head, odds,
 * standings or draw. The event's own data (the COMMON and UPDATE parts) comes in event-list form
 * and is parsed by EventListParser. The part is marked loaded at the end.
 */
public final class EventDetailParser implements SimpleParsable {

    /**
     * Base of the parsers of one detail part.
     */
    public abstract static class Parser {
    }

    private final EventModel model;
    private final EventEntity.DetailTabs part;
    /**
     * Null until startFeed runs for SUMMARY. The odds parser below is also made for ODDS, and the
     * scratch and race-stages parsers only for SUMMARY, so the callbacks for those parts rely on
     * startFeed having come first.
     */
    private EventSummaryParser summaryParser;
    private EventOddsParser oddsParser;
    private EventScratchParser scratchParser;
    private EventRaceStagesParser raceStagesParser;

    /**
     * Instances are made only by the static parse, one per keyed feed, and each carries the part
     * its callbacks switch on.
     */
    private EventDetailParser(EventEntity entity, EventEntity.DetailTabs part) {

        this.model = entity.getModel();
        this.part = part;
    }

    public static void parse(EventEntity entity, EventEntity.DetailTabs part, String feed) {
        // Other code synchronized on the same entity cannot interleave with these writes to its
        // model and standings.
        synchronized (entity) {
            switch (part) {
                case STANDINGS:
                case DRAW:
                    // STANDINGS and DRAW share one parser and both write into the entity's
                    // standing entity.
                    StandingsFeedParser.parse(entity.getStandingEntity(), feed);
                    break;
                case STATISTICS:
                    // Each node-style tab is turned into a view data provider that replaces the
                    // model's previous one rather than merging into it.
                    entity.getModel().getSummaryModel().statisticsSummaryDataProvider =
                            StatsDataProviderFactory.make(ParserSimpleParsable.parse(new NodeParser(), feed));
                    break;
                case NEWS:
                    entity.getModel().newsViewDataProvider = new NewsViewDataProviderFactoryImpl()
                            .makeMenuTabsViewDataProvider(ParserSimpleParsable.parse(new NodeParser(), feed));
                    break;
                case BALL_BY_BALL:
                    entity.getModel().ballByBallViewDataProvider = BallByBallViewDataProviderFactory
                            .make(ParserSimpleParsable.parse(new NodeParser(), feed));
                    break;
                case LINEUPS:
                    entity.getModel().lineupDataList = LineupTabRows.make(entity.getSportId(),
                            ParserSimpleParsable.parse(new LineupParser(new ModelFactoryImpl()), feed));
                    break;
                // These parts still reach setDetailTabLoaded below.
                case COMMON:
                case UPDATE:
                    break;
                default:
                    // Handles SUMMARY, ODDS, HIGHLIGHTS, LIVE_COMMENTS, H2H and any other part not
                    // named above. The part is passed along as the context, and for parts without
                    // a case in the callbacks every callback does nothing.
                    SimpleParser.parse(new EventDetailParser(entity, part), feed, part);
                    break;
            }
        }
        entity.setDetailTabLoaded(part);
    }

    @Override
    public void startFeed(Object context) {
        switch (part) {
            case SUMMARY:
                // The summary parser's startFeed runs before the other helpers are made. All four
                // helpers write into the same model, except the scratch parser, which gets only
                // the sport id.
                summaryParser = new EventSummaryParser(model);
                summaryParser.startFeed();
                oddsParser = new EventOddsParser(model);
                scratchParser = new EventScratchParser(model.sportId);
                raceStagesParser = new EventRaceStagesParser(model);
                break;
            case ODDS:
                oddsParser = new EventOddsParser(model);
                break;
            case HIGHLIGHTS:
                EventHighlightsParser.startFeed(model);
                break;
            case LIVE_COMMENTS:
                EventLiveCommentsParser.startFeed(model);
                break;
            case H2H:
                EventH2HParser.startFeed(model);
                break;
            default:
                break;
        }
    }

    @Override
    public void endFeed(Object context) {
        switch (part) {
            case SUMMARY:
                summaryParser.endFeed();
                // Bookmaker info, the scratch provider and the stage rows are read only here,
                // after the last row of the feed.
                model.getSummaryModel().bookmakerInfo = oddsParser.getFirst(false);
                model.getSummaryModel().liveBookmakerInfo = oddsParser.getFirst(true);
                model.eventScratchProvider = scratchParser.getProvider();
                if (!model.getSummaryModel().cyclingModel.stages.isEmpty()) {
                    // The rows are built in a copy that is then assigned, so the previous list
                    // object is left unchanged. Stage rows go after the existing summary rows.
                    List<TabFragment.TabListableInterface> rows = new ArrayList<>(model.getSummaryModel().dataList);
                    rows.addAll(RaceStageRowFactory.make(model.getSummaryModel().cyclingModel.stages));
                    model.getSummaryModel().dataList = rows;
                }
                break;
            case ODDS:
                // The odds rows are copied into a fresh list for the model.
                model.oddsDataList = new ArrayList<TabFragment.TabListableInterface>(oddsParser.getRows());
                break;
            case HIGHLIGHTS:
                EventHighlightsParser.endFeed(model);
                break;
            case LIVE_COMMENTS:
                EventLiveCommentsParser.endFeed(model);
                break;
            case H2H:
                EventH2HParser.endFeed(model);
                break;
            default:
                break;
        }
    }

    @Override
    public void startRow(Object context) {
        // The race-stages parser gets no start-row call, and LIVE_COMMENTS and H2H get none
        // either, although H2H does get endRow.
        switch (part) {
            case SUMMARY:
                summaryParser.startRow();
                oddsParser.startRow();
                scratchParser.startRow();
                break;
            case ODDS:
                oddsParser.startRow();
                break;
            case HIGHLIGHTS:
                EventHighlightsParser.startRow(model);
                break;
            default:
                break;
        }
    }

    @Override
    public void endRow(Object context) {
        // Every SUMMARY helper sees the end of each row, including the race-stages parser, which
        // has no start-row call.
        switch (part) {
            case SUMMARY:
                summaryParser.endRow();
                oddsParser.endRow();
                scratchParser.endRow();
                raceStagesParser.endRow();
                break;
            case ODDS:
                oddsParser.endRow();
                break;
            case HIGHLIGHTS:
                EventHighlightsParser.endRow(model);
                break;
            case H2H:
                EventH2HParser.endRow(model);
                break;
            default:
                break;
        }
    }

    @Override
    public void simpleParse(String key, String value, Object context) {
        // In SUMMARY each key is offered to all four helpers in turn, so one key may be used by
        // more than one of them.
        switch (part) {
            case SUMMARY:
                summaryParser.parse(key, value);
                oddsParser.parse(key, value);
                scratchParser.parse(key, value);
                raceStagesParser.parse(key, value);
                break;
            case ODDS:
                oddsParser.parse(key, value);
                break;
            case HIGHLIGHTS:
                EventHighlightsParser.parse(key, value, model);
                break;
            case LIVE_COMMENTS:
                EventLiveCommentsParser.parse(key, value, model);
                break;
            case H2H:
                EventH2HParser.parse(key, value, model);
                break;
            default:
                break;
        }
    }

    @Override
    public Object switchContext(String key, String value, Object context) {
        // Returns null for every key; none of the callbacks here reads the context argument.
        return null;
    }
}
