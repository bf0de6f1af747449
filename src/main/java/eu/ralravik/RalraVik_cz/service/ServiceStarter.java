package eu.ralravik.RalraVik_cz.service;

import android.content.Context;
import android.content.Intent;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.log.Level;

/**
 * Starts the app's services. From Android O a background app may not start a service; such a
 * start waits until the app is in the foreground again.
 */
public class ServiceStarter {

    public void startService(final Context context, final Intent intent) {
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            Kocka.log(Level.INFO, logManager -> logManager.log("Service start deferred until the app resumes: " + intent.getComponent()));
            App.getInstance().getHandler().postDelayedPusable(new Runnable() {
                @Override
                public void run() {
                    startService(context, intent);
                }
            }, 0);
        }
    }
}
