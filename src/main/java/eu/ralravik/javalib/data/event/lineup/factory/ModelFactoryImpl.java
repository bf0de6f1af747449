/*
 * Creates every lineup model with its no-argument constructor, a new object on each call, so no
 * two calls share an instance and the caller owns the result; the class keeps no state, so one
 * instance can serve any number of callers.
 */
package eu.ralravik.javalib.data.event.lineup.factory;

import eu.ralravik.javalib.data.event.lineup.Formation;
import eu.ralravik.javalib.data.event.lineup.FormationLine;
import eu.ralravik.javalib.data.event.lineup.Group;
import eu.ralravik.javalib.data.event.lineup.Incident;
import eu.ralravik.javalib.data.event.lineup.Lineup;
import eu.ralravik.javalib.data.event.lineup.Player;

public class ModelFactoryImpl implements ModelFactory {

    @Override
    public Lineup lineup() {
        return new Lineup();
    }

    @Override
    public Group group() {
        return new Group();
    }

    @Override
    public Formation formation() {
        return new Formation();
    }

    @Override
    public FormationLine formationLine() {
        return new FormationLine();
    }

    @Override
    public Player player() {
        return new Player();
    }

    @Override
    public Incident incident() {
        return new Incident();
    }
}
