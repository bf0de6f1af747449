/*
 * Creates a MenuManager from a scheme and the tabs offered for each scheme id.
 */
package eu.ralravik.javalib.tabMenu.menuManager;

import java.util.Map;

public final class ManagerFactory {

    private ManagerFactory() {
    }

    public static MenuManager make(MenuScheme scheme, Map<TabSchemeItem.Id, TabConfig> tabs) {
        return new MenuManager(scheme, tabs);
    }
}
