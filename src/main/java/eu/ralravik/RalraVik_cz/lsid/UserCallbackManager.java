package eu.ralravik.RalraVik_cz.lsid;

/**
 * Registration of listeners to the account: session changes, errors and data changes per scope.
 */
interface UserCallbackManager {

    void addUserCallback(User.UserCallback callback);

    void removeUserCallback(User.UserCallback callback);

    void addUserErrorCallback(User.UserErrorCallback callback);

    void removeUserErrorCallback(User.UserErrorCallback callback);

    void addDataCallback(User.DataCallback callback, String scope);

    void removeDataCallback(User.DataCallback callback, String scope);
}
