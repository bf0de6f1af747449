/*
 * Caches the last menu and tab data a provider delivered and forwards each delivery to the current
 * listener. Loads go through the provider with menuListener and dataListener, which store results
 * before notifying. setListener replays the cache, or asks the provider for the menu if none has
 * arrived. Before setData, loadMenu only records the tab and loadData does nothing.
 */
package eu.ralravik.javalib.mvp.menu.model;

import eu.ralravik.javalib.tabMenu.Menu;

/**
 * Remembers the last menu and the last tab content it was given, so a presenter made for a
 * recreated view shows them at once.
 */
public class MenuModelImpl<T, D> implements MenuModelUpdater<T, D> {

    private MenuModelDataProvider<T, D> provider;
    private Listener<T, D> listener;

    private T menuTab;
    private Menu menu;
    /**
     * Kept apart from data because a provider may deliver null data, which must still be replayed.
     */
    private boolean hasData;
    private T dataTab;
    private D data;

    private final MenuModelDataProvider.MenuListener<T> menuListener = new MenuModelDataProvider.MenuListener<T>() {
        @Override
        public void onLoadFinished(T tab, Menu loadedMenu) {
            // The tab is stored with the menu, so a replay reports the tab it was loaded for.
            menuTab = tab;
            menu = loadedMenu;
            if (listener != null) {
                listener.onMenuLoaded(tab, loadedMenu);
            }
        }
    };

    private final MenuModelDataProvider.DataListener<T, D> dataListener = new MenuModelDataProvider.DataListener<T, D>() {
        @Override
        public void onLoadFinished(T tab, D loadedData) {
            hasData = true;
            dataTab = tab;
            data = loadedData;
            if (listener != null) {
                listener.onDataLoaded(tab, loadedData);
            }
        }
    };

    @Override
    public void setData(MenuModelDataProvider<T, D> provider) {
        this.provider = provider;
        if (listener != null) {
            // Without a listener the load waits; setListener asks the provider once a listener
            // arrives.
            provider.getMenu(menuTab, menuListener);
        }
    }

    @Override
    public void setListener(Listener<T, D> listener) {
        this.listener = listener;
        if (listener == null) {
            return;
        }
        if (menu != null) {
            listener.onMenuLoaded(menuTab, menu);
        } else if (provider != null) {
            provider.getMenu(menuTab, menuListener);
        }
        if (hasData) {
            listener.onDataLoaded(dataTab, data);
        }
    }

    @Override
    public void loadMenu(T tab) {
        menuTab = tab;
        if (provider != null) {
            provider.getMenu(tab, menuListener);
        }
    }

    @Override
    public void loadData(T tab) {
        if (provider != null) {
            provider.getDataForTab(tab, dataListener);
        }
    }
}
