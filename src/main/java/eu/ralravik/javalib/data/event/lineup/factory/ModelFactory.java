/*
 * Lets callers get each lineup model through an interface rather than its constructor, so the
 * implementation decides what instance comes back; ModelFactoryImpl makes a new one on each call.
 */
package eu.ralravik.javalib.data.event.lineup.factory;

import eu.ralravik.javalib.data.event.lineup.Formation;
import eu.ralravik.javalib.data.event.lineup.FormationLine;
import eu.ralravik.javalib.data.event.lineup.Group;
import eu.ralravik.javalib.data.event.lineup.Incident;
import eu.ralravik.javalib.data.event.lineup.Lineup;
import eu.ralravik.javalib.data.event.lineup.Player;

/**
 * Makes the empty lineup models that the builders fill.
 */
public interface ModelFactory {

    Lineup lineup();

    Group group();

    Formation formation();

    FormationLine formationLine();

    Player player();

    Incident incident();
}
