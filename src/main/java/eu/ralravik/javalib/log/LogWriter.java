/*
 * Destination of log lines, each given as level, tag and message.
 */
package eu.ralravik.javalib.log;

public interface LogWriter {

    void log(Level level, String tag, String msg);
}
