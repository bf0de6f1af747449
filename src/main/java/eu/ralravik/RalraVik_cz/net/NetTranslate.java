package eu.ralravik.RalraVik_cz.net;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Translations the feeds bring with them (key and text), for texts whose wording the data server
 * decides, e.g. stage names of rare sports.
 */
public final class NetTranslate {

    private static final Map<String, String> translations = new ConcurrentHashMap<>();

    private NetTranslate() {
    }

    public static void put(String key, String text) {
        translations.put(key, text);
    }

    /**
     * Null for a key no feed translated.
     */
    public static String get(String key) {
        return translations.get(key);
    }

    /**
     * The feed's translation, or the fallback when there is none.
     */
    public static String get(String key, String fallback) {
        String text = translations.get(key);
        return text != null ? text : fallback;
    }

    public static void clear() {
        translations.clear();
    }
}
