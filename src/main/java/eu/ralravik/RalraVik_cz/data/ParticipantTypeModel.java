package eu.ralravik.RalraVik_cz.data;

/**
 * The kind of a participant (team, player, national team...) as the feed's type id gives it.
 */
public class ParticipantTypeModel {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
