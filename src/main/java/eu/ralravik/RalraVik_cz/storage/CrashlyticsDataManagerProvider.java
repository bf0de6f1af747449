package eu.ralravik.RalraVik_cz.storage;

import com.crashlytics.android.Crashlytics;

import eu.ralravik.RalraVik_cz.App;

import java.util.UUID;

/**
 * The identifier crash reports of this installation carry, so feedback can be matched with them.
 */
public final class CrashlyticsDataManagerProvider {

    private static final String STORAGE = "crashlytics_data";
    private static final String KEY_IDENTIFIER = "identifier";
    private static Manager manager;

    private CrashlyticsDataManagerProvider() {
    }

    public static synchronized Manager getManager() {
        if (manager == null) {
            manager = new Manager(new DataStorage(STORAGE, App.getContext()));
        }
        return manager;
    }

    public static final class Manager {
        private final DataStorage storage;

        private Manager(DataStorage storage) {
            this.storage = storage;
        }

        /**
         * Made once per installation and given to Crashlytics as the user identifier.
         */
        public synchronized String getIdentifier() {
            String identifier = storage.getString(KEY_IDENTIFIER, null);
            if (identifier == null) {
                identifier = UUID.randomUUID().toString();
                storage.putString(KEY_IDENTIFIER, identifier);
            }
            Crashlytics.setString(KEY_IDENTIFIER, identifier);
            return identifier;
        }
    }
}
