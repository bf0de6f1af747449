/*
 * Connects a SyncEntryLoader to the lsid user data under one scope. init builds and registers a
 * HandlerWrapper, whose HashMap container holds SyncEntry objects keyed by their key. When the
 * wrapper loads, the loader turns the scope's JSON object into entries. save first refreshes the
 * container from loadActual and then, only when a user is logged in, writes the entries back
 * through the wrapper's user data handler. init must run before save or destroy does any work,
 * because handler stays null until then.
 */
package eu.ralravik.RalraVik_cz.lsid;

import eu.ralravik.RalraVik_cz.dependency.JSONWrapper;
import eu.ralravik.javalib.lsid.SyncEntry;
import eu.ralravik.javalib.lsid.SyncEntryLoader;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Use for sync simple data with lsId.
 */
public final class SyncDataHandler {

    private HandlerWrapper handler;

    private final String scope;
    private final SyncEntryLoader syncEntryLoader;

    public SyncDataHandler(String scope, SyncEntryLoader syncEntryLoader) {
        this.scope = scope;
        this.syncEntryLoader = syncEntryLoader;
    }

    public void init() {
        handler = new HandlerWrapper(scope, this);
        handler.register();
    }

    public void save() {
        loadSyncEntries();
        if (User.getInstance().loggedIn()) {
            handler.save();
        }
    }

    /**
     * Data that is not a JSONObject, such as null for a scope that was never stored, leaves the
     * container unchanged.
     */
    private void loadEntries(Object data) {
        if (data instanceof JSONObject) {
            JSONWrapper.JSONObjectImpl object = new JSONWrapper.JSONObjectImpl((JSONObject) data);
            for (SyncEntry syncEntry : syncEntryLoader.loadFrom(object)) {
                handler.getContainer().put(syncEntry.getKey(), syncEntry);
            }
        }
    }

    /**
     * The init entry is written first with a null key, which a UserDataHandlerWithScope maps to
     * the scope itself. The entries are written after it under their own keys, so the init entry
     * cannot overwrite them. storeData then sends the pending edits on.
     */
    private void saveEntries(UserDataHandler dataHandler) {
        SyncEntry initEntry = syncEntryLoader.getInitEntry();
        dataHandler.updateData(
                new StorageEntry(initEntry.getValue(), initEntry.getStorageEntryType()),
                null
        );
        for (SyncEntry syncEntry : handler.getContainer().values()) {
            dataHandler.updateData(
                    new StorageEntry(syncEntry.getValue(), syncEntry.getStorageEntryType()),
                    syncEntry.getKey()
            );
        }
        dataHandler.storeData();
    }

    /**
     * Entries with the same key replace the older ones in the container.
     */
    private void loadSyncEntries() {
        for (SyncEntry syncEntry : this.syncEntryLoader.loadActual()) {
            handler.getContainer().put(syncEntry.getKey(), syncEntry);
        }
    }

    public void destroy() {
        if (handler != null) {
            handler.unregister();
        }
    }

    /**
     * Adapter that sends the LsidDataHandler load and save hooks back to the owning
     * SyncDataHandler.
     */
    private static class HandlerWrapper extends LsidDataHandler<String, SyncEntry> {

        private SyncDataHandler handler;

        protected HandlerWrapper(String scope, SyncDataHandler handler) {
            super(scope, new HashMap<String, SyncEntry>(), false);
            this.handler = handler;
        }

        @Override
        protected void load() {
            handler.loadEntries(getUserDataHandler().getData(null));
        }

        @Override
        protected void save() {
            handler.saveEntries(getUserDataHandler());
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            HandlerWrapper wrapper = (HandlerWrapper) super.clone();
            wrapper.handler = this.handler;
            return wrapper;
        }
    }

}
