/*
 * Reports whether an intent can be started. It asks the package manager for matching activities
 * among those that handle the default category, and returns true only when at least one match has
 * activity info marked exported.
 */
package eu.ralravik.RalraVik_cz.utils.intent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class CallableActivitiesValidator implements IntentValidator {

    @Override
    public boolean validate(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // An empty list and a list with no exported activity both give false.
        if (list.isEmpty()) {
            return false;
        } else {
            for (ResolveInfo info : list) {
                if (info.activityInfo != null
                        && info.activityInfo.exported) {
                    return true;
                }
            }
            return false;
        }
    }
}
