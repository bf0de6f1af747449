package eu.ralravik.RalraVik_cz.view.event.list;

/**
 * What the empty screen shows: an image (0 for none), a message and, when a day listener is set,
 * buttons to the previous and next day with their dates.
 */
public class EmptyScreenModel {
    private final int imageResource;
    private final String message;
    private final EmptyScreenManager.OnDayChangeListener onDayChangeListener;
    private final int day;
    private final String previousDayLabel;
    private final String nextDayLabel;

    EmptyScreenModel(int imageResource, String message, EmptyScreenManager.OnDayChangeListener onDayChangeListener,
                     int day, String previousDayLabel, String nextDayLabel) {
        this.imageResource = imageResource;
        this.message = message;
        this.onDayChangeListener = onDayChangeListener;
        this.day = day;
        this.previousDayLabel = previousDayLabel;
        this.nextDayLabel = nextDayLabel;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getMessage() {
        return message;
    }

    public EmptyScreenManager.OnDayChangeListener getOnDayChangeListener() {
        return onDayChangeListener;
    }

    /**
     * The day the list shows (0 today).
     */
    public int getDay() {
        return day;
    }

    public String getPreviousDayLabel() {
        return previousDayLabel;
    }

    public String getNextDayLabel() {
        return nextDayLabel;
    }
}
