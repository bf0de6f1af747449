/*
 * Forwards library log messages to Crashlytics, mapping the library Level onto an Android Log
 * priority.
 */
package eu.ralravik.RalraVik_cz.logger;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogWriter;

/**
 * Crashlytics log wrapper
 */
public class CrashlyticsLogWriter implements LogWriter {

    @Override
    public void log(Level level, String tag, String msg) {
        // Every level that reaches Crashlytics.log gets an explicit priority from the switch, so
        // this starting value is always replaced.
        int priority = Log.INFO;
        switch (level) {
            case DEBUG:
                priority = Log.DEBUG;
                break;
            case INFO:
                priority = Log.INFO;
                break;
            case WARNING:
                priority = Log.WARN;
                break;
            case ERROR:
                priority = Log.ERROR;
                break;
            // Any level other than the four listed is dropped without logging.
            default:
                return;
        }
        Crashlytics.log(priority, tag, msg);
    }
}
