package eu.ralravik.RalraVik_cz.dagger.modules;

import android.content.Context;

import eu.ralravik.RalraVik_cz.dagger.qualifiers.AppContext;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;

public final class SettingsModule {

    private SettingsModule() {
    }

    /**
     * The one Settings of the app; it is also kept in Settings.INSTANCE for code that is not
     * injected.
     */
    public static Settings provideSettings(@AppContext Context context) {
        Settings settings = new Settings(context);
        Settings.INSTANCE = settings;
        return settings;
    }
}
