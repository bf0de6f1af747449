/*
 * Tells which key carries the sport and whether a sport value is unknown.
 */
package eu.ralravik.javalib.parser.sport;

public interface UnknownSportDetector {

    boolean isUnknownSport(String value);

    boolean isSportKey(String key);
}
