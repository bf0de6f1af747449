/*
 * Public way to create a TabConfig, whose constructor is package-private.
 */
package eu.ralravik.javalib.tabMenu.menuManager;

import eu.ralravik.javalib.tabMenu.Tab;

public final class TabConfigFactory {

    private TabConfigFactory() {
    }

    public static TabConfig make(String title, Tab tab) {
        return new TabConfig(title, tab);
    }
}
