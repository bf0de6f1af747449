package eu.ralravik.javalib.mvp.menu.model;

public interface MenuModelUpdater<T, D> extends MenuModel<T, D> {

    /**
     * Sets the provider and, if a listener is set, loads the menu from it.
     */
    void setData(MenuModelDataProvider<T, D> provider);
}
