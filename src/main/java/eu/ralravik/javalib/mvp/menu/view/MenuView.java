/*
 * MenuPresenterImpl pushes menus with open paths through update, restores open sub-tabs with
 * setTabOpenTabs, and reads them back through getTabOpenPathTracker.
 */
package eu.ralravik.javalib.mvp.menu.view;

import eu.ralravik.javalib.mvp.menu.model.MenuData;
import eu.ralravik.javalib.mvp.menu.model.MenuViewListener;
import eu.ralravik.javalib.mvp.menu.model.TabOpenPathTracker;

import java.util.HashMap;

public interface MenuView {

    void update(MenuData menuData);

    void setListener(MenuViewListener listener);

    void setTabOpenTabs(HashMap<Integer, Integer> openTabs);

    TabOpenPathTracker getTabOpenPathTracker();
}
