/*
 * Builds the summary incident list from a row-based feed. Within a row, keys fill either a Stage
 * or an Incident with optional sub-incidents, and endRow turns that into display rows through the
 * factory. Stages are framed by border rows, and an incident is added only if
 * EventIncidentType.validateSummaryIncident accepts its type. Keys it does not know go to the
 * match-info partial parser, while final score and best-of-frames are written straight into the
 * model. startFeed resets the list and the match info, and endFeed publishes both into the summary
 * model.
 */
package eu.ralravik.RalraVik_cz.parser.event.detail.summary;

import eu.ralravik.RalraVik_cz.data.EventIncidentType;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.event.summary.Incident;
import eu.ralravik.RalraVik_cz.data.event.summary.Stage;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.IncidentsSummaryRowFactory;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.match.info.MatchInfoListProvider;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.match.info.MatchInfoListProviderImpl;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.match.info.MatchInfoModel;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.match.info.MatchInfoRowProviderImpl;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.javalib.parser.ParserPartial;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public final class VerticalParser implements Parser<EventModel> {

    private IncidentsSummaryRowFactory incidentsSummaryRowFactory;
    private ArrayList<TabFragment.TabListableInterface> parsedDataList;
    /**
     * True when the last element added was a border, so consecutive stages share one border
     * instead of stacking two.
     */
    private boolean isLastBorder;
    /**
     * parsedIncident is the row's main incident. Once parsedSubIncident is set, every later
     * incident key of that row goes to it instead.
     */
    private Incident parsedIncident;
    private Incident parsedSubIncident;
    private Stage parsedStage;

    private final ParserPartial<List<MatchInfoModel>> parserMatchInfo;

    public VerticalParser(IncidentsSummaryRowFactory incidentsSummaryRowFactory, ParserPartial<List<MatchInfoModel>> parserMatchInfo) {
        this.incidentsSummaryRowFactory = incidentsSummaryRowFactory;
        this.parserMatchInfo = parserMatchInfo;
    }

    private Stage getStageOrNew() {
        if (parsedStage == null) {
            parsedStage = new Stage();
        }
        return parsedStage;
    }

    /**
     * Returns the open sub-incident if there is one; otherwise returns the main incident, created
     * on demand.
     */
    private Incident getIncidentOrNew() {
        if (parsedSubIncident != null) {
            return parsedSubIncident;

        } else if (parsedIncident == null) {
            parsedIncident = new Incident();
        }
        return parsedIncident;
    }

    @Override
    public void startRow(EventModel model) {

    }

    @Override
    public void endRow(EventModel model) {
        // A stage takes precedence: a row holding both stage and incident keys yields only the
        // stage rows.
        if (parsedStage != null) {
            // Example: with list [incident], a stage row appends border, stage, border. The first
            // stage of a feed gets no leading border because the list is empty, and a stage right
            // after a stage reuses the previous trailing border.
            if (!isLastBorder && !parsedDataList.isEmpty()) {
                parsedDataList.add(incidentsSummaryRowFactory.makeBorder());
            }
            parsedDataList.add(incidentsSummaryRowFactory.makeStage(parsedStage));
            parsedDataList.add(incidentsSummaryRowFactory.makeBorder());
            isLastBorder = true;

        } else if (parsedIncident != null && EventIncidentType.validateSummaryIncident(parsedIncident.type)) {
            parsedDataList.add(incidentsSummaryRowFactory.makeIncident(parsedIncident));
            isLastBorder = false;
        }

        // Reset so the next row starts empty; parsedDataList must exist, so startFeed has to run
        // before the first endRow.
        parsedStage = null;
        parsedIncident = null;
        parsedSubIncident = null;
    }

    @Override
    public void parse(EventModel model, String key, String value) {
        ParsedKeys parsedKey = ParsedKeys.getByIdent(key);

        // Unknown keys that the match-info parser refuses are ignored.
        if (parsedKey == null && parserMatchInfo.parse(key, value)) {
            return;
        }

        if (parsedKey != null) {
            switch (parsedKey) {
                case ADDED_TIME:
                    getIncidentOrNew().addedTime = value;
                    break;
                case FINAL_SCORE:
                    model.finalScore = value;
                    break;
                case INCIDENT_NAME:
                    getIncidentOrNew().name = value;
                    break;
                case INCIDENT_SUBNAME:
                    getIncidentOrNew().subName = value;
                    break;
                case INCIDENT_SUBTYPE:
                    getIncidentOrNew().subType = NumberUtils.parseIntSafe(value);
                    break;
                case INCIDENT_TYPE:
                    // A second type key in a row whose main incident already has a non-zero type
                    // opens a new sub-incident attached to it. Example: TYPE=5, NAME=a, TYPE=7,
                    // NAME=b gives incident 5 named a, holding sub-incident 7 named b.
                    if (parsedIncident != null && parsedIncident.type != 0) {
                        parsedSubIncident = new Incident();
                        parsedIncident.addSubIncident(parsedSubIncident);
                    }
                    getIncidentOrNew().type = NumberUtils.parseIntSafe(value);
                    getIncidentOrNew().sportId = model.sportId;
                    break;
                case PARTICIPANT_NAME:
                    // A null participant name is stored as an empty string.
                    getIncidentOrNew().participantName = value == null ? "" : value;
                    break;
                case PARTICIPANT_ID:
                    getIncidentOrNew().participantId = value;
                    break;
                case BEST_OF_FRAMES:
                    model.bestOfFrames = value;
                    break;
                case SIDE:
                    getIncidentOrNew().side = NumberUtils.parseIntSafe(value);
                    break;
                case STAGE_NAME:
                    // Stage keys create the row's stage on first use and tag it with the event's
                    // sportId.
                    getStageOrNew().name = value;
                    getStageOrNew().sportId = model.sportId;
                    break;
                case TIME:
                    getIncidentOrNew().time = value;
                    break;
                case TIME_SEC:
                    getIncidentOrNew().timeSec = value;
                    break;
                case RESULT_AWAY:
                    getStageOrNew().resultAway = value;
                    break;
                case RESULT_HOME:
                    getStageOrNew().resultHome = value;
                    break;
            }
        }
    }

    @Override
    public void startFeed(EventModel model) {
        parsedDataList = new ArrayList<TabFragment.TabListableInterface>();
        isLastBorder = false;
        parserMatchInfo.startParse();
    }

    @Override
    public void endFeed(EventModel model) {
        // The list built across all rows replaces the summary data list, and the match-info rows
        // are finalised and converted to display rows.
        model.getSummaryModel().dataList = parsedDataList;
        parserMatchInfo.endParse();
        final MatchInfoListProvider matchInfoListProvider = new MatchInfoListProviderImpl(parserMatchInfo.getParsedModel(), new MatchInfoRowProviderImpl());
        model.getSummaryModel().matchInfoDataList = matchInfoListProvider.getRowList();
    }

    @Override
    public EventModel getParsedModel() {
        return null;
    }
}
