package eu.ralravik.javalib.utils.settings;

import eu.ralravik.javalib.storage.DataStorage;
import eu.ralravik.javalib.storage.DataStorageValueManager;

import java.util.Set;

/**
 * Keeps the SAME-mode settings equal in the local and the lsid user storage: a login carries the
 * local values over to the user, a logout carries the user's values back. SEPARATE-mode settings
 * are left alone, each storage keeping its own.
 */
public class SettingsStorageSyncImpl implements SettingsStorageSync {

    private final DataStorage localStorage;
    private final DataStorage lsidStorage;
    private final Set<SettingsKey> keys;
    private final DataStorageValueManager valueManager;

    public SettingsStorageSyncImpl(DataStorage localStorage, DataStorage lsidStorage, Set<SettingsKey> keys, DataStorageValueManager valueManager) {
        this.localStorage = localStorage;
        this.lsidStorage = lsidStorage;
        this.keys = keys;
        this.valueManager = valueManager;
    }

    /**
     * Fills a SAME-mode setting that only one storage holds into the other one.
     */
    @Override
    public void init() {
        for (SettingsKey key : keys) {
            if (key.mode() != KeyMode.SAME) {
                continue;
            }
            String storageKey = key.getStorageKey();
            boolean inLocal = localStorage.contains(storageKey);
            boolean inLsid = lsidStorage.contains(storageKey);
            if (inLocal && !inLsid) {
                valueManager.copyValue(localStorage, lsidStorage, storageKey, key.dataType());
            } else if (inLsid && !inLocal) {
                valueManager.copyValue(lsidStorage, localStorage, storageKey, key.dataType());
            }
        }
    }

    @Override
    public void onUserLogin() {
        copySameKeys(localStorage, lsidStorage);
    }

    @Override
    public void onUserLogout() {
        copySameKeys(lsidStorage, localStorage);
    }

    private void copySameKeys(DataStorage source, DataStorage target) {
        for (SettingsKey key : keys) {
            if (key.mode() == KeyMode.SAME) {
                valueManager.copyValue(source, target, key.getStorageKey(), key.dataType());
            }
        }
    }
}
