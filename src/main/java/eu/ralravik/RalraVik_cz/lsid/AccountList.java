package eu.ralravik.RalraVik_cz.lsid;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A list the user keeps (followed matches, teams, competitions) as a scope of the account data,
 * {key: value}. While a user is logged in the list shown is the account's: entries() reads it and
 * set() changes it and sends the change to the account server. Logged out, entries() is null and
 * the owner keeps the device's own list (with registration off, the account's list is copied to
 * the device once read: User.LsidDataSync). The owner is told (onChange) whenever the list to
 * show may have changed: login, logout, account deleted, or the account's data changed elsewhere.
 */
public final class AccountList extends LsidDataHandler<String, Object> {

    private final User.LsidDataSync sync;
    private final Runnable onChange;

    public AccountList(String scope, User.LsidDataSync sync, Runnable onChange) {
        super(scope, new HashMap<String, Object>(), true);
        this.sync = sync;
        this.onChange = onChange;
    }

    @Override
    public void register() {
        User.getInstance().addUserCallback(new User.UserCallback() {
            @Override
            public void onLogin() {
                onChange.run();
            }

            @Override
            public void onLogout() {
                onChange.run();
            }

            @Override
            public void onAccountDelete() {
                onChange.run();
            }
        });
        super.register();
    }

    /**
     * A copy of the account's entries while a user is logged in, else null.
     */
    public JSONObject entries() {
        if (!sync.canLoadFromLsid() || getUserDataHandler() == null) {
            return null;
        }
        Object data = getUserDataHandler().getData(null);
        try {
            return data instanceof JSONObject ? new JSONObject(data.toString()) : new JSONObject();
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * The owner took the entries: when they are to be kept on the device, saveOnDevice runs now.
     */
    public void taken(Runnable saveOnDevice) {
        if (sync.isDataLoggedUserToSync()) {
            saveOnDevice.run();
            sync.doAfterSaveToLocal();
        }
    }

    /**
     * Whether changes go to the account (else to the device's list).
     */
    public boolean takesChanges() {
        return sync.canLoadFromLsid() && sync.canSaveToLsid();
    }

    /**
     * Replaces the account's entries; the difference goes to the account server.
     */
    public void set(JSONObject entries) {
        getUserDataHandler().updateData(new StorageEntry(entries), null);
        getUserDataHandler().storeData();
    }

    /**
     * The account's data changed (only the registered handler hears it, not its filter copy).
     */
    @Override
    protected void load() {
        if (isSubscribed()) {
            onChange.run();
        }
    }

    /**
     * The entries are kept as the account has them.
     */
    @Override
    protected void save() {
    }
}
