package eu.ralravik.javalib.mvp.menu.view;

import eu.ralravik.javalib.mvp.menu.model.TabData;
import eu.ralravik.javalib.tabMenu.Tab;

/**
 * Shows the content of the selected tab.
 */
public interface TabsContentView {

    void update(TabData<Tab, ?> tabData);

    void clearList();

    void setListener(TabsContentViewListener listener);
}
