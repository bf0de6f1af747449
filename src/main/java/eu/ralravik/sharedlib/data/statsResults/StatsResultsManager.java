package eu.ralravik.sharedlib.data.statsResults;

import java.util.HashMap;
import java.util.Map;

/**
 * Statistic values of an event's participants, by event participant id and statistic type id
 * (e.g. darts: 60 current leg points, 62 legs, 65 sets).
 */
public class StatsResultsManager {

    private final Map<String, Map<Integer, String>> values = new HashMap<>();

    public synchronized void setValue(String eventParticipantId, int statsTypeId, String value) {
        if (eventParticipantId == null) {
            return;
        }
        Map<Integer, String> participantValues = values.get(eventParticipantId);
        if (participantValues == null) {
            participantValues = new HashMap<>();
            values.put(eventParticipantId, participantValues);
        }
        participantValues.put(statsTypeId, value);
    }

    /**
     * Null when the participant has no value of the type.
     */
    public synchronized String getValue(String eventParticipantId, int statsTypeId) {
        Map<Integer, String> participantValues = eventParticipantId == null ? null : values.get(eventParticipantId);
        return participantValues == null ? null : participantValues.get(statsTypeId);
    }

    public synchronized void clear() {
        values.clear();
    }
}
