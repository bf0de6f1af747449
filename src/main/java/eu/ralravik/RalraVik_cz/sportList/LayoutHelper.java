package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.view.event.list.item.Layout;

import java.util.EnumMap;

/**
 * Per-sport layout rules for event rows and details.
 */
public interface LayoutHelper {

    FormatHolder getEventStageFormatHolder(EventModel eventModel, boolean shortFormat, EventStage stage, String stageTranslated, boolean isFixture);

    Layout getEventListLayout(EventModel eventModel);

    boolean eventStageDisableTimeUpdater();

    int getDrawRoundItemMinimumWidth();

    int getScoreResultTextSize();

    int getH2HResultsTextSize();

    boolean hasMergedScoreCell(EventModel eventModel);

    boolean listViewEventHasExtraRow();

    boolean markAsNew();

    String prepareResult(EnumMap<EventResultType, String> results, EventResultType key, String value);

    /**
     * How a stage label is shown: a format whose "%s" takes the stage name and "[time]" the game
     * time, or a ready-made stage text; runUpdater tells whether the label must be refreshed as
     * time goes on.
     */
    final class FormatHolder {
        public String format = "";
        public String stageText;
        public boolean runUpdater;

        public static FormatHolder getEmptyObj() {
            return new FormatHolder();
        }
    }
}
