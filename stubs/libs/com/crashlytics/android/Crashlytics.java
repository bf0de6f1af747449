// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics), which the registry doesn't serve.
// Nothing is sent: the log lines (the latest ones, like the real log buffer) and the custom keys are
// kept in memory.
package com.crashlytics.android;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Crashlytics {

    private static final int MAX_LOG_LINES = 500;
    private static final ArrayDeque<String> logLines = new ArrayDeque<>();
    private static final Map<String, Object> keys = new HashMap<>();

    private Crashlytics() {
    }

    /** Keeps the line as "P/tag: msg", P being the priority letter (D, I, W, E ...). */
    public static void log(int priority, String tag, String msg) {
        String line = priorityLetter(priority) + "/" + tag + ": " + msg;
        synchronized (logLines) {
            if (logLines.size() == MAX_LOG_LINES) {
                logLines.removeFirst();
            }
            logLines.addLast(line);
        }
    }

    public static void setInt(String key, int value) {
        synchronized (keys) {
            keys.put(key, value);
        }
    }

    public static void setString(String key, String value) {
        synchronized (keys) {
            keys.put(key, value);
        }
    }

    public static List<String> getLogLines() {
        synchronized (logLines) {
            return Collections.unmodifiableList(new ArrayList<>(logLines));
        }
    }

    public static Map<String, Object> getKeys() {
        synchronized (keys) {
            return Collections.unmodifiableMap(new HashMap<>(keys));
        }
    }

    private static String priorityLetter(int priority) {
        switch (priority) {
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
                return "D";
            case Log.INFO:
                return "I";
            case Log.WARN:
                return "W";
            case Log.ERROR:
                return "E";
            case Log.ASSERT:
                return "A";
            default:
                return String.valueOf(priority);
        }
    }
}
