package eu.ralravik.RalraVik_cz.utils;

import eu.ralravik.RalraVik_cz.BuildConfig;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The main tabs in their order on the tab bar. My Teams exists only in builds that enable it; the
 * tabs after it then move one position to the left.
 */
public enum TabTypes {
    MATCHES("TRANS_PORTABLE_TOOLBAR_ALL_GAMES", AnalyticsEvent.MainTabId.MATCHES),
    LIVE_MATCHES("TRANS_PORTABLE_TOOLBAR_LIVE_GAMES", AnalyticsEvent.MainTabId.LIVE_MATCHES),
    MYGAMES("TRANS_PORTABLE_TOOLBAR_MYGAMES", AnalyticsEvent.MainTabId.MY_GAMES),
    MYTEAMS("TRANS_MY_TEAMS_LABEL", AnalyticsEvent.MainTabId.MY_TEAMS),
    TABLES("TRANS_PORTABLE_TOOLBAR_STANDINGS", AnalyticsEvent.MainTabId.TABLES);

    private final String translateKey;
    private final AnalyticsEvent.MainTabId analyticsMainTabId;

    TabTypes(String translateKey, AnalyticsEvent.MainTabId analyticsMainTabId) {
        this.translateKey = translateKey;
        this.analyticsMainTabId = analyticsMainTabId;
    }

    public static boolean hasMyTeams() {
        return BuildConfig.ENABLE_MY_TEAMS;
    }

    /**
     * The tabs shown, in tab bar order.
     */
    public static TabTypes[] getValues() {
        List<TabTypes> values = new ArrayList<>();
        for (TabTypes tabType : values()) {
            if (tabType != MYTEAMS || hasMyTeams()) {
                values.add(tabType);
            }
        }
        return values.toArray(new TabTypes[0]);
    }

    /**
     * @return the tab at the position, or null for a position no tab has
     */
    public static TabTypes getTypeByPosition(int position) {
        TabTypes[] values = getValues();
        if (position < 0 || position >= values.length) {
            return null;
        }
        return values[position];
    }

    /**
     * @return the tab whose label is the name, or null
     */
    public static TabTypes getTypeByTabName(String tabName) {
        for (TabTypes tabType : getValues()) {
            if (tabType.getTabString().equals(tabName)) {
                return tabType;
            }
        }
        return null;
    }

    /**
     * Position on the tab bar, -1 for My Teams when the build has no My Teams tab.
     */
    public int getTabPosition() {
        TabTypes[] values = getValues();
        for (int i = 0; i < values.length; i++) {
            if (values[i] == this) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The tab's label; it also tags the tab on the tab bar.
     */
    public String getTabString() {
        return Translate.get(translateKey);
    }

    public AnalyticsEvent.MainTabId getAnalyticsMainTabId() {
        return analyticsMainTabId;
    }
}
