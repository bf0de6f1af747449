/*
 * Collects the players of one squad group in the order they are added. Callers get a read-only
 * view of the live list, so players added later through addPlayer show up in it.
 */
package eu.ralravik.sharedlib.participant.page.squad;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Players of one position (e.g. "Goalkeepers") in squad order.
 */
public class Group {

    private final String label;
    private final List<Player> players = new ArrayList<>();

    public Group(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public List<Player> getPlayers() {
        return Collections.unmodifiableList(players);
    }

    public void addPlayer(Player player) {
        players.add(player);
    }
}
