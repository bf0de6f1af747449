package eu.ralravik.RalraVik_cz.storage;

import android.content.Context;

import eu.ralravik.RalraVik_cz.lsid.User;
import eu.ralravik.javalib.storage.UserDataStorageManager;

/**
 * Stores of the user's settings: one on the device, one for the logged-in account; the account's
 * store is used while a user is logged in.
 */
public final class StorageManagerFactory {

    private StorageManagerFactory() {
    }

    public static UserDataStorageManager makeSettingsStorageManager(Context context) {
        return new UserDataStorageManager(
                new DataStorage("settings_local", context),
                new DataStorage("settings_lsid", context),
                () -> User.getInstance() != null && User.getInstance().loggedIn());
    }
}
