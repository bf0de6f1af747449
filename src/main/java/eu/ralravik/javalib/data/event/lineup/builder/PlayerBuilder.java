/*
 * Fills the lineup Player given to the constructor, one field per setter, each writing straight
 * through and returning this builder for chaining; build() returns that same player, so nothing is
 * copied or checked along the way.
 */
package eu.ralravik.javalib.data.event.lineup.builder;

import eu.ralravik.javalib.data.event.lineup.Incident;
import eu.ralravik.javalib.data.event.lineup.Player;
import eu.ralravik.javalib.data.event.lineup.PlayerType;
import eu.ralravik.javalib.data.event.lineup.Team;

public class PlayerBuilder {

    private final Player player;

    public PlayerBuilder(Player player) {
        this.player = player;
    }

    public PlayerBuilder setId(String id) {
        player.setId(id);
        return this;
    }

    public PlayerBuilder setName(String name) {
        player.setName(name);
        return this;
    }

    public PlayerBuilder setShortName(String shortName) {
        player.setShortName(shortName);
        return this;
    }

    public PlayerBuilder setNumber(int number) {
        player.setNumber(number);
        return this;
    }

    public PlayerBuilder setCountryId(int countryId) {
        player.setCountryId(countryId);
        return this;
    }

    public PlayerBuilder setType(PlayerType type) {
        player.setType(type);
        return this;
    }

    /**
     * The team stored here is separate from the Team that GroupBuilder passes when adding the
     * player to a group; nothing here keeps the two in step.
     */
    public PlayerBuilder setTeam(Team team) {
        player.setTeam(team);
        return this;
    }

    public PlayerBuilder addIncident(Incident incident) {
        player.addIncident(incident);
        return this;
    }

    public Player build() {
        return player;
    }
}
