/*
 * Wraps one private SharedPreferences file named at construction. Reads go straight to the
 * preferences; every write goes through edit, which either adds to the open mass editor or opens,
 * fills and applies an editor of its own. Changes held in an editor are not visible to reads until
 * it is applied, so between beginMassEdit and endMassEditMode reads return the old values.
 */
package eu.ralravik.RalraVik_cz.storage;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A named key/value store kept in the app's shared preferences. Between beginMassEdit and
 * endMassEditMode the changes are collected and written together.
 */
public class DataStorage implements eu.ralravik.javalib.storage.DataStorage {

    private final SharedPreferences preferences;
    /**
     * Null outside a mass edit; read and replaced only under this object's lock.
     */
    private SharedPreferences.Editor massEditor;

    public DataStorage(String name, Context context) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public synchronized void beginMassEdit() {
        // A second begin keeps the open editor, so its changes are not lost; one end call then
        // applies everything and closes the batch, however many begins there were.
        if (massEditor == null) {
            massEditor = preferences.edit();
        }
    }

    public synchronized void endMassEditMode() {
        if (massEditor != null) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background; the field is then cleared so later writes apply one by one again.
            massEditor.apply();
            massEditor = null;
        }
    }

    /**
     * Synchronized with begin and end, so a write cannot land in an editor that endMassEditMode is
     * applying and dropping at the same moment.
     */
    private synchronized void edit(EditAction action) {
        if (massEditor != null) {
            action.apply(massEditor);
        } else {
            SharedPreferences.Editor editor = preferences.edit();
            action.apply(editor);
            editor.apply();
        }
    }

    private interface EditAction {
        void apply(SharedPreferences.Editor editor);
    }

    @Override
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    @Override
    public void remove(final String key) {
        edit(editor -> editor.remove(key));
    }

    @Override
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    @Override
    public void putString(final String key, final String value) {
        edit(editor -> editor.putString(key, value));
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    @Override
    public void putInt(final String key, final int value) {
        edit(editor -> editor.putInt(key, value));
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    @Override
    public void putLong(final String key, final long value) {
        edit(editor -> editor.putLong(key, value));
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public void putBoolean(final String key, final boolean value) {
        edit(editor -> editor.putBoolean(key, value));
    }

    /**
     * The stored JSON object, or the default when none is stored or it does not parse.
     */
    public JSONObject getJSONobject(String key, JSONObject defaultValue) {
        String value = preferences.getString(key, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public void putJSONobject(String key, JSONObject value) {
        // putString with null removes the key, so storing a null object deletes the entry and
        // getJSONobject then returns its default.
        putString(key, value == null ? null : value.toString());
    }
}
