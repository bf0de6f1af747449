/*
 * Typed reads and writes of values under string keys, with a default given on each read.
 */
package eu.ralravik.javalib.storage;

/**
 * Persistent key-value storage.
 */
public interface DataStorage {

    /**
     * Lets a caller tell a missing key from a stored default.
     */
    boolean contains(String key);

    void remove(String key);

    String getString(String key, String defaultValue);

    void putString(String key, String value);

    int getInt(String key, int defaultValue);

    void putInt(String key, int value);

    long getLong(String key, long defaultValue);

    void putLong(String key, long value);

    boolean getBoolean(String key, boolean defaultValue);

    void putBoolean(String key, boolean value);
}
