package eu.ralravik.javalib.mvp.menu.view;

import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Compares menus by content, not identity: providers often rebuild equal menus from new tab
 * objects, and those must not be rendered again.
 */
public class MenuComparatorImpl implements MenuComparator {

    private List<String> lastSignature;

    @Override
    public boolean hasChanged(Menu menu, Map<Integer, Integer> openPath) {
        List<String> signature = signature(menu, openPath);
        boolean changed = !signature.equals(lastSignature);
        lastSignature = signature;
        return changed;
    }

    @Override
    public boolean compareFinalTabs(Menu menu, Menu otherMenu, Map<Integer, Integer> openPath) {
        Tab tab = menu == null ? null : menu.getTab(openPath);
        Tab other = otherMenu == null ? null : otherMenu.getTab(openPath);
        if (tab == null || other == null) {
            return tab == other;
        }
        return describe(tab).equals(describe(other)) && tab.getDepth() == other.getDepth()
                && tab.getPosition() == other.getPosition();
    }

    /**
     * One entry per menu row shown for the path: the tabs of that row. Below the path the default
     * tabs are followed, as a view opens them.
     */
    private List<String> signature(Menu menu, Map<Integer, Integer> openPath) {
        List<String> rows = new ArrayList<>();
        Menu row = menu;
        while (row != null && !row.getMenuTabs().isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (Tab tab : row.getMenuTabs()) {
                sb.append(describe(tab)).append(';');
            }
            rows.add(sb.toString());
            Integer position = openPath == null ? null : openPath.get(row.getDepth());
            Tab next = position != null && position >= 0 && position < row.getMenuTabs().size()
                    ? row.getMenuTabs().get(position)
                    : row.getDefaultTab();
            row = next == null ? null : next.getMenu();
        }
        return rows;
    }

    private String describe(Tab tab) {
        return tab.getTitle() + '|' + tab.getTabSchemeId() + '|' + tab.getMenu().getMenuTabs().size();
    }
}
