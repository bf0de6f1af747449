/*
 * Converts org.json objects and arrays into HashMaps and ArrayLists and back, recursing through
 * nesting via fromJson and toJsonValue. JSON null becomes Java null and turns back into
 * JSONObject.NULL; strings, numbers and booleans pass through as they are. For example
 * {"a":[1,null,{"b":true}]} becomes a map with a mapped to a list of 1, null and a map of b to
 * true.
 */
package eu.ralravik.RalraVik_cz.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Converts between JSON text and plain collections; nested objects and arrays become nested maps
 * and lists.
 */
public final class JsonHelper {

    private JsonHelper() {
    }

    public static Map<String, Object> toMap(String json) throws JSONException {
        // Malformed text, or text that is not an object, throws JSONException from the parse.
        return toMap(new JSONObject(json));
    }

    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        // A HashMap, so the key order of the JSON text is not kept.
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, fromJson(object.get(key)));
        }
        return map;
    }

    public static List<Object> toList(String json) throws JSONException {
        return toList(new JSONArray(json));
    }

    public static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(fromJson(array.get(i)));
        }
        return list;
    }

    public static JSONArray toJSON(Collection<?> collection) throws JSONException {
        JSONArray array = new JSONArray();
        for (Object value : collection) {
            array.put(toJsonValue(value));
        }
        return array;
    }

    public static JSONObject toJSON(Map<String, ?> map) throws JSONException {
        JSONObject object = new JSONObject();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            object.put(entry.getKey(), toJsonValue(entry.getValue()));
        }
        return object;
    }

    /**
     * Maps are cast to String-keyed maps without a check, so any nested map must have String keys.
     */
    @SuppressWarnings("unchecked")
    private static Object toJsonValue(Object value) throws JSONException {
        if (value instanceof Map) {
            return toJSON((Map<String, ?>) value);
        }
        if (value instanceof Collection) {
            return toJSON((Collection<?>) value);
        }
        // Null is turned into JSONObject.NULL because putting a plain null into a JSONObject
        // removes the key instead of storing it.
        return value == null ? JSONObject.NULL : value;
    }

    private static Object fromJson(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return toList((JSONArray) value);
        }
        return value == JSONObject.NULL ? null : value;
    }
}
