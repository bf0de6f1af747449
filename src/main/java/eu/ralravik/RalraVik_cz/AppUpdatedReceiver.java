package eu.ralravik.RalraVik_cz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import dagger.android.AndroidInjection;

import eu.ralravik.RalraVik_cz.push.PushFactory;

/**
 * After the app was updated, its push subscription is sent again (a new version may subscribe
 * differently) and the push jobs are planned again.
 */
public final class AppUpdatedReceiver {

    private AppUpdatedReceiver() {
    }

    /**
     * ACTION_PACKAGE_REPLACED, sent for every updated package: acts only for this app's package.
     */
    public static class PackageReplacedReceiver extends BroadcastReceiver {

        PushFactory pushFactory;

        @Override
        public void onReceive(Context context, Intent intent) {
            Uri data = intent.getData();
            if (!Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())
                    || data == null || !context.getPackageName().equals(data.getSchemeSpecificPart())) {
                return;
            }
            AndroidInjection.inject(this, context);
            pushFactory.onAppUpdated();
        }
    }

    /**
     * ACTION_MY_PACKAGE_REPLACED, sent only to the updated app itself.
     */
    public static class MyPackageReplacedReceiver extends BroadcastReceiver {

        PushFactory pushFactory;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
                return;
            }
            AndroidInjection.inject(this, context);
            pushFactory.onAppUpdated();
        }
    }
}
