package eu.ralravik.RalraVik_cz.mvp.mainTabs;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.utils.TabTypes;

/**
 * Switches the main tabs' content when the user picks another tab.
 */
interface MainTabsNavigatorManager {

    void onTabChanged(TabTypes tabType, int activeTabMenuPosition, String tabId,
                      Class<? extends LsFragment> fragmentClass, Bundle savedState);
}
