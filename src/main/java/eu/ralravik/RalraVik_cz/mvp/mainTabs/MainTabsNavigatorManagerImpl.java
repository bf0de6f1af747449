/*
 * Handles a tab switch in two steps: it first updates the action bar icons for the new tab type,
 * then hands the tab id, fragment class, saved state and tab type to the fragment's stack manager.
 * It needs the fragment's action bar presenter to be a MainTabsActionBarPresenter.
 */
package eu.ralravik.RalraVik_cz.mvp.mainTabs;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.javalib.log.Level;

class MainTabsNavigatorManagerImpl implements MainTabsNavigatorManager {

    private final MainTabsFragment mainTabsFragment;

    public MainTabsNavigatorManagerImpl(MainTabsFragment mainTabsFragment) {
        this.mainTabsFragment = mainTabsFragment;
    }

    @Override
    public void onTabChanged(
            TabTypes tabType,
            int activeTabMenuPosition,
            String tabId,
            Class<? extends LsFragment> fragmentClass,
            Bundle savedState
    ) {
        // The presenter's type is checked on every call. The icon update runs before the stack
        // manager switches fragments.
        if (mainTabsFragment.getActionBarPresenter() instanceof MainTabsActionBarPresenter) {
            String info = "MainTabsNavigatorManagerImpl onTabChanged " + tabType + " activeMenuPos:" + activeTabMenuPosition + " tag "+tabId;
            Kocka.logToCrashlytics(Level.INFO, l -> l.log("FSM", info));
            ((MainTabsActionBarPresenter) mainTabsFragment.getActionBarPresenter()).updateIcons(tabType);
            mainTabsFragment.getFragmentStackManager().onTabChanged(
                    tabId,
                    fragmentClass,
                    savedState,
                    tabType
            );
        } else {
            // With any other presenter, neither the icons nor the fragment stack change, and the
            // caller gets the exception.
            throw new IllegalStateException("ActionBarPresenter must be instance of "+MainTabsActionBarPresenter.class.getName() + ".");
        }
    }
}
