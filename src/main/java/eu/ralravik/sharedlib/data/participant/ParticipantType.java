package eu.ralravik.sharedlib.data.participant;

/**
 * Side of a participant in a duel.
 */
public enum ParticipantType {
    HOME,
    AWAY;

    public ParticipantType getOpposite() {
        return this == HOME ? AWAY : HOME;
    }
}
