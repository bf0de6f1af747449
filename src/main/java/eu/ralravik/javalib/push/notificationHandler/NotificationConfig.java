/*
 * Holds one push's fields; the getters return them as given, with the lists and the map behind
 * read-only views.
 */
package eu.ralravik.javalib.push.notificationHandler;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One received push: its type, text, the channels and settings it was sent for, and its raw data.
 */
public class NotificationConfig {

    /**
     * Type, message, sign and event id are stored without checks and may be null.
     */
    private final String type;
    private final String message;
    private final String sign;
    private final String eventId;
    private final List<String> channels;
    private final List<String> settings;
    private final Map<String, String> data;

    public NotificationConfig(String type, String message, String sign, String eventId, List<String> channels, List<String> settings, Map<String, String> data) {
        this.type = type;
        this.message = message;
        this.sign = sign;
        this.eventId = eventId;
        // Null lists and maps become empty ones, so their getters never return null; the views
        // wrap the caller's collections without copying, so later changes by the caller still show
        // through.
        this.channels = channels == null ? Collections.<String>emptyList() : Collections.unmodifiableList(channels);
        this.settings = settings == null ? Collections.<String>emptyList() : Collections.unmodifiableList(settings);
        this.data = data == null ? Collections.<String, String>emptyMap() : Collections.unmodifiableMap(data);
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Identifies the push; a later push with the same sign replaces its notification.
     */
    public String getSign() {
        return sign;
    }

    public String getEventId() {
        return eventId;
    }

    public List<String> getChannels() {
        return channels;
    }

    public List<String> getSettings() {
        return settings;
    }

    public Map<String, String> getData() {
        return data;
    }
}
