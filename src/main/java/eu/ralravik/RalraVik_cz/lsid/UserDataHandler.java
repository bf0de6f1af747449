package eu.ralravik.RalraVik_cz.lsid;

/**
 * Reads and edits the user's account data by dot-separated keys.
 */
interface UserDataHandler {

    Object getData(String key);

    /**
     * Stages a change; storeData sends the staged changes.
     */
    void updateData(StorageEntry object, String key);

    void storeData();
}
