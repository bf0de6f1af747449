package eu.ralravik.javalib.mvp.menu.model;

import eu.ralravik.javalib.tabMenu.Menu;

import java.util.Map;

/**
 * A menu and the path (depth to position) of the tabs open in it.
 */
public final class MenuData {

    private final Menu menu;
    private final Map<Integer, Integer> openPath;

    public MenuData(Menu menu, Map<Integer, Integer> openPath) {
        this.menu = menu;
        this.openPath = openPath;
    }

    public Menu menu() {
        return menu;
    }

    public Map<Integer, Integer> openPath() {
        return openPath;
    }
}
