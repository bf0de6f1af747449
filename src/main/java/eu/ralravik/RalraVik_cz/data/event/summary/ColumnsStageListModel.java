package eu.ralravik.RalraVik_cz.data.event.summary;

import java.util.ArrayList;
import java.util.List;

/**
 * The stages of a racer's summary (rounds, runs, the overall result), in feed order.
 */
public class ColumnsStageListModel {

    public final List<ColumnsStageModel> stages = new ArrayList<>();
    public ColumnsStageModelImpl parsedStage;

    public void add(ColumnsStageModel stage) {
        stages.add(stage);
    }

    public void clear() {
        stages.clear();
        parsedStage = null;
    }

    /**
     * The stages that carry a result.
     */
    public List<ColumnsStageModel> getFilledStages() {
        List<ColumnsStageModel> filled = new ArrayList<>();
        for (ColumnsStageModel stage : stages) {
            if (stage.isStageFilled()) {
                filled.add(stage);
            }
        }
        return filled;
    }
}
