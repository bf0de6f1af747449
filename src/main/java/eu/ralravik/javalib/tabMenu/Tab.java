package eu.ralravik.javalib.tabMenu;

import eu.ralravik.javalib.tabMenu.menuManager.TabSchemeItem;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;

import java.util.HashMap;

/**
 * One tab of a hierarchical menu. Every tab owns a sub-menu (possibly empty) and knows the menu it
 * was added to, so its depth, position and open path are derived from where it currently sits.
 */
public class Tab {

    private String title;
    private final Object tag;
    private final Menu menu;
    private Menu parentMenu;
    private TabSchemeItem.Id tabSchemeId;
    private AnalyticsEvent.Type analyticsEventType;
    private int background;

    public Tab(String title) {
        this(title, null);
    }

    public Tab(String title, Object tag) {
        this.title = title;
        this.tag = tag;
        this.menu = new Menu(this);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * The sub-menu of this tab; never null.
     */
    public Menu getMenu() {
        return menu;
    }

    public boolean hasMenu() {
        return !menu.getMenuTabs().isEmpty();
    }

    public Menu getParentMenu() {
        return parentMenu;
    }

    void setParentMenu(Menu parentMenu) {
        this.parentMenu = parentMenu;
    }

    /**
     * Index in the parent menu, or -1 when the tab is in no menu.
     */
    public int getPosition() {
        return parentMenu == null ? -1 : parentMenu.getMenuTabs().indexOf(this);
    }

    /**
     * 0 for tabs of a root menu, 1 for their sub-tabs, and so on.
     */
    public int getDepth() {
        return parentMenu == null ? 0 : parentMenu.getDepth();
    }

    /**
     * Depth to position of this tab and each of its ancestors, e.g. {0: 2, 1: 0} for the first
     * sub-tab of the third top tab.
     */
    public HashMap<Integer, Integer> getOpenPath() {
        HashMap<Integer, Integer> path = new HashMap<>();
        Tab tab = this;
        while (tab != null && tab.parentMenu != null) {
            path.put(tab.getDepth(), tab.getPosition());
            tab = tab.parentMenu.getParentTab();
        }
        return path;
    }

    public TabSchemeItem.Id getTabSchemeId() {
        return tabSchemeId;
    }

    public void setTabSchemeId(TabSchemeItem.Id tabSchemeId) {
        this.tabSchemeId = tabSchemeId;
    }

    public AnalyticsEvent.Type getAnalyticsEventType() {
        return analyticsEventType;
    }

    public void setAnalyticsEventType(AnalyticsEvent.Type analyticsEventType) {
        this.analyticsEventType = analyticsEventType;
    }

    /**
     * Drawable resource id of the tab's background, 0 for none.
     */
    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    @Override
    public String toString() {
        return "Tab(" + title + ")";
    }
}
