package eu.ralravik.javalib.tabMenu.menuManager;

import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.MenuFactory;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.List;
import java.util.Map;

/**
 * Builds a menu from a scheme and the tabs offered for its ids. Ids without an offered tab are
 * skipped, and so are offered tabs whose id the scheme does not name.
 */
public final class MenuManager {

    private final MenuScheme scheme;
    private final Map<TabSchemeItem.Id, TabConfig> tabs;

    MenuManager(MenuScheme scheme, Map<TabSchemeItem.Id, TabConfig> tabs) {
        this.scheme = scheme;
        this.tabs = tabs;
    }

    public Menu getMenu() {
        Menu menu = MenuFactory.make();
        fill(menu, scheme.getItems());
        return menu;
    }

    private void fill(Menu menu, List<TabSchemeItem> items) {
        for (TabSchemeItem item : items) {
            TabConfig config = tabs.get(item.getId());
            if (config == null || config.getTab() == null) {
                continue;
            }
            Tab tab = config.getTab();
            tab.setTitle(config.getTitle());
            tab.setTabSchemeId(item.getId());
            menu.addTab(tab);
            fill(tab.getMenu(), item.getChildren());
        }
    }
}
