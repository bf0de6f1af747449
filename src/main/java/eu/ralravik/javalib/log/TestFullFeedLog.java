package eu.ralravik.javalib.log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the last parsed feeds, feed rows and event infos, so they can be sent along with a crash
 * report.
 */
public final class TestFullFeedLog {

    private static final LogQueue parsedFeedsLogQueue = new LogQueue(5);
    private static final LogQueue parsedFeedRowsLogQueue = new LogQueue(20);
    private static final LogQueue eventInfoLogQueue = new LogQueue(20);

    private TestFullFeedLog() {
    }

    public static LogQueue getParsedFeedsLogQueue() {
        return parsedFeedsLogQueue;
    }

    public static LogQueue getParsedFeedRowsLogQueue() {
        return parsedFeedRowsLogQueue;
    }

    public static LogQueue getEventInfoLogQueue() {
        return eventInfoLogQueue;
    }

    /**
     * Holds at most capacity entries; adding to a full queue drops the oldest one.
     */
    public static final class LogQueue {

        private final int capacity;
        private final ArrayDeque<String> queue = new ArrayDeque<>();

        LogQueue(int capacity) {
            this.capacity = capacity;
        }

        public synchronized void add(String entry) {
            if (queue.size() == capacity) {
                queue.pollFirst();
            }
            queue.addLast(String.valueOf(entry));
        }

        /**
         * A copy, oldest entry first.
         */
        public synchronized List<String> getQueue() {
            return new ArrayList<>(queue);
        }
    }
}
