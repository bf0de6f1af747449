/*
 * Fills the ranking Participant given to the constructor, each setter writing straight through and
 * returning this builder; build() returns that same object.
 */
package eu.ralravik.javalib.data.ranking.builder;

import eu.ralravik.javalib.data.ranking.Participant;
import eu.ralravik.javalib.data.ranking.ParticipantType;

public class ParticipantBuilder {

    private final Participant participant;

    public ParticipantBuilder(Participant participant) {
        this.participant = participant;
    }

    public ParticipantBuilder setId(String id) {
        participant.setId(id);
        return this;
    }

    public ParticipantBuilder setName(String name) {
        participant.setName(name);
        return this;
    }

    public ParticipantBuilder setFlagId(int flagId) {
        participant.setFlagId(flagId);
        return this;
    }

    /**
     * Takes the enum value itself; ParticipantType.getById turns a feed id into it and yields null
     * for an unknown id, which is stored as is.
     */
    public ParticipantBuilder setTypeId(ParticipantType type) {
        participant.setType(type);
        return this;
    }

    public Participant build() {
        return participant;
    }
}
