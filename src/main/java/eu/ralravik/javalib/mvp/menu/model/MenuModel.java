package eu.ralravik.javalib.mvp.menu.model;

import eu.ralravik.javalib.tabMenu.Menu;

/**
 * A tab menu and the content of its selected tab, loaded from a data provider.
 */
public interface MenuModel<T, D> {

    interface Listener<T, D> {
        void onMenuLoaded(T tab, Menu menu);

        void onDataLoaded(T tab, D data);
    }

    /**
     * One listener at a time. A new listener is told at once of the menu and data already loaded.
     */
    void setListener(Listener<T, D> listener);

    void loadMenu(T tab);

    void loadData(T tab);
}
