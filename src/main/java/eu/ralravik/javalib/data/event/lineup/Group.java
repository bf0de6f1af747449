/*
 * A named, typed list of players, kept separately for each team in the order added. Readers get
 * read-only views of the lists.
 */
package eu.ralravik.javalib.data.event.lineup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A named list of players of both teams (starting lineups, substitutes ...).
 */
public class Group {

    private String name;
    /**
     * Stays null until setType is called; GroupType.getById never returns null, so a type set from
     * it is never null.
     */
    private GroupType type;
    private final List<Player> homePlayers = new ArrayList<>();
    private final List<Player> awayPlayers = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public GroupType getType() {
        return type;
    }

    public void setType(GroupType type) {
        this.type = type;
    }

    /**
     * Any team other than HOME, null included, reads the away list; addPlayer routes the same way.
     */
    public List<Player> getPlayers(Team team) {
        return Collections.unmodifiableList(team == Team.HOME ? homePlayers : awayPlayers);
    }

    public void addPlayer(Team team, Player player) {
        (team == Team.HOME ? homePlayers : awayPlayers).add(player);
    }
}
