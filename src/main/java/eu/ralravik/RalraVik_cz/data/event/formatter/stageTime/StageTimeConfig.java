package eu.ralravik.RalraVik_cz.data.event.formatter.stageTime;

import java.util.Map;

/**
 * How a sport counts the match clock: the minutes of each period (by stage id), whether seconds
 * are shown and whether added time is counted over the period's end.
 */
public interface StageTimeConfig {

    boolean hasSeconds();

    boolean isAddOvertimeMinutes();

    Map<Integer, ConfigHolder> getEventStageTimes();
}
