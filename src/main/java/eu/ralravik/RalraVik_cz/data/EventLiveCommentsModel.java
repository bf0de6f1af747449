/*
 * Keeps the live comments of one match as two lists, one for the "all" tab and one for the
 * "important" tab, keyed in dataList by the model's own Tab objects. getMenu builds the two-tab
 * menu lazily, and only once the static hasMenu flag is set. getDataList hands out copies of the
 * list for a tab. Each Row draws itself by passing itself to its EventLiveCommentsViewFiller.
 */
package eu.ralravik.RalraVik_cz.data;

import android.view.View;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.view.EventLiveCommentsViewFiller;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.MenuFactory;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.tabMenu.TabFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The live comments of a match, all of them and the important ones, as two menu tabs. The menu is
 * offered once any match had an important comment.
 */
public class EventLiveCommentsModel {

    /**
     * Static, so setting it once affects every instance; while it is false getMenu returns null
     * and builds nothing.
     */
    public static boolean hasMenu;

    public final Tab tabAll = TabFactory.make(Translate.get("TRANS_LIVE_COMMENTS_ALL"));
    public final Tab tabImportant = TabFactory.make(Translate.get("TRANS_LIVE_COMMENTS_IMPORTANT"));
    public HashMap<Tab, ArrayList<TabFragment.TabListableInterface>> parsedDataList;
    public HashMap<Tab, ArrayList<TabFragment.TabListableInterface>> dataList;
    public Row parsedRow;
    private Menu menu;

    public synchronized Menu getMenu() {
        if (!hasMenu) {
            return null;
        }
        // Built once on the first call after hasMenu turns true and then reused; synchronized so
        // two threads cannot each create a menu.
        if (menu == null) {
            menu = MenuFactory.make();
            menu.addTab(tabAll);
            menu.addTab(tabImportant);
            menu.setDefaultTab(tabAll);
        }
        return menu;
    }

    /**
     * The comments of a menu tab, all of them for no tab.
     */
    public synchronized List<TabFragment.TabListableInterface> getDataList(eu.ralravik.javalib.tabMenu.Tab tab) {
        if (dataList == null) {
            return new ArrayList<>();
        }
        // Tabs are compared by identity, so null, tabAll or any Tab object not from this instance
        // all give the "all" list.
        ArrayList<TabFragment.TabListableInterface> rows = dataList.get(tab == tabImportant ? tabImportant : tabAll);
        // A missing key gives an empty list; otherwise a new ArrayList is returned, so callers
        // cannot add to or remove from the stored list.
        return rows == null ? new ArrayList<TabFragment.TabListableInterface>() : new ArrayList<>(rows);
    }

    /**
     * One comment.
     */
    public class Row implements TabFragment.TabListableInterface, EventLiveCommentsViewFiller.RowModel {
        private final EventLiveCommentsViewFiller filler;
        public String time;
        public String text;
        public String iconName;
        public boolean highlighted;
        public boolean bold;
        public boolean important;

        /**
         * Row is an inner class, so it is created through a model instance (model.new Row(filler))
         * and keeps a reference to it.
         */
        public Row(EventLiveCommentsViewFiller filler) {
            this.filler = filler;
        }

        @Override
        public View fillView(TabFragment.DetailTabSettings settings) {
            return filler.fillView(settings, this);
        }

        @Override
        public ViewFiller.ViewModel viewModel() {
            return null;
        }

        @Override
        public ViewType getViewType() {
            return ViewType.LIVE_COMMENTS_ROW;
        }

        @Override
        public String getTime() {
            return time;
        }

        @Override
        public String getText() {
            return text;
        }

        @Override
        public String getIconName() {
            return iconName;
        }

        @Override
        public boolean isHighlighted() {
            return highlighted;
        }

        @Override
        public boolean isBold() {
            return bold;
        }

        @Override
        public boolean isImportant() {
            return important;
        }
    }
}
