package eu.ralravik.RalraVik_cz.parser.event.detail.summary;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.parser.EventModelParserConfigImpl;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.SportType;
import eu.ralravik.RalraVik_cz.sportList.dependency.event.detail.summary.IncidentResourceSet;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.IncidentsSummaryRowFactory;
import eu.ralravik.javalib.parser.Parser;

/**
 * Parses the summary part of a match detail into the event's summary model. Sports whose summary
 * shows periods side by side (sets, cricket innings) get the horizontal parser (match times,
 * lineups, match info, cricket batsman and bowler); the others the vertical one (incidents by
 * time under period headers).
 */
public final class EventSummaryParser {

    /**
     * Shared by the horizontal parser for the event keys a summary may carry; built and cleaned
     * around each key.
     */
    public static final EventModelParserConfigImpl eventModelParserConfig = new EventModelParserConfigImpl();

    private final EventModel model;
    private final Parser<EventModel> parser;

    public EventSummaryParser(EventModel model) {
        this.model = model;
        this.parser = isHorizontal(model)
                ? new HorizontalParser(new TeamMembersParser(new TeamMembersImpl()), new MatchInfoParser())
                : new VerticalParser(new IncidentsSummaryRowFactory(incidentResourceSet(model)), new MatchInfoParser());
    }

    static boolean isHorizontal(EventModel model) {
        int layoutType = model.league != null ? model.league.getEventLayoutTypeId() : 0;
        int layout = Dependency.getForConfig(DependencyConfig.forSportId(model.sportId)).getResourceResolver()
                .getDetailSummaryResolver().resolveLayoutId(layoutType);
        return layout == R.layout.event_detail_summary_sets || layout == R.layout.event_detail_summary_cricket;
    }

    private static IncidentResourceSet incidentResourceSet(EventModel model) {
        SportType sportType = SportType.getById(model.sportId);
        return sportType == null ? IncidentResourceSet.DEFAULT : sportType.getResourceSet().getIncidentResourceSet();
    }

    public void startFeed() {
        parser.startFeed(model);
    }

    public void startRow() {
        parser.startRow(model);
    }

    public void parse(String key, String value) {
        parser.parse(model, key, value);
    }

    public void endRow() {
        parser.endRow(model);
    }

    public void endFeed() {
        parser.endFeed(model);
    }
}
