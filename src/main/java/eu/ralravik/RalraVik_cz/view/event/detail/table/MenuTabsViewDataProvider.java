package eu.ralravik.RalraVik_cz.view.event.detail.table;

import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.Tab;

/**
 * Rows of a table-like detail section and the menu that switches between its tabs.
 */
public interface MenuTabsViewDataProvider<ROW> {
    /**
     * Null when the section has no menu.
     */
    Menu getMenu();

    /**
     * Rows for the given menu tab; null selects the whole section (or its first tab).
     */
    java.util.List<ROW> getList(Tab tab);
}
