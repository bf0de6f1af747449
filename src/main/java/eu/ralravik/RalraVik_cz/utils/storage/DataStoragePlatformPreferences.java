/*
 * Implements DataStoragePlatform over a private SharedPreferences file named by the caller. Reads
 * go straight to the preferences, while puts and removes are queued on one Editor and take effect
 * only when writeData runs. String lists are stored as a single JSON array string through Gson.
 */
package eu.ralravik.RalraVik_cz.utils.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import eu.ralravik.sharedlib.utils.storage.DataStoragePlatform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class DataStoragePlatformPreferences implements DataStoragePlatform {

    private final SharedPreferences prefs;
    /**
     * Created once and reused, so pending changes from every put and remove pile up until the next
     * writeData.
     */
    private final SharedPreferences.Editor prefsEditor;

    public DataStoragePlatformPreferences(Context context, String preferenceFileKey) {
        prefs = context.getSharedPreferences(preferenceFileKey, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    @Override
    public boolean contains(String key) {
        return prefs.contains(key);
    }

    @Override
    public void remove(String key) {
        prefsEditor.remove(key);
    }

    @Override
    public boolean writeData(boolean async) {
        if (async) {
            prefsEditor.apply();
            return true;
        }
        return prefsEditor.commit();
    }

    @Override
    public Set<String> getSetString(String key, Set<String> fallback) {
        return prefs.getStringSet(key, fallback);
    }

    @Override
    public void putSetString(String key, Set<String> value) {
        prefsEditor.putStringSet(key, value);
    }

    @Override
    public List<String> getListString(String key, List<String> fallback) {
        // A missing key returns the fallback. Otherwise the stored JSON is parsed into a new
        // mutable ArrayList, e.g. ["a","b"] gives [a, b].
        String str = prefs.getString(key, null);
        if ( str == null ) {
            return fallback;
        } else {
            return new ArrayList<>(Arrays.asList(new Gson().fromJson(str, String[].class)));
        }
    }

    @Override
    public void putListString(String key, List<String> value) {
        String str = new Gson().toJson(value);
        prefsEditor.putString(key, str);
    }
}
