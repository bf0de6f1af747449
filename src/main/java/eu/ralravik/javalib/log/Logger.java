package eu.ralravik.javalib.log;

public interface Logger {

    /**
     * Calls the callback with a log manager of the given level, only if the level is enabled.
     */
    void log(Level level, LogCallback callback);

    /**
     * Like log, but the messages go to the crash report log.
     */
    void logToCrashlytics(Level level, LogCallback callback);
}
