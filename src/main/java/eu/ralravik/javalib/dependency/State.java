package eu.ralravik.javalib.dependency;

/**
 * Saved state kept in a platform storage S (a Bundle on Android).
 */
public interface State<S> {

    S getStorage();

    void putString(String key, String value);

    String getString(String key);

    void putInt(String key, int value);

    int getInt(String key, int defaultValue);

    void putLong(String key, long value);

    long getLong(String key, long defaultValue);

    void putBoolean(String key, boolean value);

    boolean getBoolean(String key, boolean defaultValue);

    /**
     * Nests another state of the same storage type under the key.
     */
    void putState(String key, State<S> state);

    /**
     * The state nested under the key, or null when there is none.
     */
    State<S> getState(String key);
}
