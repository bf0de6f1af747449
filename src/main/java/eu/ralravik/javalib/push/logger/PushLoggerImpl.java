/*
 * Keeps a bounded log as one stored string with one line per entry. Each log call reads every
 * stored entry, appends the new timestamped line, drops the oldest beyond maxEntries and writes
 * the whole list back. The two typed log methods only add a prefix and then call log.
 */
package eu.ralravik.javalib.push.logger;

import eu.ralravik.javalib.storage.DataStorage;
import eu.ralravik.javalib.utils.time.TimeProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the last entries in the storage, so a report sent later still holds the pushes that came
 * while the app was closed.
 */
public class PushLoggerImpl implements PushLogger {

    private static final String KEY_ENTRIES = "push_log";
    private static final String SEPARATOR = "\n";

    private final DataStorage dataStorage;
    private final TimeProvider timeProvider;
    private final int maxEntries;

    public PushLoggerImpl(DataStorage dataStorage, TimeProvider timeProvider, int maxEntries) {
        this.dataStorage = dataStorage;
        this.timeProvider = timeProvider;
        this.maxEntries = maxEntries;
    }

    @Override
    public void logPushReceived(String message, boolean valid) {
        log((valid ? "RECEIVED: " : "RECEIVED (not shown): ") + message);
    }

    @Override
    public void logError(String message, Throwable throwable) {
        log("ERROR: " + message + (throwable == null ? "" : " (" + throwable + ")"));
    }

    @Override
    public synchronized void log(String message) {
        // Times are formatted in the JVM default time zone with a US locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Newlines in the message become spaces, because a newline separates entries and would
        // otherwise split one message into several on reading.
        String entry = format.format(new Date(timeProvider.now())) + " " + message.replace(SEPARATOR, " ");
        List<String> entries = getEntries();
        entries.add(entry);
        // With maxEntries 3 and three stored entries, a fourth log removes the oldest so three
        // remain; a maxEntries of zero keeps none.
        while (entries.size() > maxEntries) {
            entries.remove(0);
        }
        StringBuilder sb = new StringBuilder();
        for (String e : entries) {
            if (sb.length() > 0) {
                sb.append(SEPARATOR);
            }
            sb.append(e);
        }
        dataStorage.putString(KEY_ENTRIES, sb.toString());
    }

    @Override
    public synchronized List<String> getEntries() {
        String stored = dataStorage.getString(KEY_ENTRIES, null);
        // Nothing stored gives a new empty list; the result is always a modifiable list, which log
        // relies on when it adds and removes.
        if (stored == null || stored.isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(stored.split(SEPARATOR)));
    }
}
