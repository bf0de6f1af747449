package eu.ralravik.javalib.mvp.menu.model;

import eu.ralravik.javalib.tabMenu.Tab;

public interface MenuViewListener {

    /**
     * The deepest open tab of the menu view changed from oldTab (null at first) to newTab.
     */
    void onTabSelected(Tab oldTab, Tab newTab);
}
