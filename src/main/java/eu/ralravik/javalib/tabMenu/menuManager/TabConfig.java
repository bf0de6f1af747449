package eu.ralravik.javalib.tabMenu.menuManager;

import eu.ralravik.javalib.tabMenu.Tab;

/**
 * A tab offered to a menu scheme, with the title it is shown under.
 */
public final class TabConfig {

    private final String title;
    private final Tab tab;

    TabConfig(String title, Tab tab) {
        this.title = title;
        this.tab = tab;
    }

    public String getTitle() {
        return title;
    }

    public Tab getTab() {
        return tab;
    }
}
