package eu.ralravik.javalib.push.logger;

import java.util.List;

/**
 * A short history of push events, sent along with feedback and debug reports.
 */
public interface PushLogger {

    void logPushReceived(String message, boolean valid);

    void logError(String message, Throwable throwable);

    void log(String message);

    /**
     * The kept entries, oldest first.
     */
    List<String> getEntries();
}
