/*
 * Lets each API-level implementation decide how an activity's recent-apps entry is styled.
 */
package eu.ralravik.RalraVik_cz.app;

import androidx.appcompat.app.AppCompatActivity;

public interface RecentAppsInfoFiller {
    void setStatusBarRecentColour(AppCompatActivity context);
}
