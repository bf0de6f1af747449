/*
 * Implements State<Bundle> on top of one Bundle: each put and get forwards to the Bundle method of
 * the same type, and getters return the given default when the key is absent. Nested states are
 * stored as the Bundle of the nested state and read back by wrapping that Bundle in a new
 * AdvancedSaveState.
 */
package eu.ralravik.RalraVik_cz.dependency;

import android.os.Bundle;

import eu.ralravik.javalib.dependency.State;

/**
 * Saved state kept in a bundle, so it goes into an activity's or a fragment's saved instance
 * state. Nested states are nested bundles.
 */
public class AdvancedSaveState implements State<Bundle> {

    private final Bundle storage;

    public AdvancedSaveState() {
        this(new Bundle());
    }

    /**
     * @param storage the bundle to read and write; null starts an empty one
     */
    public AdvancedSaveState(Bundle storage) {
        // A null bundle is replaced here, so storage is never null and no method needs a null
        // check.
        this.storage = storage != null ? storage : new Bundle();
    }

    @Override
    public Bundle getStorage() {
        return storage;
    }

    @Override
    public void putString(String key, String value) {
        storage.putString(key, value);
    }

    @Override
    public String getString(String key) {
        return storage.getString(key);
    }

    @Override
    public void putInt(String key, int value) {
        storage.putInt(key, value);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return storage.getInt(key, defaultValue);
    }

    @Override
    public void putLong(String key, long value) {
        storage.putLong(key, value);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return storage.getLong(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        storage.putBoolean(key, value);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return storage.getBoolean(key, defaultValue);
    }

    @Override
    public void putState(String key, State<Bundle> state) {
        // A null state stores a null entry under the key, which getState then returns as null.
        storage.putBundle(key, state != null ? state.getStorage() : null);
    }

    @Override
    public State<Bundle> getState(String key) {
        Bundle nested = storage.getBundle(key);
        // Returns null, not an empty state, when the key is missing or holds null.
        return nested != null ? new AdvancedSaveState(nested) : null;
    }
}
