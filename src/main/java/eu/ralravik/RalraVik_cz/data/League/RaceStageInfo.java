package eu.ralravik.RalraVik_cz.data.League;

import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.data.EventStageType;

/**
 * Timing and state of a race stage (a league of a racing sport).
 */
public class RaceStageInfo {

    private int startTime;
    private int endTime;
    private int stage;

    public int startTime() {
        return startTime;
    }

    public int endTime() {
        return endTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    /**
     * Null while the feed gave no stage.
     */
    public EventStage getStage() {
        return stage == 0 ? null : EventStage.getById(stage);
    }

    public EventStageType getStageType() {
        EventStage eventStage = getStage();
        return eventStage == null ? null : eventStage.getType();
    }
}
