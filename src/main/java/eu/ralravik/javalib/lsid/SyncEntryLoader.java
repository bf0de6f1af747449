package eu.ralravik.javalib.lsid;

import eu.ralravik.javalib.dependency.json.JSONObject;

import java.util.Collection;

/**
 * Turns synced account data into entries and back.
 */
public interface SyncEntryLoader {

    /**
     * The entries found in the account data; loading also applies them.
     */
    Collection<SyncEntry> loadFrom(JSONObject syncEntries);

    /**
     * The entries holding the current local values.
     */
    Collection<SyncEntry> loadActual();

    /**
     * The entry written first, under no key, to create the synced scope.
     */
    SyncEntry getInitEntry();
}
