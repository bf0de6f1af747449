package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.view.tabMenu.MenuTabListable;
import eu.ralravik.RalraVik_cz.view.tabMenu.MenuTabListableImpl;
import eu.ralravik.javalib.mvp.menu.model.TabOpenPathTracker;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.OnTabChangedListener;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.HashMap;
import java.util.Map;

/**
 * Hierarchical tab menu: one row of tabs per open menu level, made from a prototype row class.
 */
public final class CustomTabhost {

    private CustomTabhost() {
    }

    public static TabsHelper makeTabhost(ViewGroup host, Class<? extends MenuTabListable> prototype, Context context) {
        return new TabsHelper(prototype, context != null ? context : host.getContext());
    }

    /**
     * Keeps the open path of the current menu (depth to selected position) and the tab last opened
     * in every menu seen, builds the rows of the open levels and reports tab changes.
     */
    public static class TabsHelper implements MenuTabListable.OnTabClickListener {
        private final Class<? extends MenuTabListable> prototype;
        private final Context context;
        private Menu menu;
        private HashMap<Integer, Integer> openPath = new HashMap<>();
        private HashMap<Integer, Integer> openTabs = new HashMap<>();
        private HashMap<Integer, MenuTabListableImpl> menuList = new HashMap<>();
        private Tab finalTab;
        private Tab topTab;
        private OnTabChangedListener onTabChangedListener;

        TabsHelper(Class<? extends MenuTabListable> prototype, Context context) {
            this.prototype = prototype;
            this.context = context;
        }

        public void setOnTabChangedListener(OnTabChangedListener onTabChangedListener) {
            this.onTabChangedListener = onTabChangedListener;
        }

        /**
         * Opens the menu along the given path. Levels the path does not name (or names out of range)
         * take the tab last opened in that menu, else its default tab. A null menu closes all rows.
         */
        public void open(Map<Integer, Integer> requestedPath, Menu menu) {
            Map<Integer, Integer> requested = requestedPath == null ? new HashMap<Integer, Integer>() : new HashMap<>(requestedPath);
            this.menu = menu;
            openPath = new HashMap<>();
            menuList = new HashMap<>();
            finalTab = null;
            topTab = null;

            Menu level = menu;
            int depth = 0;
            while (level != null && !level.getMenuTabs().isEmpty()) {
                int position = choosePosition(level, depth, requested.get(depth));
                Tab selected = level.getMenuTabs().get(position);
                openPath.put(depth, position);
                openTabs.put(menuKey(level), position);
                menuList.put(depth, makeRow(level, depth, position));
                if (depth == 0) {
                    topTab = selected;
                }
                finalTab = selected;
                level = selected.getMenu();
                depth++;
            }
        }

        private int choosePosition(Menu level, int depth, Integer requested) {
            int size = level.getMenuTabs().size();
            if (requested != null && requested >= 0 && requested < size) {
                return requested;
            }
            Integer remembered = openTabs.get(menuKey(level));
            if (remembered != null && remembered >= 0 && remembered < size) {
                return remembered;
            }
            Tab defaultTab = level.getDefaultTab();
            return defaultTab == null ? 0 : Math.max(0, level.getMenuTabs().indexOf(defaultTab));
        }

        /**
         * A menu is known by the depth and the titles of the path to it, which stay the same when the
         * menu is rebuilt from a new feed.
         */
        private int menuKey(Menu level) {
            StringBuilder key = new StringBuilder();
            Tab parent = level.getParentTab();
            while (parent != null) {
                key.append(parent.getTitle()).append('/');
                parent = parent.getParentMenu() == null ? null : parent.getParentMenu().getParentTab();
            }
            return key.toString().hashCode() * 31 + level.getDepth();
        }

        private MenuTabListableImpl makeRow(Menu level, int depth, int position) {
            MenuTabListable row;
            try {
                row = prototype.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("Menu tab prototype needs a public no-argument constructor: " + prototype, e);
            }
            row.init(context, level, depth, position, this);
            return (MenuTabListableImpl) row;
        }

        @Override
        public void onTabClick(int depth, int position) {
            HashMap<Integer, Integer> path = new HashMap<>();
            for (Map.Entry<Integer, Integer> entry : openPath.entrySet()) {
                if (entry.getKey() < depth) {
                    path.put(entry.getKey(), entry.getValue());
                }
            }
            path.put(depth, position);
            open(path, menu);
            callOnTabChanged();
        }

        /**
         * Opens the given tab of the current menu and reports it.
         */
        public void setFinalTab(Tab tab) {
            open(tab.getOpenPath(), menu);
            callOnTabChanged();
        }

        public void callOnTabChanged() {
            if (onTabChangedListener != null) {
                onTabChangedListener.onTabChanged(finalTab);
            }
        }

        public Tab getFinalTab() {
            return finalTab;
        }

        public Tab getTopTab() {
            return topTab;
        }

        public HashMap<Integer, Integer> getOpenPath() {
            return new HashMap<>(openPath);
        }

        /**
         * Rows by depth, from the top menu down to the deepest open level.
         */
        public HashMap<Integer, MenuTabListableImpl> getMenuList() {
            return menuList;
        }

        public HashMap<Integer, Integer> getOpenTabs() {
            return new HashMap<>(openTabs);
        }

        public void setOpenTabs(HashMap<Integer, Integer> openTabs) {
            this.openTabs = openTabs == null ? new HashMap<Integer, Integer>() : new HashMap<>(openTabs);
        }

        /**
         * The rows must be drawn again when the open path differs from the one last drawn.
         */
        public boolean needRender(Map<Integer, Integer> lastOpenPath) {
            return lastOpenPath == null || !openPath.equals(lastOpenPath);
        }

        public TabOpenPathTracker getTabOpenPathTracker() {
            return new TabOpenPathTracker() {
                @Override
                public HashMap<Integer, Integer> getOpenTabs() {
                    return TabsHelper.this.getOpenTabs();
                }
            };
        }
    }
}
