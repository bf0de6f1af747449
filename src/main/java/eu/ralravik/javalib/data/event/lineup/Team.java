/*
 * The two sides of an event. Group and Formation route HOME to one list and everything else to the
 * other.
 */
package eu.ralravik.javalib.data.event.lineup;

public enum Team {
    HOME,
    AWAY
}
