package eu.ralravik.javalib.tabMenu.tools;

import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.Map;

/**
 * Walks the path from depth 0 down. A path may stop above the leaves (the rest opens on default
 * tabs), but it may not skip a depth or name a position the menu at that depth lacks.
 */
public class MenuOpenPathValidatorImpl implements MenuOpenPathValidator {

    @Override
    public boolean isValid(Menu menu, Map<Integer, Integer> openPath) {
        if (menu == null || openPath == null) {
            return false;
        }
        Menu current = menu;
        int depth = current.getDepth();
        int steps = 0;
        while (openPath.containsKey(depth)) {
            Integer position = openPath.get(depth);
            if (current == null || position == null || position < 0 || position >= current.getMenuTabs().size()) {
                return false;
            }
            Tab tab = current.getMenuTabs().get(position);
            current = tab.getMenu();
            depth++;
            steps++;
        }
        return steps == openPath.size();
    }
}
