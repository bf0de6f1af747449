/*
 * Passes Firebase App Indexing UPDATE_INDEX broadcasts to AppIndexUpdateService's work queue; a
 * null intent or any other action is ignored.
 */
package eu.ralravik.RalraVik_cz.appLinks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class AppIndexUpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;

        if ("com.google.firebase.appindexing.UPDATE_INDEX".equals(intent.getAction())) {
            AppIndexUpdateService.Companion.enqueueWork(context, intent);
        }
    }
}
