/*
 * Converts between a JSON object of synced settings and SyncEntry objects, recognising only the
 * "sortByTime" key. That key mirrors the listener's selected sort: true means START_TIME, false
 * means LEAGUE_NAME. loadFrom applies each incoming value to the listener as a side effect while
 * collecting it, and loadActual builds the same single entry from the listener's current sort.
 */
package eu.ralravik.javalib.utils.settings;

import eu.ralravik.javalib.data.event.sort.SortBy;
import eu.ralravik.javalib.dependency.json.JSONException;
import eu.ralravik.javalib.dependency.json.JSONObject;
import eu.ralravik.javalib.lsid.StorageEntryType;
import eu.ralravik.javalib.lsid.SyncEntry;
import eu.ralravik.javalib.lsid.SyncEntryLoader;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SyncEntryLoaderImpl implements SyncEntryLoader {

    public static final String KEY_SORT_BY_TIME = "sortByTime";

    /**
     * getInitEntry returns this instance with an empty key, JSONOBJECT type and value false.
     */
    private SyncEntry<Boolean> initEntry = new SyncEntry<Boolean>("", StorageEntryType.JSONOBJECT, false);
    private final SyncEntryLoadListener syncEntryLoadListener;

    public SyncEntryLoaderImpl(SyncEntryLoadListener syncEntryLoadListener) {
        this.syncEntryLoadListener = syncEntryLoadListener;
    }

    @Override
    public Collection<SyncEntry> loadFrom(JSONObject syncEntries) {
        Set<SyncEntry> retval = new HashSet<SyncEntry>();
        // A key whose getString fails is logged and skipped, so the remaining keys are still read.
        Iterator<String> iterator = syncEntries.keys();
        while (iterator.hasNext()) {
            String entry = iterator.next();
            try {
                SyncEntry syncEntry = makeEntry(entry, syncEntries.getString(entry));
                if (syncEntry != null) {
                    retval.add(syncEntry);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return retval;
    }

    private SyncEntry makeEntry(String entry, String entryValues) {
        // Any other key yields null and is left out of the result.
        if (!entry.equals(KEY_SORT_BY_TIME)) {
            return null;
        }
        // Boolean.valueOf yields true only for "true" in any letter case. Any other text, such as
        // "1" or "yes", becomes false and selects LEAGUE_NAME.
        SyncEntry syncEntry = new SyncEntry(entry, StorageEntryType.BOOL, Boolean.valueOf(entryValues));
        if (syncEntry.getKey().equals(KEY_SORT_BY_TIME)) {
            if ((Boolean) syncEntry.getValue()) {
                syncEntryLoadListener.setSelectedSort(SortBy.START_TIME);
            } else {
                syncEntryLoadListener.setSelectedSort(SortBy.LEAGUE_NAME);
            }
            return syncEntry;
        }
        return syncEntry;
    }

    @Override
    public Collection<SyncEntry> loadActual() {
        SyncEntry syncEntry = new SyncEntry<Boolean>(KEY_SORT_BY_TIME, StorageEntryType.BOOL, null);
        // Any sort other than START_TIME is stored as false, so loading it back through loadFrom
        // gives LEAGUE_NAME.
        if (syncEntryLoadListener.getSelectedSort() == SortBy.START_TIME) {
            syncEntry.setValue(true);
        } else {
            syncEntry.setValue(false);
        }
        Set<SyncEntry> actual = new HashSet<SyncEntry>();
        actual.add(syncEntry);
        return actual;
    }

    @Override
    public SyncEntry getInitEntry() {
        return initEntry;
    }

}
