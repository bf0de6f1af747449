/*
 * Starts activities from an intent, so the caller can be replaced.
 */
package eu.ralravik.RalraVik_cz.utils.navigation;

import android.content.Intent;

interface ActivityLauncher {
    void startActivity(Intent intent);
}
