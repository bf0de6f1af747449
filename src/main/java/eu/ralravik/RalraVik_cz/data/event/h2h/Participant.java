package eu.ralravik.RalraVik_cz.data.event.h2h;

/**
 * A side of a head-to-head match: its name and whether it won.
 */
public class Participant {

    public final String name;
    public final boolean winner;

    public Participant(String name, boolean winner) {
        this.name = name;
        this.winner = winner;
    }
}
