package eu.ralravik.javalib.data.context.mainTabs;

import eu.ralravik.javalib.data.context.ContextHolder;

/**
 * Holder of the main tabs' counters; the model given is the one the context fills.
 */
public abstract class MainTabsContextHolder implements ContextHolder<MainTabsModel> {

    private final MainTabsModel mainTabsModel;

    public MainTabsContextHolder(MainTabsModel mainTabsModel) {
        this.mainTabsModel = mainTabsModel;
    }

    public MainTabsModel getMainTabsModel() {
        return mainTabsModel;
    }
}
