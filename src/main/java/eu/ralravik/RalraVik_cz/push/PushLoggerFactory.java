package eu.ralravik.RalraVik_cz.push;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.storage.DataStorage;
import eu.ralravik.javalib.push.logger.PushLogger;
import eu.ralravik.javalib.push.logger.PushLoggerImpl;
import eu.ralravik.javalib.utils.time.TimeProvider;

/**
 * Makes the push log (kept in its own storage, so it survives restarts) and turns it into text for
 * reports.
 */
public final class PushLoggerFactory {

    private static final String STORAGE_NAME = "push_log";
    private static final int MAX_ENTRIES = 100;

    private PushLoggerFactory() {
    }

    public static PushLogger make() {
        TimeProvider timeProvider = System::currentTimeMillis;
        return new PushLoggerImpl(new DataStorage(STORAGE_NAME, App.getContext()), timeProvider, MAX_ENTRIES);
    }

    /**
     * The entries, oldest first, one per line; empty without a logger.
     */
    public static String dump(PushLogger pushLogger) {
        if (pushLogger == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String entry : pushLogger.getEntries()) {
            sb.append(entry).append('\n');
        }
        return sb.toString();
    }
}
