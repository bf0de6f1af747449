package eu.ralravik.RalraVik_cz.data.event.summary;

import java.util.ArrayList;
import java.util.List;

/**
 * A racer's stage race summary (cycling): the stage results and the jerseys worn.
 */
public class RaceModel {

    public final List<RaceStageModel> stages = new ArrayList<>();
    public final List<JerseyModel> jerseys = new ArrayList<>();
    public RaceStageModelImpl parsedStage;

    public void clear() {
        stages.clear();
        jerseys.clear();
        parsedStage = null;
    }
}
