package eu.ralravik.sharedlib.data.leagueArchive;

import eu.ralravik.sharedlib.data.dialog.DialogItem;
import eu.ralravik.sharedlib.data.dialog.PositionHolder;
import eu.ralravik.sharedlib.data.dialog.PositionHolderImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Seasons or stages of a league as dialog rows (a group row per stage, child rows for its phases)
 * and the position of the one currently shown.
 */
public class LeagueArchiveModel {

    private final List<DialogItem<HistoryStage>> stages;
    private final PositionHolder selectedStagePosition;

    public LeagueArchiveModel(List<DialogItem<HistoryStage>> stages, PositionHolder selectedStagePosition) {
        this.stages = stages == null
                ? Collections.<DialogItem<HistoryStage>>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(stages));
        this.selectedStagePosition = selectedStagePosition == null ? new PositionHolderImpl(-1, -1) : selectedStagePosition;
    }

    public List<DialogItem<HistoryStage>> getStages() {
        return stages;
    }

    public PositionHolder getSelectedStagePosition() {
        return selectedStagePosition;
    }

    /**
     * True when there is something to choose from: more than one selectable row, counting each
     * child row and each group row without children.
     */
    public boolean hasStages() {
        int selectable = 0;
        for (DialogItem<HistoryStage> stage : stages) {
            selectable += stage.getChildren().isEmpty() ? 1 : stage.getChildren().size();
        }
        return selectable > 1;
    }
}
