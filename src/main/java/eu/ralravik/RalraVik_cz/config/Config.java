package eu.ralravik.RalraVik_cz.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.ConfigChangeListener;
import eu.ralravik.sharedlib.utils.NumberUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The app's configuration store. A value is looked up in this order: a value set at run time (the
 * config feed, remote config), the system property {@code ralravik.config.<KEY>}, the string
 * resource {@code config_<key>}, the key's default. Listeners hear about run-time changes on the
 * main thread.
 */
public final class Config {

    public static final String SYSTEM_PROPERTY_PREFIX = "ralravik.config.";
    public static final String RESOURCE_PREFIX = "config_";

    private static final Map<Keys, String> values = new EnumMap<>(Keys.class);
    private static final Map<Keys, Set<ConfigChangeListener>> listeners = new EnumMap<>(Keys.class);
    private static Handler mainHandler;

    private Config() {
    }

    public static String get(Keys key) {
        synchronized (values) {
            String value = values.get(key);
            if (value != null) {
                return value;
            }
        }
        return getStatic(key);
    }

    public static int getInt(Keys key) {
        return NumberUtils.parseIntSafe(get(key), NumberUtils.parseIntSafe(key.getDefaultValue(), 0));
    }

    public static boolean getBool(Keys key) {
        return parseBool(get(key));
    }

    /**
     * Reads a JSON object value. With {@code ArrayList.class} each value is a JSON array turned
     * into a list (whole numbers become Integer); other classes take the plain JSON values. A value
     * that is no JSON object gives an empty map.
     */
    @SuppressWarnings("unchecked")
    public static <T> Map<String, T> getMap(Class<T> valueClass, Keys key) {
        Map<String, T> result = new HashMap<>();
        String raw = get(key);
        if (raw == null || raw.isEmpty()) {
            return result;
        }
        try {
            JSONObject object = new JSONObject(raw);
            Iterator<String> names = object.keys();
            while (names.hasNext()) {
                String name = names.next();
                Object value = toJava(object.get(name));
                if (valueClass.isInstance(value)) {
                    result.put(name, (T) value);
                }
            }
        } catch (JSONException e) {
            return result;
        }
        return result;
    }

    /**
     * Sets a run-time value; listeners of the key are told when the value really changes. A null
     * value drops the run-time value, so the key falls back to its static value.
     */
    public static void set(Keys key, String value) {
        String oldValue = get(key);
        synchronized (values) {
            if (value == null) {
                values.remove(key);
            } else {
                values.put(key, value);
            }
        }
        String newValue = get(key);
        if (!newValue.equals(oldValue)) {
            notifyChange(key, newValue);
        }
    }

    /**
     * Sets every known key of the map; unknown names are skipped.
     */
    public static void setAll(Map<String, String> newValues) {
        for (Map.Entry<String, String> entry : newValues.entrySet()) {
            Keys key = Keys.getByName(entry.getKey());
            if (key != null) {
                set(key, entry.getValue());
            }
        }
    }

    /**
     * Drops all run-time values, without telling listeners.
     */
    public static void reset() {
        synchronized (values) {
            values.clear();
        }
    }

    public static void addChangeListener(Keys key, ConfigChangeListener listener) {
        synchronized (listeners) {
            Set<ConfigChangeListener> keyListeners = listeners.get(key);
            if (keyListeners == null) {
                keyListeners = new CopyOnWriteArraySet<>();
                listeners.put(key, keyListeners);
            }
            keyListeners.add(listener);
        }
    }

    /**
     * Removes the listener from every key it listens to.
     */
    public static void removeChangeListener(ConfigChangeListener listener) {
        synchronized (listeners) {
            for (Set<ConfigChangeListener> keyListeners : listeners.values()) {
                keyListeners.remove(listener);
            }
        }
    }

    public static boolean parseBool(String value) {
        if (value == null) {
            return false;
        }
        String trimmed = value.trim();
        return trimmed.equals("1") || trimmed.equalsIgnoreCase("true") || trimmed.equalsIgnoreCase("on")
                || trimmed.equalsIgnoreCase("yes");
    }

    private static String getStatic(Keys key) {
        String property = System.getProperty(SYSTEM_PROPERTY_PREFIX + key.name());
        if (property != null) {
            return property;
        }
        String resource = getResourceValue(key);
        if (resource != null) {
            return resource;
        }
        return key.getDefaultValue();
    }

    private static String getResourceValue(Keys key) {
        Context context = App.getContext();
        if (context == null) {
            return null;
        }
        int id = context.getResources().getIdentifier(RESOURCE_PREFIX + key.name().toLowerCase(Locale.ROOT), "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    private static void notifyChange(Keys key, final String newValue) {
        final Set<ConfigChangeListener> keyListeners;
        synchronized (listeners) {
            keyListeners = listeners.get(key);
        }
        if (keyListeners == null || keyListeners.isEmpty()) {
            return;
        }
        Runnable notifier = new Runnable() {
            @Override
            public void run() {
                for (ConfigChangeListener listener : keyListeners) {
                    listener.onChange(newValue);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifier.run();
        } else {
            getMainHandler().post(notifier);
        }
    }

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static Object toJava(Object json) throws JSONException {
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            ArrayList<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.get(i)));
            }
            return list;
        }
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new HashMap<>();
            Iterator<String> names = object.keys();
            while (names.hasNext()) {
                String name = names.next();
                map.put(name, toJava(object.get(name)));
            }
            return map;
        }
        if (json instanceof Long && (Long) json <= Integer.MAX_VALUE && (Long) json >= Integer.MIN_VALUE) {
            return ((Long) json).intValue();
        }
        if (json == JSONObject.NULL) {
            return null;
        }
        return json;
    }
}
