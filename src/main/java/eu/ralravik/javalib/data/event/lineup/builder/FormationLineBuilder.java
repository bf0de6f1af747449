/*
 * Fluent wrapper over the given FormationLine. Each addPlayer call appends a player in call order,
 * and build hands back the same line, not a copy.
 */
package eu.ralravik.javalib.data.event.lineup.builder;

import eu.ralravik.javalib.data.event.lineup.FormationLine;
import eu.ralravik.javalib.data.event.lineup.Player;

public class FormationLineBuilder {

    private final FormationLine formationLine;

    public FormationLineBuilder(FormationLine formationLine) {
        this.formationLine = formationLine;
    }

    public FormationLineBuilder addPlayer(Player player) {
        formationLine.addPlayer(player);
        return this;
    }

    public FormationLine build() {
        return formationLine;
    }
}
