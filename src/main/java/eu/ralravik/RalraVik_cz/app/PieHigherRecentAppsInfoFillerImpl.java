/*
 * Labels this app's entry in the recent-apps screen. It builds an ActivityManager.TaskDescription
 * from the app name string, the launcher icon resource and the splash background colour, then sets
 * it on the given activity.
 */
package eu.ralravik.RalraVik_cz.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import eu.ralravik.RalraVik_cz.R;

public final class PieHigherRecentAppsInfoFillerImpl implements RecentAppsInfoFiller {

    /**
     * The TaskDescription constructor that takes an icon resource id exists from API level 28.
     */
    @TargetApi(28)
    @Override
    public void setStatusBarRecentColour(AppCompatActivity context) {
        final int color = ContextCompat.getColor(context, R.color.splash_screen_background);
        final String name = context.getResources().getString(R.string.app_name);

        final ActivityManager.TaskDescription taskDescription =
                new ActivityManager.TaskDescription(name, R.mipmap.ic_launcher, color);

        ((Activity) context).setTaskDescription(taskDescription);
    }

}
