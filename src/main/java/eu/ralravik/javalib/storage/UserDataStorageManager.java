package eu.ralravik.javalib.storage;

/**
 * Keeps two storages of the same keys: one used while no user is logged in, one for the logged-in
 * (lsid) user. getStorage() gives the one that applies now.
 */
public class UserDataStorageManager {

    private final DataStorage localUserStorage;
    private final DataStorage lsidUserStorage;
    private final LoginState loginState;

    public UserDataStorageManager(DataStorage localUserStorage, DataStorage lsidUserStorage, LoginState loginState) {
        this.localUserStorage = localUserStorage;
        this.lsidUserStorage = lsidUserStorage;
        this.loginState = loginState;
    }

    public DataStorage getLocalUserStorage() {
        return localUserStorage;
    }

    public DataStorage getLsidUserStorage() {
        return lsidUserStorage;
    }

    public DataStorage getStorage() {
        return loginState.isLoggedIn() ? lsidUserStorage : localUserStorage;
    }

    public interface LoginState {
        boolean isLoggedIn();
    }
}
