/*
 * Stores typed app settings and lets code listen for changes to each key. Each get/set pair checks
 * the key's declared ValueTypes, reads or writes through storageManager.getStorage(), and falls
 * back to a per-key default when nothing is stored. Setters return early when the value is
 * unchanged; otherwise they write and call the key's notifyChanged. Arrays and boolean maps are
 * flattened to '|'-joined strings. storageSync moves values between the device's storage and the
 * logged-in account's storage, and init() wires User login and logout events to that sync.
 */
package eu.ralravik.RalraVik_cz.utils.settings;

import android.content.Context;
import android.text.TextUtils;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.RalraVik_cz.lsid.User;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.storage.StorageManagerFactory;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.javalib.storage.DataStorageValueManagerImpl;
import eu.ralravik.javalib.storage.DataType;
import eu.ralravik.javalib.storage.UserDataStorageManager;
import eu.ralravik.javalib.utils.settings.KeyMode;
import eu.ralravik.javalib.utils.settings.SettingsKey;
import eu.ralravik.javalib.utils.settings.SettingsStorageSync;
import eu.ralravik.javalib.utils.settings.SettingsStorageSyncImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import static eu.ralravik.javalib.utils.settings.KeyMode.SAME;
import static eu.ralravik.javalib.utils.settings.KeyMode.SEPARATE;

/**
 * Settings (Table).
 */
public class Settings {

    /**
     * getStorage() is what the typed accessors below read and write; the local and lsid storages
     * are handed to storageSync in the constructor.
     */
    private final UserDataStorageManager storageManager;
    private final SettingsStorageSync storageSync;

    private final Context context;

    /**
     * Cached INSTANCE.
     */
    public static Settings INSTANCE;

    /**
     * Constructor.
     */
    public Settings(Context context) {
        this.context = context;
        storageManager = StorageManagerFactory.makeSettingsStorageManager(context);
        // The sync is given every Keys constant as its key set, so each key's mode() (SAME or
        // SEPARATE) is available to it on login and logout.
        storageSync = new SettingsStorageSyncImpl(
                storageManager.getLocalUserStorage(),
                storageManager.getLsidUserStorage(),
                new HashSet<SettingsKey>(Arrays.asList(Keys.values())),
                new DataStorageValueManagerImpl());
    }

    /**
     * Runs the same sync step as a logout, but unlike the logout callback in init() it notifies no
     * key listeners.
     */
    public void syncLsidToLocalStorage() {
        storageSync.onUserLogout();
    }
    /**
     * storageSync.init() runs before the callback is registered, so the sync is initialised before
     * any login or logout event can reach it.
     */
    public void init() {
        User user = User.getInstance();
        storageSync.init();
        user.addUserCallback(new User.UserCallback() {
            @Override
            public void onLogin() {
                super.onLogin();
                storageSync.onUserLogin();
            }

            @Override
            public void onRequestTermsAccept() {
                super.onRequestTermsAccept();
                // Accepting terms takes the same path as a login.
                storageSync.onUserLogin();
            }

            @Override
            public void onLogout() {
                super.onLogout();
                storageSync.onUserLogout();
                // Notification comes after the sync step, so listeners that re-read a key see the
                // value left after logout.
                notifySeparateKeysChanged();
            }

            @Override
            public void onAccountDelete() {
                super.onAccountDelete();
                // Account deletion is handled exactly like a logout.
                storageSync.onUserLogout();
                notifySeparateKeysChanged();
            }
        });
    }

    /**
     * A SEPARATE key reads the device's storage again once the user is logged out, so its value
     * changes. (After a login the account's values are loaded by its sync handler.)
     */
    private static void notifySeparateKeysChanged() {
        for (Keys key : Keys.values()) {
            if (key.mode() == SEPARATE) {
                key.notifyChanged();
            }
        }
    }

    /**
     * No type check and no listener notification; the next get returns the key's default.
     */
    public void removeValue(Keys key) {
        storageManager.getStorage().remove(key.getStorageKey());
    }

    /**
     * Set integer.
     *
     * @param key   Key type
     * @param value Value
     */
    public void setInt(Keys key, int value) {
        // Every accessor rejects keys of another ValueTypes, so a value is never written or read
        // with a storage type other than the key's declared one.
        if (key.getType() != ValueTypes.INT) {
            throw new RuntimeException("Can't store " + key.getType().getName() + " of " + key.getStorageKey() + " using setInt!");
        }

        // The comparison goes through getInt, so an unset key compares against its default:
        // setting the default value on an unset key writes nothing and notifies no one.
        if (getInt(key) == value) {
            return;
        }

        storageManager.getStorage().putInt(key.getStorageKey(), value);
        key.notifyChanged();
    }

    /**
     * Get integer.
     *
     * @param key Key type
     * @return integer value
     */
    public int getInt(Keys key) {
        if (key.getType() != ValueTypes.INT) {
            throw new RuntimeException("Can't read " + key.getType().getName() + " of " + key.getStorageKey() + " using getInt!");
        }
        // Java evaluates the default argument on every call, even when a value is stored, so
        // getDefaultIntValue must not throw for any INT key; DEFAULT_SPORT is the only one.
        return storageManager.getStorage().getInt(key.getStorageKey(), getDefaultIntValue(key));
    }

    /**
     * Default value for integer.
     *
     * @param key Key type
     * @return integer value
     */
    private static int getDefaultIntValue(Keys key) {
        switch (key) {
            case DEFAULT_SPORT:
                return Sports.getDefaultSport().getId();
            default:
                throw new RuntimeException("Undefined default value for " + key.getStorageKey() + "!");
        }
    }

    /**
     * Set string.
     *
     * @param key   Key type
     * @param value Value
     */
    public void setString(Keys key, String value) {
        if (key.getType() != ValueTypes.STRING) {
            throw new RuntimeException("Can't store " + key.getType().getName() + " of " + key.getStorageKey() + " using setString!");
        }

        // Null-aware equality: both null is a no-op, a stored null replaced by text is written,
        // and stored text replaced by null writes null.
        String oldValue = getString(key);
        if (oldValue == null && value == null) {
            return;
        }
        if (oldValue != null && oldValue.equals(value)) {
            return;
        }

        storageManager.getStorage().putString(key.getStorageKey(), value);
        key.notifyChanged();
    }

    /**
     * Get string.
     *
     * @param key Key type
     * @return string value of type string
     */
    public String getString(Keys key) {
        if (key.getType() != ValueTypes.STRING) {
            throw new RuntimeException("Can't read " + key.getType().getName() + " of " + key.getStorageKey() + " using getString!");
        }
        // As in getInt, the default is computed on each read, so ODDS_FORMAT causes a Config
        // lookup every time.
        return storageManager.getStorage().getString(key.getStorageKey(), getDefaultStringValue(key));
    }

    /**
     * Default value for string.
     *
     * @param key Key type
     * @return string value
     */
    private static String getDefaultStringValue(Keys key) {
        // These keys return null when unset, so callers of getString must handle null for them.
        switch (key) {
            case PUSH_NOTIFICATION_SOUND_URI:
            case PUSH_NOTIFICATION_SOUND_NAME:
            case LAST_USED_EMAIL:
            case EVENTS_SORT:
                return null;
            case ODDS_FORMAT:
                return Config.get(eu.ralravik.RalraVik_cz.config.Keys.ODDS_FORMAT);
            case PRIMARY_TAB:
                // Default is the enum constant's name, i.e. the string "MATCHES".
                return TabTypes.MATCHES.name();
            default:
                throw new RuntimeException("Undefined default value for " + key.getStorageKey() + "!");
        }
    }

    /**
     * Set Bool.
     * @param key   Key type
     * @param value Value
     */
    public void setBool(Keys key, boolean value) {
        if (key.getType() != ValueTypes.BOOL) {
            throw new RuntimeException("Can't store " + key.getType().getName() + " of " + key.getStorageKey() + " using setBool!");
        }

        if (getBool(key) == value) {
            return;
        }

        storageManager.getStorage().putBoolean(key.getStorageKey(), value);
        key.notifyChanged();
    }

    /**
     * Get boolean.
     *
     * @param key Key type
     * @return boolean value of type boolean
     */
    public boolean getBool(Keys key) {
        if (key.getType() != ValueTypes.BOOL) {
            throw new RuntimeException("Can't read " + key.getType().getName() + " of " + key.getStorageKey() + " using getBool!");
        }
        // The default is evaluated eagerly as in getInt; for ODDS_IN_LIST that is a Config lookup
        // on each call.
        return storageManager.getStorage().getBoolean(key.getStorageKey(), getDefaultBoolValue(key));
    }

    /**
     * Get array.
     *
     * @param key Key type
     * @return list of string values
     */
    public List<String> getArray(Keys key) {
        if (key.getType() != ValueTypes.ARRAY) {
            throw new RuntimeException("Can't read " + key.getType().getName() + " of " + key.getStorageKey() + " using getArray!");
        }
        // A null fallback tells an absent key apart from a stored empty list (""), which split
        // would otherwise turn into the one-element list [""].
        String arrStr = storageManager.getStorage().getString(key.getStorageKey(), null);
        if (arrStr == null) {
            return getDefaultArrayValue(key);
        }
        if (arrStr.isEmpty()) {
            return new ArrayList<>();
        }
        // Example: "a|b" gives [a, b]; split drops trailing empty strings, so "a|" gives [a].
        // Wrapping in ArrayList gives the caller a resizable list.
        return new ArrayList<>(Arrays.asList(arrStr.split("\\|")));
    }

    /**
     * Set array.
     * @param key   Key type
     * @param value Value
     */
    public void setArray(Keys key, List<String> value) {
        if (key.getType() != ValueTypes.ARRAY) {
            throw new RuntimeException("Can't store " + key.getType().getName() + " of " + key.getStorageKey() + " using setArray!");
        }

        // When nothing is stored, oldValue is the default list, so setting a value equal to the
        // default writes nothing.
        List<String> oldValue = getArray(key);
        if (oldValue == null && value == null) {
            return;
        }
        if (oldValue != null && oldValue.equals(value)) {
            return;
        }

        // Elements must not contain "|", since getArray splits on it; an empty list is stored as
        // "" and reads back as an empty list, not the default.
        String valueStr = TextUtils.join("|", value);
        storageManager.getStorage().putString(key.getStorageKey(), valueStr);
        key.notifyChanged();
    }

    /**
     * Get map.
     *
     * @param key Key type
     * @return map of string keys to boolean values
     */
    public Map<String, Boolean> getMap(Keys key) {
        if (key.getType() != ValueTypes.MAP) {
            throw new RuntimeException("Can't read " + key.getType().getName() + " of " + key.getStorageKey() + " using getMap!");
        }
        // A missing entry yields a freshly derived default that is not written back, so it is
        // rebuilt on each read until setMap stores a map.
        String val = storageManager.getStorage().getString(key.getStorageKey(), null);
        if (val == null) {
            return getDefaultMapValue(key);
        }

        Map<String, Boolean> map = createMapFromString(val);
        // Any name in defaultSettingsAddNew missing from the stored map is added as true; names
        // already present keep their stored flag.
        onLoadedFromStorageMap(key, map);
        return map;
    }

    /**
     * Set map.
     * @param key   Key type
     * @param map Value
     */
    public void setMap(Keys key, Map<String, Boolean> map) {
        if (key.getType() != ValueTypes.MAP) {
            throw new RuntimeException("Can't store " + key.getType().getName() + " of " + key.getStorageKey() + " using setMap!");
        }

        // A null map is ignored. There is no unchanged-value check here, so each non-null call
        // writes and notifies.
        if (map == null) {
            return;
        }

        String str = createStringFromMap(map);
        storageManager.getStorage().putString(key.getStorageKey(), str);
        key.notifyChanged();
    }

    /**
     * Creates a map from string.
     *
     * @param val string representation of map
     * @return map
     */
    private static Map<String, Boolean> createMapFromString(String val) {
        // Format is alternating key and flag: "a|1|b|0" gives {a=true, b=false}. An empty stored
        // string splits to [""], length 1, giving 0 pairs and an empty map.
        String[] vals = val.split("\\|");
        Map<String, Boolean> map = new HashMap<>(vals.length / 2);
        // j advances twice per pair (once inside put, once in the update), so vals[j] is always
        // the flag right after its key; an unpaired trailing element is dropped.
        for (int i = 0, j = 0; i < (vals.length / 2); i++, j++) {
            // Any flag text other than "1" reads as false.
            map.put(vals[j++], vals[j].contentEquals("1"));
        }

        return map;
    }

    /**
     * Makes a string from map.
     *
     * @param map key must be string that doesn't contain "|",
     *            value must be boolean
     * @return string from map
     */
    private static String createStringFromMap(Map<String, Boolean> map) {
        int i = 0;
        // Inverse of createMapFromString: each entry adds its key and then "1" or "0", so an empty
        // map yields "".
        String[] vals = new String[map.size() * 2];

        // HashMap iteration order is not fixed, so the stored string's order may differ between
        // writes; only the parsed map matters.
        for (Object entryObj : map.entrySet()) {
            Map.Entry<String, Boolean> entry = (Map.Entry<String, Boolean>) entryObj;
            vals[i++] = entry.getKey();
            vals[i++] = entry.getValue() ? "1" : "0";
        }

        return TextUtils.join("|", vals);
    }

    /**
     * Default value for boolean.
     *
     * @param key Key type
     * @return boolean value
     */
    private static boolean getDefaultBoolValue(Keys key) {
        switch (key) {
            case PUSH_ENABLED:
            case PUSH_SOUND_ENABLED:
            case PUSH_VIBRATION_ENABLED:
            case PUSH_MYGAMES_ENABLED:
            case PUSH_MYTEAMS_ENABLED:
            case ANALYTICS_ENABLED:
            case PERSONALIZED_ADS:
                return true;
            case ODDS_IN_LIST:
                return Config.getBool(eu.ralravik.RalraVik_cz.config.Keys.ODDS_IN_EVENT_LIST_ENABLE);
            case GDPR_CONSENT_GIVEN:
                return false;
            default:
                throw new RuntimeException("Undefined default value for " + key.getStorageKey() + "!");
        }
    }

    /**
     * Returns the shared defaultSettingsOld list itself, so getDefaultMapValue can use reference
     * identity to tell whether a legacy value was stored.
     */
    private static List<String> getDefaultArrayValue(Keys key) {
        switch (key) {
            case PUSH_NOTIFICATIONS_BY_SPORT_OLD:
                return PushNotificationSettings.defaultSettingsOld;
            default:
                throw new RuntimeException("Undefined default value for " + key.getStorageKey() + "!");
        }
    }

    /**
     * If a legacy value is stored, every old default starts false and only stored names become
     * true; if none is stored, all old defaults become true. Each defaultSettingsAddNew name is
     * then forced true. Example: defaults [a, b] and stored "a" give {a=true, b=false} plus the
     * new names.
     */
    private Map<String, Boolean> getDefaultMapValue(Keys key) {
        switch (key) {
            case PUSH_NOTIFICATIONS_BY_SPORT_MAP:
                HashMap<String, Boolean> map = new HashMap<>(PushNotificationSettings.defaultSettingsOld.size());
                List<String> oldArr = getArray(Keys.PUSH_NOTIFICATIONS_BY_SPORT_OLD);
                // Reference comparison, not equals: a stored list whose content matches the
                // defaults still counts as stored. A stored "" reads as an empty list, leaving
                // every old default false.
                if (PushNotificationSettings.defaultSettingsOld != oldArr) {
                    for (String key1 : PushNotificationSettings.defaultSettingsOld) {
                        map.put(key1, false);
                    }
                }
                for (String key1 : oldArr) {
                    map.put(key1, true);
                }

                // default - newly created map -> add certain new sports to true
                for (String key1 : PushNotificationSettings.defaultSettingsAddNew) {
                    map.put(key1, true);
                }

                return map;
            default:
                throw new RuntimeException("Undefined default value for " + key.getStorageKey() + "!");
        }
    }

    /**
     * Changes the freshly parsed map in place; keys without a case are returned as parsed.
     */
    private static void onLoadedFromStorageMap(Keys key, Map<String, Boolean> map) {
        switch (key) {
            case PUSH_NOTIFICATIONS_BY_SPORT_MAP:
                for (String key1 : PushNotificationSettings.defaultSettingsAddNew) {
                    if (!map.containsKey(key1)) {
                        map.put(key1, true);
                    }
                }
                break;
            default:
                // nothign to do
        }
    }

    /**
     * All setting keys used in application.
     */
    public enum Keys implements SettingsKey {
        /**
         * Each constant fixes its value type, the string used in storage, and its sync mode; the
         * storage string can differ from the constant name, as with ANALYTICS_ENABLED and
         * "ANALYTICS".
         */
        DEFAULT_SPORT(ValueTypes.INT, "DEFAULT_SPORT", SAME),
        ODDS_FORMAT(ValueTypes.STRING, "ODDS_FORMAT", SAME),
        ODDS_IN_LIST(ValueTypes.BOOL, "ODDS_IN_LIST", SAME),

        PUSH_ENABLED(ValueTypes.BOOL, "PUSH_ENABLED", SAME),
        PUSH_VIBRATION_ENABLED(ValueTypes.BOOL, "PUSH_VIBRATION_ENABLED", SAME),
        PUSH_MYGAMES_ENABLED(ValueTypes.BOOL, "PUSH_MYGAMES_ENABLED", SAME),
        PUSH_MYTEAMS_ENABLED(ValueTypes.BOOL, "PUSH_MYTEAMS_ENABLED", SAME),

        // legacy list stored under the old key; read to build the default of PUSH_NOTIFICATIONS_BY_SPORT_MAP
        PUSH_NOTIFICATIONS_BY_SPORT_OLD(ValueTypes.ARRAY, "PUSH_NOTIFICATIONS_BY_SPORT", SAME),
        PUSH_NOTIFICATIONS_BY_SPORT_MAP(ValueTypes.MAP, "PUSH_NOTIFICATIONS_BY_SPORT_MAP", SAME),
        PUSH_SOUND_ENABLED(ValueTypes.BOOL, "PUSH_SOUND_ENABLED", SAME),
        PUSH_NOTIFICATION_SOUND_URI(ValueTypes.STRING, "PUSH_NOTIFICATION_SOUND_URI", SAME),
        PUSH_NOTIFICATION_SOUND_NAME(ValueTypes.STRING, "PUSH_NOTIFICATION_SOUND_NAME", SAME),

        LAST_USED_EMAIL(ValueTypes.STRING, "LAST_USED_EMAIL", SAME),

        /**
         * The only key whose mode is chosen at runtime. getSeparateMode runs while the enum class
         * initialises, so the REGISTRATION_ENABLED value read then fixes the mode for the rest of
         * the process.
         */
        EVENTS_SORT(ValueTypes.STRING, "EVENTS_SORT", getSeparateMode()),

        ANALYTICS_ENABLED(ValueTypes.BOOL, "ANALYTICS", SAME),

        PERSONALIZED_ADS(ValueTypes.BOOL, "PERSONALIZED_ADS", SAME),

        GDPR_CONSENT_GIVEN(ValueTypes.BOOL, "GDPR_CONSENT_GIVEN", SAME),

        PRIMARY_TAB(ValueTypes.STRING, "PRIMARY_TAB", SAME);

        private ValueTypes type;
        private String sotrageKey;
        private final KeyMode mode;

        /**
         * Construct of main enum.
         * @param type
         * @param sotrageKey
         */
        Keys(ValueTypes type, String sotrageKey, KeyMode mode) {
            this.type = type;
            this.sotrageKey = sotrageKey;
            this.mode = mode;
        }

        /**
         * Get data type.
         * @return ValueTypes
         */
        public ValueTypes getType() {
            return type;
        }

        /**
         * Get key of the item in strage.
         * @return string
         */
        public String getStorageKey() {
            return sotrageKey;
        }

        /**
         * When something is set, we can listen to these changes.
         */
        public void notifyChanged() {
            // Listeners run synchronously on the caller's thread. The set belongs to this
            // constant, so a listener hears only the key it was added to.
            for (OnChangeListener listener : onChangeListeners) {
                listener.onChange();
            }
        }

        /**
         * Copy-on-write lets a listener add or remove listeners during notifyChanged without
         * disturbing the loop; adding the same listener twice keeps one entry.
         */
        private Set<OnChangeListener> onChangeListeners = new CopyOnWriteArraySet<>();

        public void addOnChangeListener(OnChangeListener listener) {
            onChangeListeners.add(listener);
        }

        public void removeOnChangeListener(OnChangeListener listener) {
            onChangeListeners.remove(listener);
        }

        @Override
        public KeyMode mode() {
            return mode;
        }

        private static KeyMode getSeparateMode() {
            return Config.getBool(eu.ralravik.RalraVik_cz.config.Keys.REGISTRATION_ENABLED) ? SEPARATE : SAME;
        }

        @Override
        public DataType dataType() {
            return type.dataType;
        }

        public interface OnChangeListener {
            void onChange();
        }
    }

    /**
     * Possible types for Simple Storage.
     */
    protected enum ValueTypes {
        /**
         * ARRAY and MAP report STRING because they are stored as '|'-joined strings.
         */
        INT(DataType.INTEGER), STRING(DataType.STRING), BOOL(DataType.BOOLEAN), ARRAY(DataType.STRING), MAP(DataType.STRING);

        public final DataType dataType;

        ValueTypes(DataType dataType) {
            this.dataType = dataType;
        }

        /**
         * Get name of type used in exceptions.
         *
         * @return string
         */
        public String getName() {
            // The empty initial value is never returned, since each of the five constants has a
            // case; the name only feeds exception messages.
            String name = "";
            switch (this) {
                case INT:
                    name = "int";
                    break;
                case STRING:
                    name = "String";
                    break;
                case BOOL:
                    name = "boolean";
                    break;
                case ARRAY:
                    name = "array";
                    break;
                case MAP:
                    name = "map";
                    break;
                default:
                    // no code needed
            }

            return name;
        }
    }
}
