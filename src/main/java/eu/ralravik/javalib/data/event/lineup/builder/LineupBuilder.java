/*
 * Fills the Lineup given to the constructor: every call writes straight through and returns this
 * builder for chaining, and build() returns the same lineup object.
 */
package eu.ralravik.javalib.data.event.lineup.builder;

import eu.ralravik.javalib.data.event.lineup.Formation;
import eu.ralravik.javalib.data.event.lineup.Group;
import eu.ralravik.javalib.data.event.lineup.Lineup;

public class LineupBuilder {

    private final Lineup lineup;

    public LineupBuilder(Lineup lineup) {
        this.lineup = lineup;
    }

    public LineupBuilder setFormationName(String formationName) {
        lineup.setFormationName(formationName);
        return this;
    }

    /**
     * Groups are handed over one call at a time, in the order the caller adds them.
     */
    public LineupBuilder addGroup(Group group) {
        lineup.addGroup(group);
        return this;
    }

    public LineupBuilder addFormation(Formation formation) {
        lineup.addFormation(formation);
        return this;
    }

    public Lineup build() {
        return lineup;
    }
}
