package eu.ralravik.javalib.tabMenu;

import java.util.ArrayList;
import java.util.Map;

/**
 * Ordered list of tabs. A root menu has no parent tab; the sub-menu of a tab has that tab as
 * parent.
 */
public class Menu {

    private final ArrayList<Tab> menuTabs = new ArrayList<>();
    private final Tab parentTab;
    private Tab defaultTab;

    Menu(Tab parentTab) {
        this.parentTab = parentTab;
    }

    /**
     * The live list: changes made by the caller change the menu.
     */
    public ArrayList<Tab> getMenuTabs() {
        return menuTabs;
    }

    public Tab getParentTab() {
        return parentTab;
    }

    public int getDepth() {
        return parentTab == null ? 0 : parentTab.getDepth() + 1;
    }

    /**
     * A tab answers for the menu it was added to last. A menu rebuilt from the same tabs leaves
     * the earlier menu intact, so a view still showing it is not changed under it.
     */
    public void addTab(Tab tab) {
        if (!menuTabs.contains(tab)) {
            menuTabs.add(tab);
        }
        tab.setParentMenu(this);
    }

    public void removeTab(Tab tab) {
        menuTabs.remove(tab);
        if (tab.getParentMenu() == this) {
            tab.setParentMenu(null);
        }
        if (defaultTab == tab) {
            defaultTab = null;
        }
    }

    public void setDefaultTab(Tab tab) {
        this.defaultTab = tab;
    }

    /**
     * The tab set by setDefaultTab while it is still in this menu, else the first tab, else null.
     */
    public Tab getDefaultTab() {
        if (defaultTab != null && menuTabs.contains(defaultTab)) {
            return defaultTab;
        }
        return menuTabs.isEmpty() ? null : menuTabs.get(0);
    }

    /**
     * Follows the open path from this menu's depth downwards and returns the deepest tab it
     * reaches, or null when the first step is missing or out of range.
     */
    public Tab getTab(Map<Integer, Integer> openPath) {
        Tab found = null;
        Menu menu = this;
        while (menu != null) {
            Integer position = openPath.get(menu.getDepth());
            if (position == null || position < 0 || position >= menu.menuTabs.size()) {
                break;
            }
            found = menu.menuTabs.get(position);
            menu = found.getMenu();
        }
        return found;
    }
}
