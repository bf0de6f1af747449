package eu.ralravik.RalraVik_cz.data.event.summary;

import eu.ralravik.RalraVik_cz.sportList.dependency.EventDetailLayoutType;
import eu.ralravik.RalraVik_cz.view.event.summary.RaceStageClickListenerModel;

/**
 * A racer's results in one stage of a race, as columns chosen by the stage's layout (time, gap,
 * jump distance, points...).
 */
public interface ColumnsStageModel {

    /**
     * The value of a data position (see EventDetailLayoutType.DATA_*), null when not given.
     */
    String getData(int pos);

    String getStageName();

    EventDetailLayoutType.StageType getStageType();

    EventDetailLayoutType.LayoutType getLayoutType();

    boolean isLive();

    boolean isCanceled();

    boolean isStageFilled();

    String getDistance();

    boolean isNational();

    RaceStageClickListenerModel getRaceStageClickListenerModel();
}
