package eu.ralravik.javalib.data.event.lineup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One line of a formation (for example the 4 defenders of 4-4-2), in field order; empty
 * positions hold Player.EMPTY_PLAYER_PLACEHOLDER.
 */
public class FormationLine {

    private final List<Player> players = new ArrayList<>();

    public List<Player> getPlayers() {
        return Collections.unmodifiableList(players);
    }

    public void addPlayer(Player player) {
        players.add(player);
    }
}
