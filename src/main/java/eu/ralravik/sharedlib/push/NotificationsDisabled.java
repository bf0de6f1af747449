package eu.ralravik.sharedlib.push;

/**
 * Events whose notifications the user muted, each for a time window in UTC seconds.
 */
public interface NotificationsDisabled {

    interface OnChangeListener {
        void onChange(String eventId);
    }

    /**
     * Mutes the event from `from` (0: at once) until `to`.
     */
    void disableEvent(String eventId, long from, long to);

    void enableEvent(String eventId);

    /**
     * True only while the event's window lasts.
     */
    boolean isDisabled(String eventId);

    void addOnChangeListener(OnChangeListener listener);

    void removeOnChangeListener(OnChangeListener listener);
}
