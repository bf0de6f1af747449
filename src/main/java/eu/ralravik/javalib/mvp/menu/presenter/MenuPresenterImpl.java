package eu.ralravik.javalib.mvp.menu.presenter;

import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.menu.model.MenuData;
import eu.ralravik.javalib.mvp.menu.model.MenuModel;
import eu.ralravik.javalib.mvp.menu.model.MenuViewListener;
import eu.ralravik.javalib.mvp.menu.model.TabData;
import eu.ralravik.javalib.mvp.menu.model.TabOpenPathTracker;
import eu.ralravik.javalib.mvp.menu.view.MenuView;
import eu.ralravik.javalib.mvp.menu.view.TabsContentView;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.tabMenu.tools.MenuOpenPathValidator;

import java.util.HashMap;
import java.util.Map;

/**
 * Drives a tab menu and the content below it: the model's menu goes to the menu view with the open
 * path, each tab the menu view selects has its content loaded into the content view. Selecting a
 * tab under another top tab asks for that top tab's menu as well. The open path and the open
 * sub-tabs survive onSave/onLoad.
 */
public class MenuPresenterImpl<S, D> implements Presenter<S> {

    private static final String KEY_OPEN_PATH = "MENU_PRESENTER_OPEN_PATH";
    private static final String KEY_OPEN_TABS = "MENU_PRESENTER_OPEN_TABS";

    private final MenuView menuView;
    private final TabsContentView contentView;
    private final MenuModel<Tab, D> model;
    private final MenuOpenPathValidator validator;

    private HashMap<Integer, Integer> openPath = new HashMap<>();
    private Menu menu;
    private Tab selectedTab;

    private final MenuModel.Listener<Tab, D> modelListener = new MenuModel.Listener<Tab, D>() {
        @Override
        public void onMenuLoaded(Tab tab, Menu loadedMenu) {
            showMenu(loadedMenu);
        }

        @Override
        public void onDataLoaded(Tab tab, D data) {
            if (tab != selectedTab) {
                return;
            }
            contentView.update(new TabData<Tab, D>(tab, data));
        }
    };

    private final MenuViewListener menuViewListener = new MenuViewListener() {
        @Override
        public void onTabSelected(Tab oldTab, Tab newTab) {
            selectTab(newTab);
        }
    };

    public MenuPresenterImpl(MenuView menuView, TabsContentView contentView, MenuModel<Tab, D> model, MenuOpenPathValidator validator) {
        this.menuView = menuView;
        this.contentView = contentView;
        this.model = model;
        this.validator = validator;
    }

    @Override
    public void onLoad(State<S> state) {
        if (state != null) {
            HashMap<Integer, Integer> savedPath = decode(state.getString(KEY_OPEN_PATH));
            if (savedPath != null) {
                openPath = savedPath;
            }
            HashMap<Integer, Integer> openTabs = decode(state.getString(KEY_OPEN_TABS));
            if (openTabs != null) {
                menuView.setTabOpenTabs(openTabs);
            }
        }
        menuView.setListener(menuViewListener);
        contentView.setListener(position -> selectSibling(position));
        model.setListener(modelListener);
    }

    @Override
    public void onSave(State<S> state) {
        if (state == null) {
            return;
        }
        state.putString(KEY_OPEN_PATH, encode(openPath));
        TabOpenPathTracker tracker = menuView.getTabOpenPathTracker();
        if (tracker != null && tracker.getOpenTabs() != null) {
            state.putString(KEY_OPEN_TABS, encode(tracker.getOpenTabs()));
        }
    }

    private void showMenu(Menu loadedMenu) {
        if (loadedMenu == null) {
            return;
        }
        menu = loadedMenu;
        if (!validator.isValid(loadedMenu, openPath)) {
            Tab defaultTab = loadedMenu.getDefaultTab();
            openPath = defaultTab == null ? new HashMap<Integer, Integer>() : defaultTab.getOpenPath();
        }
        menuView.update(new MenuData(loadedMenu, new HashMap<>(openPath)));
    }

    private void selectTab(Tab tab) {
        // A view reports the tab again once the menu it asked for is shown; its data is on its way.
        if (tab != null && tab == selectedTab) {
            return;
        }
        Tab previous = selectedTab;
        selectedTab = tab;
        if (tab != null) {
            openPath = tab.getOpenPath();
        }
        boolean otherTopTab = previous != null && topTab(previous) != topTab(tab) && !sameTitle(topTab(previous), topTab(tab));
        if (otherTopTab) {
            // The shown content belongs to the previous top tab until the new one's data arrives.
            contentView.clearList();
        }
        if (previous == null || otherTopTab) {
            model.loadMenu(tab);
        }
        model.loadData(tab);
    }

    /**
     * Opens the tab at the position in the menu of the selected tab, e.g. another round of a draw.
     */
    private void selectSibling(int position) {
        if (menu == null || selectedTab == null || selectedTab.getParentMenu() == null) {
            return;
        }
        Menu siblings = selectedTab.getParentMenu();
        if (position < 0 || position >= siblings.getMenuTabs().size()) {
            return;
        }
        openPath = siblings.getMenuTabs().get(position).getOpenPath();
        menuView.update(new MenuData(menu, new HashMap<>(openPath)));
    }

    private static Tab topTab(Tab tab) {
        Tab top = tab;
        while (top != null && top.getParentMenu() != null && top.getParentMenu().getParentTab() != null) {
            top = top.getParentMenu().getParentTab();
        }
        return top;
    }

    private static boolean sameTitle(Tab a, Tab b) {
        return a != null && b != null && a.getTitle() != null && a.getTitle().equals(b.getTitle())
                && a.getPosition() == b.getPosition();
    }

    /**
     * "0:2,1:0" for {0=2, 1=0}.
     */
    private static String encode(Map<Integer, Integer> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, Integer> e : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(e.getKey()).append(':').append(e.getValue());
        }
        return sb.toString();
    }

    private static HashMap<Integer, Integer> decode(String value) {
        if (value == null) {
            return null;
        }
        HashMap<Integer, Integer> map = new HashMap<>();
        for (String pair : value.split(",")) {
            String[] kv = pair.split(":");
            if (kv.length != 2) {
                continue;
            }
            try {
                map.put(Integer.parseInt(kv[0].trim()), Integer.parseInt(kv[1].trim()));
            } catch (NumberFormatException e) {
                // A damaged entry is skipped; the validator resets a path that no longer fits.
            }
        }
        return map;
    }
}
