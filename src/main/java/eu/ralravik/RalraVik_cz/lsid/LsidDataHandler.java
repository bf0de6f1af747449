package eu.ralravik.RalraVik_cz.lsid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one scope of the account data (e.g. the followed matches) in a local container and syncs
 * it: load() reads the scope into the container, save() writes the container back.
 *
 * register() hands the account a copy of this handler as well; the account runs the copy over
 * data it receives (filterData), so server data is brought into the structure this app writes
 * before it is compared with the local data. A subscribed handler also reloads whenever its scope
 * changes.
 */
public abstract class LsidDataHandler<K, V> implements Cloneable {

    private final String scope;
    private Map<K, V> container;
    private boolean subscribed;
    private UserDataHandler userDataHandler;

    private final User.DataCallback dataCallback = new User.DataCallback() {
        @Override
        public void dataChanged(ArrayList<DataChange> changes) {
            load();
        }
    };

    protected LsidDataHandler(String scope, Map<K, V> container, boolean subscribed) {
        this.scope = scope;
        this.container = container;
        this.subscribed = subscribed;
    }

    protected abstract void load();

    protected abstract void save();

    public String getScope() {
        return scope;
    }

    public Map<K, V> getContainer() {
        return container;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    protected UserDataHandler getUserDataHandler() {
        return userDataHandler;
    }

    void setUserDataHandler(UserDataHandler userDataHandler) {
        this.userDataHandler = userDataHandler;
    }

    /**
     * Starts syncing: registers with the account and loads the scope's current data.
     */
    public void register() {
        User user = User.getInstance();
        LsidDataHandler<K, V> filter;
        try {
            filter = copyForFilter();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException("Can't copy data handler of " + scope, e);
        }
        user.registerDataHandler(this, filter);
        if (subscribed) {
            user.addDataCallback(dataCallback, scope);
        }
        load();
    }

    public void unregister() {
        User user = User.getInstance();
        user.unregisterDataHandler(this);
        user.removeDataCallback(dataCallback, scope);
        userDataHandler = null;
    }

    /**
     * Reads the scope from the current user data handler and writes it back in this app's form.
     */
    void filterData() {
        load();
        save();
    }

    @SuppressWarnings("unchecked")
    private LsidDataHandler<K, V> copyForFilter() throws CloneNotSupportedException {
        return (LsidDataHandler<K, V>) clone();
    }

    /**
     * The copy has a container of its own, no data handler and no subscription.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected Object clone() throws CloneNotSupportedException {
        LsidDataHandler<K, V> copy = (LsidDataHandler<K, V>) super.clone();
        copy.container = new HashMap<>(container);
        copy.subscribed = false;
        copy.userDataHandler = null;
        return copy;
    }
}
