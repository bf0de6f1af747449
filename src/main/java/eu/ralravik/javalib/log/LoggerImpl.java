/*
 * Gates logging by level: a call goes ahead only when its level is enabled, and a newly made
 * manager for that level is then handed synchronously to the callback. No level is enabled until
 * setEnabledLevels is called.
 */
package eu.ralravik.javalib.log;

import java.util.Arrays;
import java.util.EnumSet;

public final class LoggerImpl implements Logger {

    private final LogManagerFactory logManagerFactory;
    private final EnumSet<Level> enabledLevels = EnumSet.noneOf(Level.class);

    public LoggerImpl(LogManagerFactory logManagerFactory) {
        this.logManagerFactory = logManagerFactory;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void log(Level level, LogCallback callback) {
        if (!enabledLevels.contains(level)) {
            return;
        }
        callback.onEnabled(logManagerFactory.make(level));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void logToCrashlytics(Level level, LogCallback callback) {
        if (!enabledLevels.contains(level)) {
            return;
        }
        callback.onEnabled(logManagerFactory.makeCrashlytics(level));
    }

    /**
     * Replaces the enabled set rather than adding to it; null or no arguments disable every level,
     * and duplicates collapse in the set.
     */
    public void setEnabledLevels(Level... levels) {
        enabledLevels.clear();
        if (levels != null) {
            enabledLevels.addAll(Arrays.asList(levels));
        }
    }

}
