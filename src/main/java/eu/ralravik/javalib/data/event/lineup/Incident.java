package eu.ralravik.javalib.data.event.lineup;

/**
 * An incident next to a player (goal, card, substitution ...), by the feed's incident type id.
 */
public class Incident {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
