package eu.ralravik.javalib.mvp.menu.model;

import eu.ralravik.javalib.tabMenu.Menu;

/**
 * Source of a tab menu and of each tab's content. Both answer through a listener, at once or
 * after a load.
 */
public interface MenuModelDataProvider<T, D> {

    interface MenuListener<T> {
        void onLoadFinished(T tab, Menu menu);
    }

    interface DataListener<T, D> {
        void onLoadFinished(T tab, D data);
    }

    /**
     * @param tab the tab the menu is asked for (the selected one), or null for the initial menu
     */
    void getMenu(T tab, MenuListener<T> listener);

    void getDataForTab(T tab, DataListener<T, D> listener);
}
