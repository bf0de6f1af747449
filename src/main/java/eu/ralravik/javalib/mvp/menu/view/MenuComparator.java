package eu.ralravik.javalib.mvp.menu.view;

import eu.ralravik.javalib.tabMenu.Menu;

import java.util.Map;

public interface MenuComparator {

    /**
     * True when the tabs along the open path differ from those of the menu this comparator was
     * last asked about.
     */
    boolean hasChanged(Menu menu, Map<Integer, Integer> openPath);

    /**
     * True when the open path leads to equal final tabs in both menus.
     */
    boolean compareFinalTabs(Menu menu, Menu otherMenu, Map<Integer, Integer> openPath);
}
