/*
 * The Huawei kind of limited-apps alert: it is offered only when the manufacturer or brand
 * contains "huawei" and the system manager's protected-apps screen resolves to an activity, and
 * its button opens that screen. All four texts come from translations.
 */
package eu.ralravik.RalraVik_cz.utils.LimitedApps;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.utils.DeviceHelper;
import eu.ralravik.RalraVik_cz.utils.intent.IntentValidations;

/**
 * Huawei's "protected apps" list: apps not on it are stopped when the screen turns off.
 */
class LimitedAppsAlertTypeHuawei implements LimitedAppsAlertType {

    private static final ComponentName PROTECTED_APPS = new ComponentName(
            "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");

    private final DeviceHelper deviceHelper = new DeviceHelper();

    @Override
    public boolean isAvailable(Context context) {
        // && stops at the vendor check, so the activity lookup runs only on matching devices.
        return deviceHelper.isVendor("huawei") && IntentValidations.hasCallableActivities(context, makeIntent());
    }

    @Override
    public String getTextTitle() {
        return Translate.get("TRANS_LIMITED_APPS_HUAWEI_TITLE");
    }

    @Override
    public String getTextMessage() {
        return Translate.get("TRANS_LIMITED_APPS_HUAWEI_TEXT");
    }

    @Override
    public String getTextButtonGoToSettings() {
        return Translate.get("TRANS_LIMITED_APPS_GO_TO_SETTINGS");
    }

    @Override
    public String getTextButtonCancel() {
        return Translate.get("TRANS_NOTIFICATION_ALERT_BUTTON_CLOSE");
    }

    @Override
    public void goToSettings(Context context) {
        Intent intent = makeIntent();
        // NEW_TASK is needed because the context may not be an activity, and starting an activity
        // from a non-activity context without it fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A new intent on each call, so the flag added in goToSettings never reaches the intent that
     * isAvailable checks.
     */
    private static Intent makeIntent() {
        Intent intent = new Intent();
        intent.setComponent(PROTECTED_APPS);
        return intent;
    }
}
