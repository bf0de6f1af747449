package eu.ralravik.sharedlib.utils;

/**
 * Number parsing for feed values that may be missing or malformed.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    /**
     * The value as an int, or 0 when it is null, empty or not a number.
     */
    public static int parseIntSafe(String value) {
        return parseIntSafe(value, 0);
    }

    public static int parseIntSafe(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLongSafe(String value, long defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
