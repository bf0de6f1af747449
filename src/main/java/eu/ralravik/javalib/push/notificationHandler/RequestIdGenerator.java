package eu.ralravik.javalib.push.notificationHandler;

public interface RequestIdGenerator {

    /**
     * A new id for a notification's intents; no two calls give the same id.
     */
    long nextId();
}
