package eu.ralravik.javalib.tabMenu.tools;

import eu.ralravik.javalib.tabMenu.Menu;

import java.util.Map;

public interface MenuOpenPathValidator {
    /**
     * True when every step of the open path (depth to position) points at an existing tab.
     */
    boolean isValid(Menu menu, Map<Integer, Integer> openPath);
}
