/*
 * Makes LogManagers at a given level, for the normal or crash log.
 */
package eu.ralravik.javalib.log;

public interface LogManagerFactory {

    LogManager make(Level level);

    LogManager makeCrashlytics(Level level);
}
