package eu.ralravik.RalraVik_cz.utils.intent;

import android.app.Activity;
import android.content.Intent;

public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    /**
     * Starts the intent and ends the current activity without an exit animation, as screens that
     * only route somewhere else (the splash) do.
     */
    public static void startActivityAndFinishCurrent(Intent intent, Activity current) {
        current.startActivity(intent);
        current.finish();
        current.overridePendingTransition(0, 0);
    }
}
