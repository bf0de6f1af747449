package eu.ralravik.RalraVik_cz.view.fragment.detail;

import android.view.View;

import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenBuilder;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenManager;
import eu.ralravik.RalraVik_cz.view.fragment.LoaderFragmentAdapter;
import eu.ralravik.javalib.tabMenu.Menu;

import java.util.List;

/**
 * The content of one detail tab page: its rows per menu tab, its menu and its empty screen.
 */
public interface TabFragmentAdapter<T> extends LoaderFragmentAdapter<T> {

    Tab getTab();

    int getSportId();

    int getDay();

    List<TabFragment.TabListableInterface> getDataForTab(eu.ralravik.javalib.tabMenu.Tab tab);

    /**
     * Null when the page has no menu.
     */
    Menu getMenuForTab(eu.ralravik.javalib.tabMenu.Tab tab);

    /**
     * Background resource of the list for the menu tab (null for the page default).
     */
    int getTabBackground(eu.ralravik.javalib.tabMenu.Tab tab);

    /**
     * True when the loaded data holds this page's tab.
     */
    boolean onLoadFinished(T data);

    void onViewReady(TabFragment tabFragment);

    void handleEmptyScreen(boolean isEmpty, View listView, EmptyScreenBuilder emptyScreenBuilder, EmptyScreenManager emptyScreenManager);

    boolean canForceLoadLoaderOnBecomeVisible();

    boolean forceLoadDataOnStart();
}
