/*
 * Maps the feed's numeric stage ids to constants that each carry a coarse EventStageType and a
 * private Kind. The Kind alone drives isFullTimeStage and isNotLiveStageStatusToShow, and together
 * with the type it drives isLive. getById finds a constant by a linear scan, and getName builds
 * its translation key from the id.
 */
package eu.ralravik.RalraVik_cz.data;

import eu.ralravik.RalraVik_cz.Translate;

/**
 * The detailed state of an event as the feed's stage id gives it (e.g. 6 is the first half). Each
 * stage belongs to one stage type; the name is a translation.
 */
public enum EventStage {
    /**
     * Ids run 1 to 37 with no gaps or repeats, so getById never has two matches. New stages need
     * an unused id and a TRANS_EVENT_STAGE_ translation for that id.
     */
    scheduled(1, EventStageType.scheduled, Kind.PLAIN),
    live(2, EventStageType.live, Kind.PLAIN),
    finished(3, EventStageType.finished, Kind.PLAIN),
    postponed(4, EventStageType.finished, Kind.STATUS),
    cancelled(5, EventStageType.finished, Kind.STATUS),
    firstHalf(6, EventStageType.live, Kind.PLAYING),
    secondHalf(7, EventStageType.live, Kind.PLAYING),
    HalfTime(8, EventStageType.live, Kind.PLAIN),
    extratime(9, EventStageType.live, Kind.PLAYING),
    penalties(10, EventStageType.live, Kind.PLAIN),
    afterET(11, EventStageType.finished, Kind.PLAIN),
    afterPen(12, EventStageType.finished, Kind.PLAIN),
    firstQrt(13, EventStageType.live, Kind.PLAYING),
    secondQrt(14, EventStageType.live, Kind.PLAYING),
    thirdQrt(15, EventStageType.live, Kind.PLAYING),
    fourthQrt(16, EventStageType.live, Kind.PLAYING),
    firstPeriod(17, EventStageType.live, Kind.PLAYING),
    secondPeriod(18, EventStageType.live, Kind.PLAYING),
    thirdPeriod(19, EventStageType.live, Kind.PLAYING),
    firstSet(20, EventStageType.live, Kind.PLAIN),
    secondSet(21, EventStageType.live, Kind.PLAIN),
    thirdSet(22, EventStageType.live, Kind.PLAIN),
    fourthSet(23, EventStageType.live, Kind.PLAIN),
    fifthSet(24, EventStageType.live, Kind.PLAIN),
    Paused(25, EventStageType.live, Kind.PLAIN),
    interrupted(26, EventStageType.live, Kind.STATUS),
    abandoned(27, EventStageType.finished, Kind.STATUS),
    retired(28, EventStageType.finished, Kind.PLAIN),
    walkover(29, EventStageType.finished, Kind.PLAIN),
    MEDICAL_TIMEOUT(30, EventStageType.live, Kind.PLAIN),
    awarded(31, EventStageType.finished, Kind.PLAIN),
    delayed(32, EventStageType.scheduled, Kind.STATUS),
    FIRST_ROUND(33, EventStageType.live, Kind.PLAIN),
    SECOND_ROUND(34, EventStageType.live, Kind.PLAIN),
    RACE(35, EventStageType.live, Kind.PLAIN),
    MAIN(36, EventStageType.live, Kind.PLAIN),
    awaitingInfo(37, EventStageType.finished, Kind.STATUS);

    /**
     * PLAIN stages are neither a clock period nor a badge status, for example HalfTime, sets,
     * Paused and rounds.
     */
    private enum Kind {
        PLAIN,
        /**
         * A period with a running match clock.
         */
        PLAYING,
        /**
         * A state shown as a badge where live events show the live sign (races).
         */
        STATUS
    }

    private final int id;
    private final EventStageType type;
    private final Kind kind;

    EventStage(int id, EventStageType type, Kind kind) {
        this.id = id;
        this.type = type;
        this.kind = kind;
    }

    public int getId() {
        return id;
    }

    public EventStageType getType() {
        return type;
    }

    public String getName() {
        // For example, firstHalf with id 6 looks up "TRANS_EVENT_STAGE_6".
        return Translate.get("TRANS_EVENT_STAGE_" + id);
    }

    public boolean isFullTimeStage() {
        // True only for PLAYING stages: halves, extratime, quarters and periods. It is false for
        // HalfTime, penalties and sets even though they are live.
        return kind == Kind.PLAYING;
    }

    public boolean isLive() {
        // A STATUS stage is never live even when its type is live. For example, interrupted (26)
        // is type live but returns false, while Paused (25) returns true.
        return type == EventStageType.live && kind != Kind.STATUS;
    }

    public boolean isNotLiveStageStatusToShow() {
        // STATUS stages exist under every type: delayed is scheduled, interrupted is live, and
        // postponed, cancelled, abandoned and awaitingInfo are finished.
        return kind == Kind.STATUS;
    }

    /**
     * Returns null for an unknown id.
     */
    public static EventStage getById(int id) {
        // Scans all constants in declaration order. An id outside 1 to 37, including 0, falls
        // through to null.
        for (EventStage stage : values()) {
            if (stage.id == id) {
                return stage;
            }
        }
        return null;
    }
}
