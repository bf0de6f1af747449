package eu.ralravik.sharedlib.push;

import eu.ralravik.sharedlib.utils.storage.DataStoragePlatform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tags of the notifications shown for each event, so muting an event can cancel all of them.
 * With a storage the tags outlive the process, as the notifications do; without one they are kept
 * in memory.
 */
public class NotificationsDisabledPushedList {

    private static final String KEY_PREFIX = "notifications_pushed_";

    private final DataStoragePlatform storage;
    private final Map<String, List<String>> memory = new HashMap<>();

    public NotificationsDisabledPushedList() {
        this(null);
    }

    public NotificationsDisabledPushedList(DataStoragePlatform storage) {
        this.storage = storage;
    }

    public synchronized void addNotification(String eventId, String tag) {
        List<String> tags = new ArrayList<>(getNotifications(eventId));
        if (tags.contains(tag)) {
            return;
        }
        tags.add(tag);
        if (storage == null) {
            memory.put(eventId, tags);
        } else {
            storage.putListString(KEY_PREFIX + eventId, tags);
            storage.writeData(true);
        }
    }

    /**
     * Never null.
     */
    public synchronized List<String> getNotifications(String eventId) {
        List<String> tags = storage == null
                ? memory.get(eventId)
                : storage.getListString(KEY_PREFIX + eventId, null);
        return tags == null ? new ArrayList<String>() : new ArrayList<>(tags);
    }

    public synchronized void removeNotifications(String eventId) {
        if (storage == null) {
            memory.remove(eventId);
        } else {
            storage.remove(KEY_PREFIX + eventId);
            storage.writeData(true);
        }
    }
}
