package eu.ralravik.javalib.utils.settings;

import eu.ralravik.javalib.data.event.sort.SortBy;

/**
 * Reads and applies the settings that are synced with the user account.
 */
public interface SyncEntryLoadListener {

    SortBy getSelectedSort();

    void setSelectedSort(SortBy sortBy);
}
