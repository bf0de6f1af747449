/*
 * Records diagnostic values as Crashlytics custom keys. Each log method builds a value, often
 * stamped with the current time, and takes a key from getKeyAndIncrementCursor. It then passes
 * both to logInt or logString, which drop the write while disabled is set. Categories in Types
 * with several slots rotate through numbered keys, so the most recent values of one kind sit side
 * by side. init routes user login, logout and registration through the same path.
 */
package eu.ralravik.RalraVik_cz.utils.fabric;

import android.text.format.DateFormat;

import com.crashlytics.android.Crashlytics;

import eu.ralravik.RalraVik_cz.lsid.User;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CustomKeys {

    /**
     * Single holder of the cursor map; every static method goes through it.
     */
    private static CustomKeys customKeys = new CustomKeys();
    /**
     * Checked in logInt and logString after the key is chosen, so cursors still advance while
     * disabled, except in logLastPush, which returns first.
     */
    private static boolean disabled = false;
    /**
     * Last slot number used for each multi-slot type; a type has no entry until it is first
     * logged.
     */
    private final Map<Types, Integer> fieldCursor = new HashMap<>();
    private final Object lock = new Object();

    /**
     * Registers a user listener: login, logout and registration each record a status with the time
     * under the USER keys, while onChange records nothing.
     */
    public static void init() {
        User.getInstance().addUserCallback(new User.UserCallback() {
            @Override
            public void onLogin() {
                super.onLogin();
                logUserStatus(Status.USER_LOGIN);
            }

            @Override
            public void onLogout() {
                super.onLogout();
                logUserStatus(Status.USER_LOGOUT);
            }

            @Override
            public void onChange() {
                super.onChange();
            }

            @Override
            public void onRegistrationSuccess() {
                super.onRegistrationSuccess();
                logUserStatus(Status.USER_REGISTER);
            }
        });
    }

    public static void logHeapCleaner(String entityClass, int event) {
        Types type;
        switch (entityClass) {
            case "Participant":
                type = Types.HEAP_PARTICIPANT;
                break;

            case "EventEntity":
                type = Types.HEAP_EVENT;
                break;

            case "LeagueEntity":
                type = Types.HEAP_LEAGUE;
                break;

            // Any other entity class name is ignored, and no key or cursor is touched.
            default:
                return;
        }

        logInt(customKeys.getKeyAndIncrementCursor(type), event);
    }

    /**
     * The value uses the enum constant name, not getCode, e.g. USER_LOGIN_ followed by the
     * formatted time.
     */
    private static void logUserStatus(Status event) {
        logString(customKeys.getKeyAndIncrementCursor(Types.USER), event + "_" + customKeys.getCurrentTimeFormated());
    }

    public static void logMygamesCount(int count) {
        logInt(customKeys.getKeyAndIncrementCursor(Types.MYGAMES_COUNT), count);
    }

    public static void logMyleaguesCount(int count) {
        logInt(customKeys.getKeyAndIncrementCursor(Types.MYLEAGUES_COUNT), count);
    }

    public static void logMyteamsCount(int count) {
        logInt(customKeys.getKeyAndIncrementCursor(Types.MYTEAMS_COUNT), count);
    }

    public static void logActivity(String name, Status status) {
        logString(customKeys.getKeyAndIncrementCursor(Types.ACTIVITY), String.format(Locale.US, "%s: %s, %s", name, status.getCode(), customKeys.getCurrentTimeFormated()));
    }

    public static void logFragment(String name, Status status) {
        logString(customKeys.getKeyAndIncrementCursor(Types.FRAGMENT), String.format(Locale.US, "%s: %s, %s", name, status.getCode(), customKeys.getCurrentTimeFormated()));
    }

    public static void logContext(String name, Status status) {
        logString(customKeys.getKeyAndIncrementCursor(Types.CONTEXT), String.format(Locale.US, "%s: %s, %s", name, status.getCode(), customKeys.getCurrentTimeFormated()));
    }

    public static void logLastPush() {
        if (disabled) {
            return;
        }

        logString(customKeys.getKeyAndIncrementCursor(Types.LAST_PUSH_MESSAGE), "" + customKeys.getCurrentTimeFormated());
    }

    public static void logMidnightRefresh() {
        logString(customKeys.getKeyAndIncrementCursor(Types.MIDNIGHT_REFRESH), "" + customKeys.getCurrentTimeFormated());
    }

    private static void logInt(String key, int value) {
        if (disabled) {
            return;
        }
        Crashlytics.setInt(key, value);
    }

    private static void logString(String key, String value) {
        if (disabled) {
            return;
        }
        Crashlytics.setString(key, value);
    }

    private CustomKeys() {
    }

    /**
     * Returns the key for the next slot of a type; single-slot types always get the bare constant
     * name, so each call overwrites the same key.
     */
    private String getKeyAndIncrementCursor(Types type) {
        String base = type.name();
        int fieldCount = type.getFieldCount();
        if (fieldCount == 1) {
            return base;
        }

        Integer cursor;
        // The lock makes the read, increment and write of a cursor one step, so concurrent callers
        // do not get the same slot from one advance.
        synchronized (lock) {
            // First use starts at slot 1; later calls step forward and wrap after the last slot,
            // so ACTIVITY (10 slots) runs ACTIVITY_01 to ACTIVITY_10, then back to ACTIVITY_01.
            if (!fieldCursor.containsKey(type)) {
                cursor = 1;
                fieldCursor.put(type, cursor);
            } else {
                cursor = fieldCursor.get(type) + 1;
                if (cursor > type.getFieldCount()) {
                    cursor = 1;
                }
                fieldCursor.put(type, cursor);
            }
        }
        // Single digits get a leading zero, e.g. USER slot 3 gives USER_03, while FRAGMENT slot 10
        // gives FRAGMENT_10.
        return base + "_" + (cursor < 10 ? "0" : "") + cursor;
    }

    private CharSequence getCurrentTimeFormated() {
        // "HH" is a 0–23 hour, so afternoon and evening times differ from morning times.
        return DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    public static void disable() {
        disabled = true;
    }

    public static void enable() {
        disabled = false;
    }

    public enum Status {
        CREATE("create"), RESUME("resume"), PAUSE("pause"), STOP("stop"),
        USER_LOGIN("user_login"), USER_LOGOUT("user_logout"), USER_REGISTER("user_register");
        private final String statusCode;

        Status(String statusCode) {
            this.statusCode = statusCode;
        }

        public String getCode() {
            return statusCode;
        }
    }

    /**
     * Key categories and how many rotating slots each has; a count of 1 means one fixed key named
     * after the constant.
     */
    private enum Types {

        CONTEXT(10), ACTIVITY(10), MIDNIGHT_REFRESH(10),
        MYGAMES_COUNT(1), MYTEAMS_COUNT(1), MYLEAGUES_COUNT(1),
        LAST_PUSH_MESSAGE(10), FRAGMENT(10),
        USER(5),
        HEAP_PARTICIPANT(1),
        HEAP_EVENT(1),
        HEAP_LEAGUE(1);
        private final int fieldCount;

        Types(int fieldCount) {
            this.fieldCount = fieldCount;
        }

        public int getFieldCount() {
            return fieldCount;
        }
    }
}
