/*
 * Routes each key/value pair of a summary feed into an EventModel. Its own keys fill six
 * match-time slots, the best-of-frames text and a cricket info model. Other keys go to a
 * match-info partial parser, then to a team-members partial parser, and what neither takes goes to
 * the general EventModelParser. startFeed must run before parse, because it allocates the
 * match-time array, resets both partial parsers and drops the cricket model of an earlier feed.
 * endFeed publishes the collected times, replaces the summary data list with one holding just the
 * vertical model and, only after a startFeed, stores team members, match-info rows and the summary
 * info model.
 */
package eu.ralravik.RalraVik_cz.parser.event.detail.summary;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.event.summary.Vertical;
import eu.ralravik.RalraVik_cz.parser.EventModelParser;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.match.info.MatchInfoListProvider;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.match.info.MatchInfoListProviderImpl;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.match.info.MatchInfoModel;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.match.info.MatchInfoRowProviderImpl;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.javalib.parser.ParserPartial;
import eu.ralravik.sharedlib.summaryInfo.SummaryInfoModel;
import eu.ralravik.sharedlib.summaryInfo.cricket.SummaryInfoModelCricket;
import eu.ralravik.sharedlib.summaryInfo.empty.SummaryInfoModelEmpty;

import java.util.ArrayList;
import java.util.List;

public final class HorizontalParser implements Parser<EventModel> {

    private final ParserPartial<TeamMembersModel> parserTeamMembers;
    private final ParserPartial<List<MatchInfoModel>> parserMatchInfo;
    /**
     * Null until the first cricket key of a feed makes getCricketInfoModel create it; null at
     * endFeed means the shared emptyInfoModel is used instead.
     */
    private SummaryInfoModelCricket cricketInfoModel;
    private SummaryInfoModel emptyInfoModel = new SummaryInfoModelEmpty();

    /**
     * Set by startFeed and cleared by endFeed, so the partial-parser work in endFeed runs once per
     * started feed; an endFeed with no startFeed before it only copies times and resets the data
     * list.
     */
    private boolean parseWasStarted = false;

    public HorizontalParser(ParserPartial<TeamMembersModel> parserTeamMembers, ParserPartial<List<MatchInfoModel>> parserMatchInfo) {
        this.parserTeamMembers = parserTeamMembers;
        this.parserMatchInfo = parserMatchInfo;
    }

    /**
     * Rows carry no state here; startRow and endRow do nothing, and all state is kept per feed.
     */
    @Override
    public void startRow(EventModel model) {

    }

    @Override
    public void endRow(EventModel model) {

    }

    @Override
    public void parse(EventModel model, String key, String value) {
        EventModelParser.EventsToRebuildProvidersContainer providersContainer;
        // A key unknown to the package's ParsedKeys lookup is offered to the match-info parser
        // first and then to the team-members parser, and the first one that returns true consumes
        // the pair.
        ParsedKeys parsedKey = ParsedKeys.getByIdent(key);
        if (parsedKey == null) {
            if (parserMatchInfo.parse(key, value))
                return;

            if (parserTeamMembers.parse(key, value))
                return;
        } else {
            // Each listed case returns; a known key with no case here, or an unknown key that both
            // partial parsers refuse, falls through to the generic parse below.
            switch (parsedKey) {
                // The overall time goes to slot 0 and part n to slot n, so the six keys fill
                // indices 0 to 5 of the array that startFeed sizes to 6.
                case MATCH_TIME_OVERALL:
                    setMatchTime(0, value, model);
                    return;
                case MATCH_TIME_PART_1:
                    setMatchTime(1, value, model);
                    return;
                case MATCH_TIME_PART_2:
                    setMatchTime(2, value, model);
                    return;
                case MATCH_TIME_PART_3:
                    setMatchTime(3, value, model);
                    return;
                case MATCH_TIME_PART_4:
                    setMatchTime(4, value, model);
                    return;
                case MATCH_TIME_PART_5:
                    setMatchTime(5, value, model);
                    return;
                case BEST_OF_FRAMES:
                    model.bestOfFrames = value;
                    return;
                // The three cricket keys create the cricket model on first use, so it exists only
                // in feeds that contain at least one of them.
                case BATSMAN:
                    getCricketInfoModel(model).setBatsmanName(value);
                    return;
                case BOWLER:
                    getCricketInfoModel(model).setBowlerName(value);
                    return;
                case RECENT_OVERS:
                    getCricketInfoModel(model).setRecentOversText(value);
                    return;
            }
        }
        // A fresh container is made for each pair. The shared static config is built around it for
        // this one call and cleaned right after parsing, and only then does the container rebuild
        // its providers.
        providersContainer = new EventModelParser.EventsToRebuildProvidersContainer();
        EventModelParser.parse(key, value, null, model, EventSummaryParser.eventModelParserConfig.build(null, null, providersContainer));
        EventSummaryParser.eventModelParserConfig.clean();
        providersContainer.rebuildProviders();
    }

    /**
     * Precondition: startFeed has allocated parsedMatchTimes, and i lies in 0..5; the value is
     * stored as the raw string.
     */
    private static void setMatchTime(int i, String value, EventModel model) {
        model.getSummaryModel().verticalModel.parsedMatchTimes[i] = value;
    }

    @Override
    public void startFeed(EventModel model) {
        // A new array each feed keeps times from an earlier feed out, and any slot whose key never
        // arrives stays null.
        model.getSummaryModel().verticalModel.parsedMatchTimes = new String[6];
        parserTeamMembers.startParse();
        parserMatchInfo.startParse();
        cricketInfoModel = null;
        parseWasStarted = true;
    }

    @Override
    public void endFeed(EventModel model) {
        // The times parsed during the feed become the visible matchTimes only here, at endFeed.
        model.getSummaryModel().verticalModel.matchTimes = model.getSummaryModel().verticalModel.parsedMatchTimes;
        ArrayList<TabFragment.TabListableInterface> data = new ArrayList<TabFragment.TabListableInterface>();
        data.add(model.getSummaryModel().verticalModel);
        model.getSummaryModel().dataList = data;

        if (parseWasStarted) {
            parserTeamMembers.endParse();
            // The team-member list is built for the event's sportId, which selects the view
            // configuration.
            model.getSummaryModel().teamMembers = parserTeamMembers.getParsedModel().getDataList(model.sportId);
            parserMatchInfo.endParse();
            final MatchInfoListProvider matchInfoListProvider = new MatchInfoListProviderImpl(parserMatchInfo.getParsedModel(), new MatchInfoRowProviderImpl());
            model.getSummaryModel().matchInfoDataList = matchInfoListProvider.getRowList();
            Vertical verticalModel = model.getSummaryModel().verticalModel;
            // A feed with no cricket key gets the empty model, and that single instance is reused
            // across feeds.
            verticalModel.summaryInfoModel = cricketInfoModel == null ? emptyInfoModel : cricketInfoModel;
        }
        parseWasStarted = false;
    }

    @Override
    public EventModel getParsedModel() {
        // Results are written straight into the EventModel passed to each callback, so no separate
        // parsed model is returned.
        return null;
    }

    /**
     * The model is built once per feed with the three translated labels, and later cricket keys in
     * the same feed update that same instance.
     */
    private SummaryInfoModelCricket getCricketInfoModel(EventModel model) {
        if (cricketInfoModel == null) {
            cricketInfoModel = new SummaryInfoModelCricket(
                    Translate.get("TRANS_CRICKET_BATSMAN"),
                    Translate.get("TRANS_CRICKET_BOWLER"),
                    Translate.get("TRANS_CRICKET_RECENT_OVERS")
            );
        }

        return cricketInfoModel;
    }
}
