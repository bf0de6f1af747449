/*
 * Returns one of three jersey values fixed at construction. Any goalkeeper gets the goalkeeper
 * value whatever their team, other players get the home or away value, and any other team value
 * gets 0.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.lineup.field;

import eu.ralravik.javalib.data.event.lineup.PlayerType;
import eu.ralravik.javalib.data.event.lineup.Team;

public class PlayerJerseyResolverImpl implements PlayerJerseyResolver {
    private final int jerseyHome;
    private final int jerseyAway;
    private final int jerseyGoalKeeper;

    public PlayerJerseyResolverImpl(int jerseyHome, int jerseyAway) {
        // With this constructor the goalkeeper value is 0, so goalkeepers get 0 instead of their
        // team's jersey.
        this(jerseyHome, jerseyAway, 0);
    }

    public PlayerJerseyResolverImpl(int jerseyHome, int jerseyAway, int jerseyGoalKeeper) {
        this.jerseyHome = jerseyHome;
        this.jerseyAway = jerseyAway;
        this.jerseyGoalKeeper = jerseyGoalKeeper;
    }

    @Override
    public int getJerseyFor(Team team, PlayerType playerType) {
        if (playerType == PlayerType.GOALKEEPER) {
            return jerseyGoalKeeper;
        }
        // The goalkeeper check comes first, so team matters only for other player types; a null
        // team throws here.
        switch (team) {
            case AWAY:
                return jerseyAway;
            case HOME:
                return jerseyHome;
            default:
                return 0;
        }
    }
}
