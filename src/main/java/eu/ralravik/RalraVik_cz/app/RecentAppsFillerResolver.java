/*
 * The single shared instance picks the filler once, when the class is first used: Android P and
 * newer get one implementation, older versions the other, and the getter always returns that
 * object.
 */
package eu.ralravik.RalraVik_cz.app;

import android.os.Build;

/**
 * Picks how activities fill their recents-screen entry on this Android version.
 */
public final class RecentAppsFillerResolver {

    public static final RecentAppsFillerResolver INSTANCE = new RecentAppsFillerResolver();

    private final RecentAppsInfoFiller recentAppsInfoFiller = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
            ? new PieHigherRecentAppsInfoFillerImpl()
            : new LollipopLowerRecentAppsInfoFillerImpl();

    private RecentAppsFillerResolver() {
    }

    public RecentAppsInfoFiller getRecentAppsInfoFiller() {
        return recentAppsInfoFiller;
    }
}
