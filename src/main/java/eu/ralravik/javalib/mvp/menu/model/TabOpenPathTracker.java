package eu.ralravik.javalib.mvp.menu.model;

import java.util.HashMap;

/**
 * Remembers which tab was last open in each sub-menu, so returning to a tab reopens its sub-tab.
 */
public interface TabOpenPathTracker {

    /**
     * Sub-menu key to the position last open in it, in the form a menu view's setTabOpenTabs
     * takes back.
     */
    HashMap<Integer, Integer> getOpenTabs();
}
