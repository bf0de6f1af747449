/*
 * Log severity levels a LogManager is made for, DEBUG through ERROR.
 */
package eu.ralravik.javalib.log;

public enum Level {
    DEBUG,
    INFO,
    WARNING,
    ERROR
}
