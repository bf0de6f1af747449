/*
 * Fluent wrapper that writes straight into the Formation passed in. build returns that same
 * instance, so any change made after build, or through another builder on the same formation,
 * still lands in it.
 */
package eu.ralravik.javalib.data.event.lineup.builder;

import eu.ralravik.javalib.data.event.lineup.Formation;
import eu.ralravik.javalib.data.event.lineup.FormationLine;
import eu.ralravik.javalib.data.event.lineup.Team;

public class FormationBuilder {

    private final Formation formation;

    public FormationBuilder(Formation formation) {
        this.formation = formation;
    }

    public FormationBuilder setName(String name) {
        formation.setName(name);
        return this;
    }

    /**
     * Lines are appended, so for each team the call order becomes the line order.
     */
    public FormationBuilder addHomeLine(FormationLine line) {
        formation.addLine(Team.HOME, line);
        return this;
    }

    public FormationBuilder addAwayLine(FormationLine line) {
        formation.addLine(Team.AWAY, line);
        return this;
    }

    public Formation build() {
        return formation;
    }
}
