/*
 * Fills the Group given to the constructor: each setter writes straight through and returns this
 * builder for chaining, and build() returns that same group, not a copy, so later calls still
 * change it.
 */
package eu.ralravik.javalib.data.event.lineup.builder;

import eu.ralravik.javalib.data.event.lineup.Group;
import eu.ralravik.javalib.data.event.lineup.GroupType;
import eu.ralravik.javalib.data.event.lineup.Player;
import eu.ralravik.javalib.data.event.lineup.Team;

public class GroupBuilder {

    private final Group group;

    public GroupBuilder(Group group) {
        this.group = group;
    }

    public GroupBuilder setName(String name) {
        group.setName(name);
        return this;
    }

    public GroupBuilder setType(GroupType type) {
        group.setType(type);
        return this;
    }

    /**
     * Home and away players share one group, told apart only by the Team value passed with each
     * player.
     */
    public GroupBuilder addHomePlayer(Player player) {
        group.addPlayer(Team.HOME, player);
        return this;
    }

    public GroupBuilder addAwayPlayer(Player player) {
        group.addPlayer(Team.AWAY, player);
        return this;
    }

    public Group build() {
        return group;
    }
}
