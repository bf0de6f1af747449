/*
 * Makes a new LogManagerImpl on each call over one of two LogWriters fixed at construction. make
 * uses the normal writer and makeCrashlytics the crash report writer, each at the requested level.
 */
package eu.ralravik.javalib.log;

public final class LogManagerFactoryImpl implements LogManagerFactory {

    private final LogWriter logWriter;
    private final LogWriter crashlyticsLogWriter;

    public LogManagerFactoryImpl(LogWriter logWriter, LogWriter crashlyticsLogWriter) {
        this.logWriter = logWriter;
        this.crashlyticsLogWriter = crashlyticsLogWriter;
    }

    @Override
    public LogManager make(Level level) {
        return new LogManagerImpl(logWriter, level);
    }

    @Override
    public LogManager makeCrashlytics(Level level) {
        return new LogManagerImpl(crashlyticsLogWriter, level);
    }
}
