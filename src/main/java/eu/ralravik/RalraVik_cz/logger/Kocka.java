/*
 * Wraps one static LoggerImpl for the whole app. The static block picks the enabled levels from
 * the build type when the class loads, and setEnabledLevels can change them later. Callers pass a
 * LogCallback rather than a message, and the logger gets two writers: one for logcat and one for
 * crash logs.
 */
package eu.ralravik.RalraVik_cz.logger;

import android.util.Log;

import eu.ralravik.RalraVik_cz.BuildConfig;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManagerFactoryImpl;
import eu.ralravik.javalib.log.LogWriter;
import eu.ralravik.javalib.log.Logger;
import eu.ralravik.javalib.log.LoggerImpl;

/**
 * The app's logging front: plain logs go to logcat, crash logs to Crashlytics. Debug builds log
 * every level, release builds skip DEBUG.
 */
public final class Kocka {

    /**
     * Created before the static block runs, since static initializers run in the order they
     * appear.
     */
    private static final LoggerImpl logger = new LoggerImpl(
            new LogManagerFactoryImpl(new LogcatWriter(), new CrashlyticsLogWriter()));

    static {
        if (BuildConfig.DEBUG) {
            logger.setEnabledLevels(Level.DEBUG, Level.INFO, Level.WARNING, Level.ERROR);
        } else {
            logger.setEnabledLevels(Level.INFO, Level.WARNING, Level.ERROR);
        }
    }

    /**
     * No instances; every member is static.
     */
    private Kocka() {
    }

    public static Logger getLogger() {
        return logger;
    }

    public static void setEnabledLevels(Level... levels) {
        logger.setEnabledLevels(levels);
    }

    public static void log(Level level, LogCallback callback) {
        logger.log(level, callback);
    }

    public static void logToCrashlytics(Level level, LogCallback callback) {
        logger.logToCrashlytics(level, callback);
    }

    private static final class LogcatWriter implements LogWriter {
        @Override
        public void log(Level level, String tag, String msg) {
            // Maps each of the four levels to the matching android.util.Log call; a level outside
            // these writes nothing.
            switch (level) {
                case DEBUG:
                    Log.d(tag, msg);
                    break;
                case INFO:
                    Log.i(tag, msg);
                    break;
                case WARNING:
                    Log.w(tag, msg);
                    break;
                case ERROR:
                    Log.e(tag, msg);
                    break;
            }
        }
    }
}
