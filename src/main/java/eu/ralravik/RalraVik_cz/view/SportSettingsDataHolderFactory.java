/*
 * Maps the launching intent to a SportSettingsDataHolder holding a layout, a title and a subtitle.
 * A null intent, a missing extra or an extra of another type all fall back to the sport order
 * screen.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Intent;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.view.util.SportSettingsDataHolder;

/**
 * Reads from the launching intent which sport settings screen to show (extra
 * ATTRIBUTE_SETTING_TYPE; the sport order screen is started without it) and for which sport
 * (ATTRIBUTE_SPORT_ID).
 */
public class SportSettingsDataHolderFactory {

    public enum SettingsTypes {
        SPORT_SORT,
        NOTIFICATIONS,
        NOTIFICATIONS_BY_SPORT
    }

    public SportSettingsDataHolder create(Intent intent) {
        SettingsTypes type = SettingsTypes.SPORT_SORT;
        Object extra = intent == null ? null : intent.getSerializableExtra("ATTRIBUTE_SETTING_TYPE");
        if (extra instanceof SettingsTypes) {
            type = (SettingsTypes) extra;
        }

        String notificationsTitle = Translate.get("TRANS_NOTIFICATION_SETTINGS_NOTIFICATION_SETTINGS");
        switch (type) {
            case NOTIFICATIONS_BY_SPORT:
                // Only this branch reads the sport id, which defaults to 0 when absent, and an id
                // that Sports cannot resolve leaves the subtitle empty. The intent cannot be null
                // here, because a null intent keeps the SPORT_SORT default.
                Sport sport = Sports.getById(intent.getIntExtra("ATTRIBUTE_SPORT_ID", 0));
                return new SportSettingsDataHolder(R.layout.activity_settings_sport_notifications, notificationsTitle,
                        sport == null ? "" : sport.getMenuName());
            case NOTIFICATIONS:
                return new SportSettingsDataHolder(R.layout.activity_settings_sport_notifications, notificationsTitle,
                        Translate.get("TRANS_NOTIFICATION_SETTINGS_GENERAL_SETTINGS"));
            case SPORT_SORT:
            default:
                return new SportSettingsDataHolder(R.layout.activity_settings_sport_sort,
                        Translate.get("TRANS_PORTABLE_SETTINGS_SPORTS_ORDER"), "");
        }
    }
}
