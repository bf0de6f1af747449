package eu.ralravik.javalib.push.notificationHandler;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts up from the start time in milliseconds, so ids stay distinct across app starts too.
 */
public class RequestIdGeneratorImpl implements RequestIdGenerator {

    private final AtomicLong lastId = new AtomicLong(System.currentTimeMillis());

    @Override
    public long nextId() {
        return lastId.incrementAndGet();
    }
}
