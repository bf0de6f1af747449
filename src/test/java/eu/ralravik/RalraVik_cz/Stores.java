package eu.ralravik.RalraVik_cz;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

/**
 * What a new process of the app would not have: the favourites stores' in-memory state. They
 * must then read what they stored.
 */
final class Stores {

    static void forgetInMemory() throws Exception {
        set(MyGames.class, "loaded", false);
        ((Map<?, ?>) get(MyGames.class, "games")).clear();
        set(MyLeagues.class, "loaded", false);
        ((Collection<?>) get(MyLeagues.class, "leagues")).clear();
    }

    private static Object get(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
