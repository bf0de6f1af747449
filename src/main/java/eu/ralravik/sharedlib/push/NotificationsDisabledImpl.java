/*
 * Keeps a map from event id to a mute window {from, to} in UTC seconds. It is loaded from platform
 * storage at construction and written back after each change, as "id;from;to" strings. Each write
 * first drops windows whose end is not after now, from memory and storage alike. Public methods
 * synchronize on the instance, and listeners hear of a change only after the write.
 */
package eu.ralravik.sharedlib.push;

import eu.ralravik.sharedlib.utils.storage.DataStoragePlatform;
import eu.ralravik.sharedlib.utils.time.TimeFactoryImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the muted events in the platform storage; windows that have ended are dropped whenever the
 * list is written.
 */
public class NotificationsDisabledImpl implements NotificationsDisabled {

    private static final String KEY_DISABLED = "notifications_disabled_events";

    private final DataStoragePlatform storage;
    private final TimeFactoryImpl timeFactory;
    /**
     * Event id to {from, to}.
     */
    private final Map<String, long[]> disabled = new LinkedHashMap<>();
    private final List<OnChangeListener> listeners = new ArrayList<>();

    public NotificationsDisabledImpl(DataStoragePlatform storage, TimeFactoryImpl timeFactory) {
        this.storage = storage;
        this.timeFactory = timeFactory;
        // Entries without exactly three parts or with non-numeric times are skipped. Windows that
        // have already ended are loaded and only dropped on the next write.
        for (String entry : storage.getListString(KEY_DISABLED, new ArrayList<String>())) {
            String[] parts = entry.split(";");
            if (parts.length == 3) {
                try {
                    disabled.put(parts[0], new long[]{Long.parseLong(parts[1]), Long.parseLong(parts[2])});
                } catch (NumberFormatException e) {
                    // A damaged entry is dropped with the next write.
                }
            }
        }
    }

    @Override
    public synchronized void disableEvent(String eventId, long from, long to) {
        if (eventId == null) {
            return;
        }
        disabled.put(eventId, new long[]{from, to});
        write();
        notifyChange(eventId);
    }

    @Override
    public synchronized void enableEvent(String eventId) {
        // Removing an unknown or null id changes nothing, so there is no write and no
        // notification.
        if (disabled.remove(eventId) != null) {
            write();
            notifyChange(eventId);
        }
    }

    @Override
    public synchronized boolean isDisabled(String eventId) {
        long[] window = eventId == null ? null : disabled.get(eventId);
        if (window == null) {
            return false;
        }
        long now = timeFactory.currentTimeUTC().getSecondsUTC();
        // The start is inclusive and the end exclusive: for the window {100, 200}, now 100 gives
        // true and now 200 gives false.
        return now >= window[0] && now < window[1];
    }

    @Override
    public synchronized void addOnChangeListener(OnChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public synchronized void removeOnChangeListener(OnChangeListener listener) {
        listeners.remove(listener);
    }

    private void write() {
        long now = timeFactory.currentTimeUTC().getSecondsUTC();
        List<String> entries = new ArrayList<>();
        // The loop runs over a copy because it removes from the map. Removing from the map while
        // iterating its own entry set would throw ConcurrentModificationException.
        for (Map.Entry<String, long[]> e : new ArrayList<>(disabled.entrySet())) {
            if (e.getValue()[1] <= now) {
                disabled.remove(e.getKey());
                continue;
            }
            entries.add(e.getKey() + ";" + e.getValue()[0] + ";" + e.getValue()[1]);
        }
        storage.putListString(KEY_DISABLED, entries);
        storage.writeData(true);
    }

    private void notifyChange(String eventId) {
        // A copy is iterated so a listener may add or remove listeners inside onChange without
        // breaking the loop.
        for (OnChangeListener listener : new ArrayList<>(listeners)) {
            listener.onChange(eventId);
        }
    }
}
