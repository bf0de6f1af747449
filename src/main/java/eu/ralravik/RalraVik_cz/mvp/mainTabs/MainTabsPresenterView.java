/*
 * Wraps a TabHost and turns its tab switches into item selections for the presenter's action
 * listener. Each switch records the new position and tab type and forwards them with the pending
 * menu position. It reports an analytics event only when a known type changes to a different one.
 * setActiveTab drives the TabHost from code and fires the listener itself when the tab does not
 * move. Model updates push the game and team counts into TabsHelper. Saving and restoring state
 * only disable and re-enable the tab widget.
 */
package eu.ralravik.RalraVik_cz.mvp.mainTabs;

import android.os.Bundle;
import android.widget.TabHost;

import eu.ralravik.RalraVik_cz.analytics.Analytics;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.view.TabsHelper;
import eu.ralravik.javalib.data.context.mainTabs.MainTabsModel;
import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.mvp.fragment.view.FragmentActionListener;
import eu.ralravik.javalib.mvp.fragment.view.FragmentView;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;

public final class MainTabsPresenterView implements FragmentView<Bundle, MainTabsModel> {

    /**
     * Passed as the menu position when a caller sets a tab without naming a position.
     */
    public static final int TAB_MENU_POS_DEFAULT = -1;

    private final TabHost tabHost;
    private final TabsHelper tabsHelper;
    private FragmentActionListener actionListener;
    private TabTypes tabType;

    /**
     * Starts at 0 and changes only inside the change listener.
     */
    private int selectedTabPos = 0;
    private int activeTabMenuPosition = TAB_MENU_POS_DEFAULT;

    MainTabsPresenterView(TabHost tabHost, TabsHelper tabsHelper) {
        this.tabHost = tabHost;
        this.tabsHelper = tabsHelper;
        // Field initializers run before the constructor body, so onTabChangeListener is already
        // built when it is registered here.
        tabHost.setOnTabChangedListener(onTabChangeListener);
    }

    private final TabHost.OnTabChangeListener onTabChangeListener = new TabHost.OnTabChangeListener() {
        @Override
        public void onTabChanged(String s) {
            selectedTabPos = tabHost.getCurrentTab();
            String info = "MainTabsPresenterView load selPos " + selectedTabPos + " from onTabChanged tabId " + s;
            Kocka.logToCrashlytics(Level.INFO, l -> l.log("FSM", info));
            // Captured before tabType is overwritten, so the analytics check can compare old and
            // new. setActiveTab stores the new type before switching, so a switch it starts is
            // tracked only if getTypeByTabName maps the tab id to a different type.
            TabTypes beforeTabType = tabType;
            tabType = TabTypes.getTypeByTabName(s);
            // Without a listener, position and type are still recorded, but nothing is forwarded
            // or tracked.
            if (actionListener != null) {
                String infoA = "MainTabsPresenterView actionListener onItemSel tabType "+tabType + " activeTabMenuPosition "+activeTabMenuPosition;
                Kocka.logToCrashlytics(Level.INFO, l -> l.log("FSM", infoA));
                actionListener.onItemSelected(tabType, activeTabMenuPosition);

                // A null previous type means this is the first change, so it is not tracked.
                // Reselecting the same type is also skipped.
                if (beforeTabType != null && tabType != beforeTabType) {
                    Analytics.getInstance().trackMainTab(tabType.getAnalyticsMainTabId(), AnalyticsEvent.ValueFrom.APP);
                }

            }
        }
    };


    @Override
    public void update(MainTabsModel data) {
        tabsHelper.setMyGamesCount(data.getMyGamesCount());
        tabsHelper.setMyTeamsCount(data.getMyTeamsCount());
    }

    @Override
    public void hideContent() {
        return;
    }

    @Override
    public void setListener(FragmentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void saveState(State<Bundle> state) {
        // Nothing is written into the state; restoreState below re-enables the widget.
        tabHost.getTabWidget().setEnabled(false);
    }

    @Override
    public void restoreState(State<Bundle> state) {
        tabHost.getTabWidget().setEnabled(true);
    }

    /**
     * Returns the position from the last listener call, or 0 if the listener has not run yet.
     */
    int getSelectedTabPos() {
        String info = "MainTabsPresenterView get selPos " + selectedTabPos;
        Kocka.logToCrashlytics(Level.INFO, l -> l.log("FSM", info));
        return selectedTabPos;
    }

    TabTypes getActiveTab(){
        String info = "MainTabsPresenterView get tabType " + tabType;
        Kocka.logToCrashlytics(Level.INFO, l -> l.log("FSM", info));
        return tabType;
    }

    /**
     * Uses TAB_MENU_POS_DEFAULT as the menu position.
     */
    void setActiveTab(TabTypes tabType) {
        setActiveTab(tabType, TAB_MENU_POS_DEFAULT);
    }

    void setActiveTab(TabTypes tabType, int activeTabMenuPosition) {
        this.tabType = tabType;
        // The type is stored even when the TabHost is null, but the menu position is not.
        if (tabHost == null) {
            String info = "MainTabsPresenterView set tabHost null from tabType " + this.tabType;
            Kocka.logToCrashlytics(Level.INFO, l -> l.log("FSM", info));
            return;
        }

        this.activeTabMenuPosition = activeTabMenuPosition;
        // Compared before setCurrentTab, because afterwards the two positions always match.
        boolean sameTab = tabHost.getCurrentTab() == tabType.getTabPosition();
        String info = "MainTabsPresenterView set tabHost from tab " + tabHost.getCurrentTab() + " to Pos " + this.tabType.getTabPosition() + " from tabType " + this.tabType;
        Kocka.logToCrashlytics(Level.INFO, l -> l.log("FSM", info));
        tabHost.setCurrentTab(this.tabType.getTabPosition());
        // TabHost does not notify the listener when the tab stays the same
        if (sameTab) {
            // Example: with tab 2 showing, setActiveTab for a type at position 2 still forwards
            // the type and the new menu position through this direct call.
            onTabChangeListener.onTabChanged(tabType.getTabString());
        }
    }

    void onHiddenChange(boolean hidden) {
        // Hidden fragments get a disabled tab widget; visible ones get an enabled widget.
        tabHost.getTabWidget().setEnabled(!hidden);
    }


}
