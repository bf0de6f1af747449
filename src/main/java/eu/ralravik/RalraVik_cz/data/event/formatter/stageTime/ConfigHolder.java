package eu.ralravik.RalraVik_cz.data.event.formatter.stageTime;

import eu.ralravik.RalraVik_cz.data.EventStage;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The clock of one period: the minute it ends at and the minute it starts from (e.g. the second
 * half of soccer runs from 45 to 90).
 */
public class ConfigHolder {

    private final int endMinute;
    private final int startMinute;

    public ConfigHolder(int endMinute, int startMinute) {
        this.endMinute = endMinute;
        this.startMinute = startMinute;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getStartMinute() {
        return startMinute;
    }

    /**
     * Shown minute for the given minutes played in the period, capped at the period's end (the
     * rest is added time).
     */
    public int getMinute(int minutesInStage) {
        return Math.min(startMinute + minutesInStage, endMinute);
    }

    public static class Builder {
        private final Map<Integer, ConfigHolder> holders = new HashMap<>();

        /**
         * A period of the given length starting at minute 0 of its own clock (e.g. quarters).
         */
        public Builder add(EventStage stage, int endMinute) {
            return add(stage, endMinute, 0);
        }

        public Builder add(EventStage stage, int endMinute, int startMinute) {
            holders.put(stage.getId(), new ConfigHolder(endMinute, startMinute));
            return this;
        }

        public Map<Integer, ConfigHolder> build() {
            return Collections.unmodifiableMap(new HashMap<>(holders));
        }
    }
}
