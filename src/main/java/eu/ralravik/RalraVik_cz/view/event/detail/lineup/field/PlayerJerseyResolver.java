package eu.ralravik.RalraVik_cz.view.event.detail.lineup.field;

import eu.ralravik.javalib.data.event.lineup.PlayerType;
import eu.ralravik.javalib.data.event.lineup.Team;

public interface PlayerJerseyResolver {
    /**
     * Drawable of the jersey a player of the team and type wears on the field, 0 for none.
     */
    int getJerseyFor(Team team, PlayerType playerType);
}
