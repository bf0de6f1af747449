/*
 * Mutable ranking participant whose fields start as null or 0 and are filled through the setters,
 * as ParticipantBuilder does; type stays null unless a ParticipantType is set.
 */
package eu.ralravik.javalib.data.ranking;

public class Participant {

    private String id;
    private String name;
    private int flagId;
    private ParticipantType type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFlagId() {
        return flagId;
    }

    public void setFlagId(int flagId) {
        this.flagId = flagId;
    }

    public ParticipantType getType() {
        return type;
    }

    public void setType(ParticipantType type) {
        this.type = type;
    }
}
