/*
 * Reads and writes the email the user last used, kept under one key of the Settings store.
 */
package eu.ralravik.RalraVik_cz.utils;

import eu.ralravik.RalraVik_cz.utils.settings.Settings;

public class UserEmailManager {

    /**
     * Returns null when no email has been stored.
     */
    public static String getUserEmail() {
        String lastUsedEmail = Settings.INSTANCE.getString(Settings.Keys.LAST_USED_EMAIL);
        if (lastUsedEmail != null) {
            return lastUsedEmail;
        } else {
            return null;
        }
    }

    public static void notifyLastUsedEmail(String email) {
        Settings.INSTANCE.setString(Settings.Keys.LAST_USED_EMAIL, email);
    }
}
