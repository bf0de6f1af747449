/*
 * Holds an ordered, unmodifiable list of top-level scheme items, and offers two preset schemes of
 * flat tabs.
 */
package eu.ralravik.javalib.tabMenu.menuManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The order (and nesting) in which tabs with given scheme ids appear in a menu.
 */
public final class MenuScheme {

    private final List<TabSchemeItem> items;

    public MenuScheme(TabSchemeItem... items) {
        // The unmodifiable view means getItems cannot be used to change the scheme.
        this.items = Collections.unmodifiableList(Arrays.asList(items));
    }

    public List<TabSchemeItem> getItems() {
        return items;
    }

    /**
     * Two tabs, singles then doubles, with no sub-menus.
     */
    public static MenuScheme participantPageSingleDoubleMenuFactory() {
        return new MenuScheme(
                new TabSchemeItem(TabSchemeItem.Id.SINGLES),
                new TabSchemeItem(TabSchemeItem.Id.DOUBLES)
        );
    }

    /**
     * Three tabs in the order standings, results, fixtures, none with children.
     */
    public static MenuScheme leaguePageMenuFactory() {
        return new MenuScheme(
                new TabSchemeItem(TabSchemeItem.Id.STANDINGS),
                new TabSchemeItem(TabSchemeItem.Id.RESULTS),
                new TabSchemeItem(TabSchemeItem.Id.FIXTURES)
        );
    }
}
