package eu.ralravik.RalraVik_cz.app;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Implementation that leaves the recents-screen entry as the system sets it.
 */
public final class LollipopLowerRecentAppsInfoFillerImpl implements RecentAppsInfoFiller {

    @Override
    public void setStatusBarRecentColour(AppCompatActivity context) {
        // Nothing to set on these API levels
    }
}
