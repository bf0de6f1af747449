/*
 * Process-wide session of an lsid account. The constructor registers a push tag and restores
 * email, hash, nickname and both JSON storages from DataStorage. It starts a DataSync when logged
 * in and then publishes itself as the instance. Login, registration and logout go through helper
 * classes that call back into the run*Callbacks methods, while agreeTerms and deleteAccount send
 * Net requests. Handlers reach user data through BasicUserDataHandler inside a scope wrapper:
 * reads prefer dataInEdit, and writes go into that copy of data until storeData passes them to
 * DataSync.
 */
package eu.ralravik.RalraVik_cz.lsid;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Patterns;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.SimpleDialogFactory;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.analytics.Analytics;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.storage.DataStorage;
import eu.ralravik.RalraVik_cz.utils.JsonHelper;
import eu.ralravik.RalraVik_cz.utils.SharedToast;
import eu.ralravik.javalib.push.Channel;
import eu.ralravik.javalib.push.Push;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class User implements UserCallbackManager, eu.ralravik.javalib.lsid.User {

    private static final String USER_EMAIL = "USER_EMAIL";
    private static final String USER_HASH = "USER_HASH";
    private static final String USER_NICKNAME = "USER_NICKNAME";
    private static final String USER_DATA = "USER_DATA";
    private static final String USER_DATA_EDIT = "USER_DATA_EDIT";
    /**
     * Static, so every registered handler pair is shared by all User objects; the key is the
     * handler that received the scoped data view.
     */
    static Map<LsidDataHandler, LsidDataHandler> lsidDataHandlers = new ConcurrentHashMap<>();
    private static final String pushChannelsTag = "LSID";
    private static final String storageName = "UserStorage";
    /**
     * Used with find() but anchored at both ends, so the whole address must match.
     */
    private static final Pattern TWITTER_EMAIL_ADDRESS_REGEX = Pattern.compile("^[a-zA-Z0-9]+@[twitter]+\\-[livesport]+\\.[eu]+$");
    protected static User instance;
    protected String email;
    protected String hash;
    /**
     * Reads fall back to data whenever no edit copy exists.
     */
    protected Storage data;
    /**
     * Null means no pending local edits; storeUserData then removes the persisted edit copy as
     * well.
     */
    Storage dataInEdit;
    private DataStorage dataStorage;
    private String nickname;
    private DataSync dataSync;
    protected Net net;
    /**
     * Copy-on-write lists let a callback add or remove listeners while the list is being iterated.
     */
    private CopyOnWriteArrayList<UserCallback> userCallbacks;
    private CopyOnWriteArrayList<UserErrorCallback> userErrorCallbacks;
    /**
     * Listener lists keyed by scope; each list is created on the first addDataCallback for its
     * scope.
     */
    private HashMap<String, CopyOnWriteArrayList<DataCallback>> dataCallbacks;
    private Push push;

    /**
     * Restarts the sync without sending local data first; this does nothing when logged out.
     */
    public void forceLoadUserData() {
        if (loggedIn()) {
            startDataSync(false);
        }
    }

    /**
     * Each callback gets onAccountDelete and then onChange.
     */
    void runOnDeleteCallbacks() {
        for (UserCallback callback : userCallbacks) {
            callback.onAccountDelete();
            callback.onChange();
        }
    }

    void runOnRequestTermsAcceptCallbacks() {
        for (UserCallback callback : userCallbacks) {
            callback.onRequestTermsAccept();
        }
    }

    /**
     * Null until a User finishes init.
     */
    public static synchronized User getInstance() {
        return instance;
    }

    public static boolean isValidEmail(CharSequence email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }

        // The Android address pattern runs only on non-empty input.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPassword(CharSequence password) {
        // At least five characters are needed: "abcd" fails and "abcde" passes.
        return (!TextUtils.isEmpty(password) && password.length() >= 5);
    }

    public User(Push push) {
        userCallbacks = new CopyOnWriteArrayList<>();
        userErrorCallbacks = new CopyOnWriteArrayList<>();
        dataCallbacks = new HashMap<>();
        data = new Storage();
        this.push = push;
        // The lists and the default Storage are created before init, because loadUserData may
        // subscribe to push and replace data.
        init();
    }

    private void init() {
        Channel.registerPermanentTag(pushChannelsTag);

        dataStorage = new DataStorage(storageName, App.getContext());

        loadUserData();

        net = new Net();

        if (loggedIn()) {
            startDataSync(false);
        }

        // The instance is set last, after the data has loaded and any sync has started.
        instance = this;

    }

    private Channel getPushChannel() {
        // The channel name is "lsid_<email>_<namespace>", formatted with Locale.US. Its tag lets
        // logout drop every lsid channel at once.
        return new Channel(
                String.format(
                        Locale.US,
                        "lsid_%s_%s",
                        this.email,
                        Net.APP_NAMESPACE
                ),
                pushChannelsTag
        );
    }

    private void loadUserData() {
        String email = dataStorage.getString(USER_EMAIL, null);
        String hash = dataStorage.getString(USER_HASH, null);

        // A session is restored only when both email and hash were stored. The user data defaults
        // to an empty object, and dataInEdit stays null when no edit copy was saved.
        if (email != null && hash != null) {
            this.email = email;
            this.nickname = dataStorage.getString(USER_NICKNAME, null);
            this.hash = hash;

            JSONObject userData = dataStorage.getJSONobject(USER_DATA, new JSONObject());

            this.data = new Storage(userData);

            JSONObject userDataEdit = dataStorage.getJSONobject(USER_DATA_EDIT, null);

            if (userDataEdit != null) {
                this.dataInEdit = new Storage(userDataEdit);
            }

            subscribePush();
        }
    }

    /**
     * Writes all fields within one mass edit. A null dataInEdit deletes the stored copy, so no old
     * edits come back on the next start.
     */
    void storeUserData() {
        dataStorage.beginMassEdit();
        dataStorage.putString(USER_EMAIL, this.email);
        dataStorage.putString(USER_NICKNAME, this.nickname);
        dataStorage.putString(USER_HASH, this.hash);
        dataStorage.putJSONobject(USER_DATA, this.data.data);
        if (this.dataInEdit != null) {
            dataStorage.putJSONobject(USER_DATA_EDIT, this.dataInEdit.data);
        } else {
            dataStorage.remove(USER_DATA_EDIT);
        }
        dataStorage.endMassEditMode();
    }

    /**
     * Sync stops before the fields are cleared, and the cleared state is persisted, so loggedIn()
     * is false from here on.
     */
    void clearUserData() {

        stopDataSync();

        this.email = null;
        this.nickname = null;
        this.hash = null;
        this.data = new Storage();
        this.dataInEdit = null;

        storeUserData();
    }

    void startDataSync(boolean sendUserDataToServer) {
        // Any running sync is stopped first, so this User holds at most one DataSync.
        stopDataSync();
        dataSync = new DataSync(this, new DataSyncUserCallback());
        dataSync.start(sendUserDataToServer);
    }

    void stopDataSync() {
        if (dataSync != null) {
            dataSync.stop();
            dataSync = null;
        }
    }

    void setNickname(String nickname) {
        // The underscore-only value is ignored and the previous nickname stays; null clears it.
        if (nickname == null || !nickname.equals("_____")) {
            this.nickname = nickname;
        }
    }

    public String getDisplayName() {
        // A null or empty nickname falls back to the email, which is null when logged out.
        if (this.nickname != null && this.nickname.length() > 0) {
            return this.nickname;
        }
        return this.email;
    }

    public boolean loggedIn() {
        return this.email != null && this.hash != null;
    }

    public void login(final String email, final String password) {
        // Ignored while a session exists; the same holds for social login below.
        if (!loggedIn()) {
            Login.usingCredentials(this, email, password);
        }
    }

    void loginUsingSocialNetwork(final UserFromSocialNetwork user) {
        if (!loggedIn()) {
            Login.usingSocialNetwork(this, user);
        }
    }

    /**
     * Push channels are removed even without a session; the server logout runs only when logged
     * in.
     */
    private void logoutProcess() {
        push.removeAllChannelByTag(pushChannelsTag);
        push.updateSubscribes();
        if (loggedIn()) {
            Logout.user(this);
        }
    }

    public void logout() {
        logoutProcess();
    }

    public void registration(final String email, final String password) {
        Registration.usingEmail(this, email, password);
    }

    /**
     * Tells the account server that the user agreed to the terms it asked for; the login then
     * completes: its callbacks run and load the data again.
     */
    public void agreeTerms() {
        if (!loggedIn()) {
            return;
        }
        Net.Request request = new Net.Request(Net.Type.AGREE_TERMS, new Net.Callback() {
            @Override
            public void onResult(Net.Result result) {
                if (result.getResponseStatus() == ResponseStatus.OK) {
                    runOnLoginCallbacks();
                } else {
                    // A status other than OK logs the user out only when it is LOGIN_MISSMATCH.
                    logoutIfBadHash(result.getResponseStatus());
                }
            }

            @Override
            public void onError(Net.Result result) {
                // The server asks again on the next data sync.
            }
        });
        request.put("email", this.email);
        request.put("hash", this.hash);
        net.make(request);
    }

    /**
     * Deletes the account at the server; once it confirmed, the session and the account's push
     * channel end here too and the delete callbacks run.
     */
    public void deleteAccount() {
        if (!loggedIn()) {
            return;
        }
        Net.Request request = new Net.Request(Net.Type.DELETE_ACCOUNT, new Net.Callback() {
            @Override
            public void onResult(Net.Result result) {
                if (result.getResponseStatus() == ResponseStatus.OK) {
                    // Channels go first, then clearUserData, then the callbacks, so listeners
                    // already see the logged-out state.
                    push.removeAllChannelByTag(pushChannelsTag);
                    push.updateSubscribes();
                    clearUserData();
                    runOnDeleteCallbacks();
                } else {
                    logoutIfBadHash(result.getResponseStatus());
                }
            }

            @Override
            public void onError(Net.Result result) {
                // A network failure shows a toast and keeps the session.
                SharedToast.showText(Translate.get("TRANS_USER_SERVER_ERROR"));
            }
        });
        request.put("email", this.email);
        request.put("hash", this.hash);
        net.make(request);
    }

    /**
     * Gives lsidHandler a view of this user's data limited to its scope. If a sync is running,
     * handler is passed to it at once.
     */
    void registerDataHandler(LsidDataHandler lsidHandler, LsidDataHandler handler) {
        lsidDataHandlers.put(lsidHandler, handler);
        lsidHandler.setUserDataHandler(
                new UserDataHandlerWithScope(new BasicUserDataHandler(this), lsidHandler.getScope())
        );
        if (dataSync != null) {
            dataSync.processDummyDataHandler(handler);
        }
    }

    void unregisterDataHandler(LsidDataHandler lsidDataHandler) {
        lsidDataHandlers.remove(lsidDataHandler);
    }

    /**
     * Returns pending edits when present, so handlers read back what they just wrote.
     */
    protected Object getData(String key) {
        Storage storage = dataInEdit != null ? dataInEdit : data;
        return storage.getData(key);
    }

    void updateData(StorageEntry object, String key) {
        // On the first write, data is cloned into dataInEdit; later writes go to that copy, and
        // data itself is not changed here.
        if (dataInEdit == null) {
            dataInEdit = data.clone();
        }
        dataInEdit.storeData(object, key);
    }

    /**
     * Needs a running DataSync, which exists only after startDataSync.
     */
    void storeData() {
        dataSync.updateRemoteData();
    }

    private void showLogoutAlert() {
        // Queued as an activity task, so the dialog is built with an activity; its only button
        // dismisses it.
        LsFragmentActivity.ActivityTaskQueue.addTask(new LsFragmentActivity.ActivityTaskQueue.Task() {
            @Override
            public void run(LsFragmentActivity activity) {
                new SimpleDialogFactory(
                        activity,
                        null,
                        Translate.get("TRANS_PORTABLE_SERVER_LOGOUT"),
                        Translate.get("TRANS_PORTABLE_CLOSE_WEB_VIEW"),
                        null,
                        null,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        },
                        null
                ).create().show();
            }
        });
    }

    @Override
    public boolean loggedInViaTwitter(String userEmail) {
        return TWITTER_EMAIL_ADDRESS_REGEX.matcher(userEmail).find();
    }

    public boolean isUserLoginViaTwitter() {
        return email != null && loggedInViaTwitter(email);
    }

    boolean logoutIfBadHash(ResponseStatus responseStatus) {
        // Only LOGIN_MISSMATCH ends the session; the return value tells callers whether it did.
        if (ResponseStatus.LOGIN_MISSMATCH.equals(responseStatus)) {
            showLogoutAlert();
            logoutProcess();
            return true;
        }
        return false;
    }

    public void addUserCallback(UserCallback callback) {
        userCallbacks.add(callback);
    }

    public void removeUserCallback(UserCallback callback) {
        userCallbacks.remove(callback);
    }

    void runOnLoginCallbacks() {
        // Push is subscribed before the listeners run, and the analytics flag is set after them.
        subscribePush();

        for (UserCallback l : userCallbacks) {
            l.onLogin();
        }
        Analytics.getInstance().setPropertyIsLogged(true);
    }

    private void subscribePush() {
        push.addChannel(getPushChannel());
        push.updateSubscribes();
    }

    void runOnLogoutCallbacks() {
        // Each callback gets onLogout and then onChange.
        for (UserCallback l : userCallbacks) {
            l.onLogout();
            l.onChange();
        }
        Analytics.getInstance().setPropertyIsLogged(false);
    }

    void runOnRegistrationSuccessCallbacks() {
        for (UserCallback l : userCallbacks) {
            l.onRegistrationSuccess();
        }
    }

    public void addUserErrorCallback(UserErrorCallback callback) {
        userErrorCallbacks.add(callback);
    }

    public void removeUserErrorCallback(UserErrorCallback callback) {
        userErrorCallbacks.remove(callback);
    }

    void runOnLoginErrorCallbacks(ResponseStatus responseStatus) {
        for (UserErrorCallback l : userErrorCallbacks) {
            l.onLoginError(responseStatus);
        }
    }

    void runOnRegistrationErrorCallbacks(ResponseStatus responseStatus) {
        for (UserErrorCallback l : userErrorCallbacks) {
            l.onRegistrationError(responseStatus);
        }
    }

    public void addDataCallback(DataCallback callback, String scope) {
        if (!dataCallbacks.containsKey(scope)) {
            dataCallbacks.put(scope, new CopyOnWriteArrayList<DataCallback>());
        }
        dataCallbacks.get(scope).add(callback);
    }

    public void removeDataCallback(DataCallback callback, String scope) {
        if (!dataCallbacks.containsKey(scope)) {
            return;
        }
        dataCallbacks.get(scope).remove(callback);
    }

    void runOnDataChangedCallbacks(String scope, ArrayList<DataChange> changes) {
        // Scopes with no registered listeners are skipped.
        if (!dataCallbacks.containsKey(scope)) {
            return;
        }
        for (DataCallback l : dataCallbacks.get(scope)) {
            l.dataChanged(changes);
        }
    }

    public void processNotification(String data) {
        // Does nothing without a running sync or payload. When the payload's "hash" differs from
        // the stored hash, fresh data is requested. For example, stored "h1" against payload "h2",
        // or a payload without "hash" (get gives null), triggers dataRequest. A parse error is
        // only printed.
        if (dataSync == null || data == null) return;

        try {
            Map<String, Object> responseParameters = JsonHelper.toMap(data);

            if (!hash.equals(responseParameters.get("hash"))) {
                dataSync.dataRequest();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets LsidDataSync query the login state and registration setting through an object that
     * setLsidDataSyncInfo can replace.
     */
    interface LsidDataSyncInfo {
        boolean isRegistrationEnabled();

        boolean isUserLogged();

        void logoutUser();
    }

    private static class LsidDataSyncInfoImpl implements LsidDataSyncInfo {
        @Override
        public boolean isRegistrationEnabled() {
            return Config.getBool(Keys.REGISTRATION_ENABLED);
        }

        @Override
        public boolean isUserLogged() {
            return User.getInstance().loggedIn();
        }

        @Override
        public void logoutUser() {
            User.getInstance().logout();
        }
    }

    /**
     * Every method is empty, so subclasses override only the events they need.
     */
    public static class UserCallback {
        public void onChange() {
        }

        ;

        public void onLogin() {
        }

        ;

        public void onLogout() {
        }

        ;

        public void onRegistrationSuccess() {
        }

        ;

        public void onRequestTermsAccept() {
        }

        ;

        public void onAccountDelete() {
        }
    }

    ;

    public static class UserErrorCallback {
        public void onLoginError(ResponseStatus responseStatus) {
        }

        ;

        public void onRegistrationError(ResponseStatus responseStatus) {
        }

        ;
    }

    ;

    public static class DataCallback {
        public void dataChanged(ArrayList<DataChange> changes) {
        }

        ;
    }

    ;

    /**
     * State lives in the enum constants, so the flags are shared across the whole process. The
     * flags of each constant change only through its own methods, except that the check below
     * clears them all.
     */
    public enum LsidDataSync {
        MY_GAMES, MY_TEAMS, MY_LEAGUES;

        /**
         * Indicates that data of the logged user is being synchronized from lsid to local storage.
         * After the data is saved to local storage this is set to false, and once all sync
         * variables are synced, the user is logged out.
         */
        private boolean dataLoggedUserToSync = false;

        /**
         * Set to true once the data of the logged user has been saved to local storage.
         */
        private boolean dataLoggedUserSynced = false;

        private LsidDataSyncInfo lsidDataSyncInfo = new LsidDataSyncInfoImpl();

        public void setLsidDataSyncInfo(LsidDataSyncInfo lsidDataSyncInfo) {
            this.lsidDataSyncInfo = lsidDataSyncInfo;
        }

        /**
         * Can this data be loaded. When registration is disabled, the loaded data of the
         * logged user is marked to be synced to local storage.
         *
         * @return can load or not
         */
        public boolean canLoadFromLsid() {
            // The flag is reset on each call. Logged in with registration disabled: this returns
            // true and flags the constant, so canSaveToLsid stays false until doAfterSaveToLocal.
            dataLoggedUserToSync = false;
            if (lsidDataSyncInfo.isUserLogged()) {
                if (!lsidDataSyncInfo.isRegistrationEnabled()) {
                    dataLoggedUserToSync = true;
                }
                return true;
            }
            return false;
        }

        /**
         * Must be called only after canLoadFromLsid.
         *
         * @return can save or not
         */
        public boolean canSaveToLsid() {
            // A flagged constant blocks saving even while the user is logged in.
            return lsidDataSyncInfo.isUserLogged() && !dataLoggedUserToSync;
        }

        public boolean isDataLoggedUserToSync() {
            return dataLoggedUserToSync;
        }

        /**
         * Call this if data are saved to local
         */
        public void doAfterSaveToLocal() {
            // Does nothing unless this constant is still flagged.
            if (dataLoggedUserToSync) {
                dataLoggedUserToSync = false;
                dataLoggedUserSynced = true;
                logoutIfAllDataOfLoggedUserSynced();
            }
        }

        /**
         * Logs out only once every constant has synced; the synced flags are then cleared for the
         * next session.
         */
        public void logoutIfAllDataOfLoggedUserSynced() {
            boolean logout = true;

            for (LsidDataSync lsidDataSync : LsidDataSync.values()) {
                // For example, when MY_GAMES and MY_TEAMS are synced but MY_LEAGUES is not, the
                // result is false and no logout happens.
                logout &= lsidDataSync.dataLoggedUserSynced;
            }
            if (logout) {
                for (LsidDataSync lsidDataSync : LsidDataSync.values()) {
                    lsidDataSync.dataLoggedUserSynced = false;
                }
                lsidDataSyncInfo.logoutUser();
            }
        }

        void setDataLoggedUserToSync(boolean dataLoggedUserToSync) {
            this.dataLoggedUserToSync = dataLoggedUserToSync;
        }
    }

    /**
     * Forwards to the package-level data methods of one User; registerDataHandler wraps it in a
     * scope.
     */
    static class BasicUserDataHandler implements UserDataHandler {

        private User me;

        BasicUserDataHandler(User user) {
            this.me = user;
        }

        @Override
        public Object getData(String key) {
            return me.getData(key);
        }

        @Override
        public void updateData(StorageEntry object, String key) {
            me.updateData(object, key);
        }

        @Override
        public void storeData() {
            me.storeData();
        }

    }
}
