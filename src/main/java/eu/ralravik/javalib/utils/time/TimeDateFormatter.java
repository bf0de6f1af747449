package eu.ralravik.javalib.utils.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formats shown in the app, applied in the provider's time zone.
 */
public enum TimeDateFormatter {
    DATE("dd.MM.yyyy"),
    DATE_SHORT("dd.MM."),
    YEAR("dd.MM.yy"),
    TIME("HH:mm");

    private final String pattern;

    TimeDateFormatter(String pattern) {
        this.pattern = pattern;
    }

    public String getInTZFromMillis(TimeZoneProvider tzProvider, long millis) {
        // SimpleDateFormat is not thread-safe, so each call gets its own.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(tzProvider.getTimeZone());
        return format.format(new Date(millis));
    }

    public String getInTZFromSeconds(TimeZoneProvider tzProvider, int seconds) {
        return getInTZFromMillis(tzProvider, TimeUtils.getMillisFromSeconds(seconds));
    }
}
