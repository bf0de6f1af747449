/*
 * Two log outputs: a general log and the crash-report log of logCrashlytics.
 */
package eu.ralravik.javalib.dependency;

public interface LoggerHandler {

    void log(String message);

    void logCrashlytics(String message);
}
