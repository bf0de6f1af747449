/*
 * Looks up a localized string resource named "PHP_" plus the key; for example, key "CANCEL" reads
 * resource PHP_CANCEL. Without a context it returns a fixed placeholder. For an unknown key, where
 * getIdentifier yields 0, it logs a warning through Kocka and returns a placeholder that contains
 * the key.
 */
package eu.ralravik.RalraVik_cz;

import android.content.Context;

import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;

public class Translate {

    private static final String prefix = "PHP_";

    public static String get(final String key) {
        Context context = App.getContext();
        if (context == null) {
            return "XXX";
        }
        int id = context.getResources().getIdentifier(prefix + key, "string", context.getPackageName());
        if (id > 0) {
            return context.getResources().getString(id);
        } else {
            Kocka.logToCrashlytics(Level.WARNING, new LogCallback() {
                @Override
                public void onEnabled(LogManager lm) {
                    lm.log("Missing resources for key: " + key);
                }
            });
            return "XXX[MK]: " + key;
        }
    }
}
