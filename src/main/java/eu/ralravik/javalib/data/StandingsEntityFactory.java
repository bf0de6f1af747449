/*
 * Interface whose make call returns a StandingsEntityWrapper for an entity of type T.
 */
package eu.ralravik.javalib.data;

public interface StandingsEntityFactory<T> {

    StandingsEntityWrapper<T> make();
}
