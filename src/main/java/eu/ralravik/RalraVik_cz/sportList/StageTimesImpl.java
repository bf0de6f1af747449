/*
 * Holds fixed stage-timing setups per sport as enum constants, each with a stage-to-timing map
 * built by ConfigHolder.Builder plus flags for sevens rugby, seconds and overtime minutes. Callers
 * pick a constant through getBySport, which matches on sport and sevens flag and falls back to
 * DEFAULT, whose sport is null and map empty.
 */
package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.data.event.formatter.stageTime.ConfigHolder;
import eu.ralravik.RalraVik_cz.data.event.formatter.stageTime.StageTimeConfig;

import java.util.Map;

public enum StageTimesImpl implements StageTimeConfig {
    /**
     * Fallback for any sport without its own entry; its null sport matches only a null lookup with
     * isSevenRugby false.
     */
    DEFAULT(
            null,
            new ConfigHolder.Builder().build(),
            false
    ),
    /**
     * The only constant built with the five-argument constructor, so the only one with hasSeconds
     * and addOvertimeMinutes set.
     */
    SOCCER(
            SportType.SOCCER,
            new ConfigHolder.Builder().add(EventStage.firstHalf, 45).add(EventStage.secondHalf, 90, 45).add(EventStage.extratime, 120, 90).build(),
            false,
            true,
            true
    ),
    BANDY(
            SportType.BANDY,
            new ConfigHolder.Builder().add(EventStage.firstHalf, 45).add(EventStage.secondHalf, 90, 45).build(),
            false
    ),
    RUGBY_LEAGUE(
            SportType.RUGBY_LEAGUE,
            new ConfigHolder.Builder().add(EventStage.firstHalf, 40).add(EventStage.secondHalf, 80, 40).build(),
            false
    ),
    /**
     * Shares SportType.RUGBY_LEAGUE with the entry above, so only the isSevenRugby flag tells them
     * apart in getBySport.
     */
    RUGBY_LEAGUE_SEVEN(
            SportType.RUGBY_LEAGUE,
            new ConfigHolder.Builder().add(EventStage.firstHalf, 7).add(EventStage.secondHalf, 14, 7).build(),
            true
    ),
    RUGBY_UNION(
            SportType.RUGBY_UNION,
            new ConfigHolder.Builder().add(EventStage.firstHalf, 40).add(EventStage.secondHalf, 80, 40).build(),
            false
    ),
    RUGBY_UNION_SEVEN(
            SportType.RUGBY_UNION,
            new ConfigHolder.Builder().add(EventStage.firstHalf, 7).add(EventStage.secondHalf, 14, 7).build(),
            true
    ),
    AUSSIE_RULES(
            SportType.AUSSIE_RULES,
            new ConfigHolder.Builder().add(EventStage.firstQrt, 20).add(EventStage.secondQrt, 20).add(EventStage.thirdQrt, 20).add(EventStage.fourthQrt, 20).build(),
            false
    );

    /**
     * values() returns a new array on each call, so it is cached once for the repeated scans in
     * getBySport.
     */
    private static StageTimesImpl[] values = StageTimesImpl.values();
    private final SportType sport;
    private final Map<Integer, ConfigHolder> eventStageTimes;
    private final boolean isSevenRugby;
    private final boolean hasSeconds;
    private final boolean addOvertimeMinutes;

    /**
     * Shorthand that leaves hasSeconds and addOvertimeMinutes false.
     */
    StageTimesImpl(SportType sport, Map<Integer, ConfigHolder> eventStageTimes, boolean isSevenRugby) {
        this(sport, eventStageTimes, isSevenRugby, false, false);
    }

    StageTimesImpl(SportType sport, Map<Integer, ConfigHolder> eventStageTimes, boolean isSevenRugby, boolean hasSeconds, boolean addOvertimeMinutes) {
        this.sport = sport;
        this.eventStageTimes = eventStageTimes;
        this.isSevenRugby = isSevenRugby;
        this.hasSeconds = hasSeconds;
        this.addOvertimeMinutes = addOvertimeMinutes;
    }

    /**
     * Linear scan returning the first constant whose sport and sevens flag both match; for example
     * SOCCER with isSevenRugby true finds no entry and yields DEFAULT.
     */
    public static StageTimeConfig getBySport(SportType sport, boolean isSevenRugby) {
        for (StageTimesImpl time : values) {
            if (time.sport == sport && time.isSevenRugby == isSevenRugby) {
                return time;
            }
        }
        return DEFAULT;
    }

    @Override
    public boolean hasSeconds() {
        return hasSeconds;
    }

    @Override
    public boolean isAddOvertimeMinutes() {
        return addOvertimeMinutes;
    }

    @Override
    public Map<Integer, ConfigHolder> getEventStageTimes() {
        return eventStageTimes;
    }
}
