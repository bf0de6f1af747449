/*
 * Instance wrapper that forwards activity logging to the static CustomKeys.logActivity.
 */
package eu.ralravik.RalraVik_cz.utils.fabric;

public final class CustomKeysWrapper {

    public void logActivity(String activityName, CustomKeys.Status status) {
        CustomKeys.logActivity(activityName, status);
    }
}
