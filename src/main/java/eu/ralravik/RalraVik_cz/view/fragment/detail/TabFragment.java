/*
 * Shows one event-detail tab as a ListView whose first rows are two spacer placeholders, followed
 * by the tab menu rows and then the selected tab's content rows. A loader's response goes to
 * fragmentAdapter, and only when it accepts the data does onTabFeedReady open the menu path
 * through tabHelper, build the adapter, add the placeholders and menu rows and ask for the current
 * tab. Each tab change then goes through setListViewDataAdapter, which trims the list back to the
 * placeholders, re-inserts the menu rows and appends that tab's rows. The menu's open path and
 * open tabs are saved in the instance state, and the list scroll state passes through the parent
 * fragment between onPause and the next onTabFeedReady. Calling update with different adapter
 * arguments throws away the adapters and the current tab, and restarts the loader if the fragment
 * is resumed.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TabHost.OnTabChangeListener;

import androidx.loader.content.Loader;

import eu.ralravik.RalraVik_cz.FakeAdapter;
import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.DrawModel.Round;
import eu.ralravik.RalraVik_cz.data.DrawModel.RoundItem;
import eu.ralravik.RalraVik_cz.data.DrawModel.RoundItemPair;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader.ResponseHolder;
import eu.ralravik.RalraVik_cz.loader.LoaderManagerProxy;
import eu.ralravik.RalraVik_cz.loader.LoaderManagerProxy.LoaderCallbacks;
import eu.ralravik.RalraVik_cz.utils.sharedResources.IconResourceResolverFactory;
import eu.ralravik.RalraVik_cz.view.CustomTabhost;
import eu.ralravik.RalraVik_cz.view.CustomTabhost.TabsHelper;
import eu.ralravik.RalraVik_cz.view.DrawViewFiller.OnMatchPointerClickedListener;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.event.list.DummyEmptyScreenManager;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenBuilder;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenHolder;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenHolderFiller;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenManager;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenManagerImpl;
import eu.ralravik.RalraVik_cz.view.showMore.ShowMoreClickedListener;
import eu.ralravik.RalraVik_cz.view.tabMenu.MenuTabListableImpl;
import eu.ralravik.javalib.mvp.fragment.view.FragmentListViewProxy;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.OnTabChangedListener;
import eu.ralravik.javalib.tabMenu.tools.MenuOpenPathValidator;
import eu.ralravik.javalib.tabMenu.tools.MenuOpenPathValidatorImpl;
import eu.ralravik.javalib.utils.time.ServerTime;
import eu.ralravik.sharedlib.config.ConfigResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Receives two tab callbacks: the platform's String-tag one, which does nothing, and the menu
 * library's Tab one, which drives the list content.
 */
public class TabFragment extends LsFragment
        implements OnTabChangeListener,
        LoaderCallbacks<ResponseHolder>,
        OnTabChangedListener {

    public static final String ARG_TAB_IDENT = "ARG_TAB_IDENT";

    public static final String ARG_EVENT_ID = "ARG_EVENT_ID";

    public static final String ARG_EVENT_PARTICIPANT_ID = "ARG_EVENT_PARTICIPANT_ID";

    public static final String ARG_DAY = "ARG_DAY";

    /**
     * Key of the nested bundle written by makeArguments and onSaveInstanceState; update() throws
     * if it is missing.
     */
    private static final String ARG_ADAPTER_ARGUMENTS = "ARG_ADAPTER_ARGUMENTS";

    /**
     * This key and the next are written in onSaveInstanceState and read back in onCreateView.
     */
    private static final String ARG_TABS_OPEN_PATH = "ARG_TABS_OPEN_PATH";

    private static final String ARG_TABS_OPEN_TABS = "ARG_TABS_OPEN_TABS";

    /**
     * Becomes true at the end of the first onTabFeedReady; on later calls the open path is first
     * re-read from tabHelper and rebuilt for finalTab.
     */
    protected boolean isDataListInitialized = false;

    protected ListView listView;

    protected TabFragment instance;

    /**
     * Menu open path passed to tabHelper.open; it is refreshed from tabHelper in onPause and
     * onTabFeedReady, and updateTabsOpenPath rewrites it in place.
     */
    protected HashMap<Integer, Integer> tabsOpenPath;

    protected HashMap<Integer, Integer> tabsOpenTabs;

    /**
     * Menu rows currently in the list, replaced by tabHelper.getMenuList() in initDataList and
     * changeMenu; its size adds to the fake item count and shrinks the header placeholder.
     */
    protected HashMap<Integer, MenuTabListableImpl> menuList = new HashMap<Integer, MenuTabListableImpl>();

    protected FakeAdapter fakeAdapter;

    protected LayoutInflater inflater;

    /**
     * Tab whose rows are shown; set by onTabChanged and reset to null when update() swaps the
     * adapter.
     */
    protected eu.ralravik.javalib.tabMenu.Tab finalTab;

    /**
     * -1 means the divider height has not been read yet; getListViewDividerHeight caches the first
     * value it reads.
     */
    protected int listViewDividerHeight = -1;

    protected FakeListItemController fakeListItemController = new FakeListItemController();

    private MenuOpenPathValidator openPathValidator = new MenuOpenPathValidatorImpl();

    /**
     * Per-row settings handed to fillView, adding the mapped list position, the shared fake-row
     * helpers, listeners, the display, day and sport id to the base inflater/resources/context.
     */
    public static class DetailTabSettings extends ViewFiller.BaseSettings {

        private final int position;
        private final FakeAdapter fakeAdapter;
        private final FakeListItemController fakeListItemController;
        private final OnMatchPointerClickedListener drawMatchPointerListener;
        private final int day;
        private final int sportId;
        private final Display display;
        private final ShowMoreClickedListener h2hShowMoreClickedListener;

        public DetailTabSettings(LayoutInflater inflater, Resources resources, Context context, int position,
                                 FakeListItemController fakeListItemController, FakeAdapter fakeAdapter,
                                 OnMatchPointerClickedListener drawMatchPointerListener,
                                 Display display, int day, int sportId) {
            // Same as the full constructor, but with no head-to-head show-more listener.
            this(inflater, resources, context, position, fakeListItemController, fakeAdapter, drawMatchPointerListener, display, day, sportId, null);
        }

        public DetailTabSettings(LayoutInflater inflater, Resources resources, Context context, int position,
                                 FakeListItemController fakeListItemController, FakeAdapter fakeAdapter,
                                 OnMatchPointerClickedListener drawMatchPointerListener,
                                 Display display, int day, int sportId, ShowMoreClickedListener h2hShowMoreClickedListener) {
            super(inflater, resources, context);
            this.position = position;
            this.fakeListItemController = fakeListItemController;
            this.fakeAdapter = fakeAdapter;
            this.drawMatchPointerListener = drawMatchPointerListener;
            this.display = display;
            this.day = day;
            this.sportId = sportId;
            this.h2hShowMoreClickedListener = h2hShowMoreClickedListener;
        }

        public FakeListItemController fakeListItemController() {
            return fakeListItemController;
        }

        public FakeAdapter fakeAdapter() {
            return fakeAdapter;
        }

        public int position() {
            return position;
        }

        public Display display() {
            return display;
        }

        public OnMatchPointerClickedListener drawMatchPointerListener() {
            return drawMatchPointerListener;
        }

        public int day() {
            return day;
        }

        public int sportId() {
            return sportId;
        }

        public ShowMoreClickedListener getH2hShowMoreClickedListener() {
            return h2hShowMoreClickedListener;
        }
    }

    /**
     * Tab list data interface
     *
     */
    public interface TabListableInterface extends ViewFiller.ViewFill<DetailTabSettings> {

        /**
         * Each constant's ordinal is its Android view type id, and getViewTypeCount returns the
         * total count, so every id falls in 0..count-1 as ListView requires; appending a constant
         * raises the count with no other change.
         */
        public enum ViewType {
            DEFAULT, LINEUP_HEADER, LINEUP_FIELD, LINEUP_ROW, MATCHHISTORY_HEADER, MATCHHISTORY_ROW,
            SCRATCH_ROW, SCRATCH_HEADER, PLAYER_HEADER_CAREER, PLAYER_ROW_MATCH, PLAYER_ROW_CAREER,
            PLAYER_TRANSFERS_HEADER, PLAYER_TRANSFERS_ROW, NODATA_TEXT, ROW_DELIMITER, HIGHLIGHT_ROW,
            EXTRA_EVENT_DATA, TABLE_QUALIFICATION_INFO, TABLE_POINTS_INFO, STATS_HEADER, STATS_ROW, WICKET_ROW,
            BALL_BY_BALL_ROW, BROADCASTING_HEADER, BROADCASTING_FIELD, MATCH_INFO_ROW, H2H_HEADER, H2H_ROW, H2H_SHOW_MORE,
            DRAW_ROW, LIVE_COMMENTS_ROW, ODDS_HEADER, ODDS_ROW, STATISTICS_HEADER, STATISTICS_ROW, TOP_SCORERS_HEADER,
            TOP_SCORERS_ROW, SUMMARY_HEADER, SUMMARY_VERTICAL, SUMMARY_INCIDENT_ROW, SUMMARY_BOOKMAKER_ROW, SUMMARY_STAGE,
            SUMMARY_RACE_STAGE_HEADER, SUMMARY_RACE_STAGE_ROW, SUMMARY_JERSEY, SUMMARY_COLUMNS_HEADER, SUMMARY_COLUMNS_ROW,
            PARTICIPANT_LEAGUE, PARTICIPANT_EVENT, PARTICIPANT_WRAPPER, STANDING_TEAM, STANDING_TEAM_GROUP,
            MENU_TAB, NODE_ROW, NODE_HEADER, NODE_ROW_SCORE, NODE_ROW_POINTS, NODE_ROW_CURRENT, NODE_ROW_COMMENT,
            NODE_ROW_CRICKET_BALL, NODE_ROW_CRICKET_OVER, NODE_ROW_NEWS, NODE_ROW_TEAM_TRANSFERS, GAMBLING_FOOTER_ROW,
            BROADCASTING_GEO_RESTRICTIONS_INFO_FIELD, ROWS_EXPANDABLE_MATCH_COMMENTS, FAKE_ROW_PLACEHOLDER;

            /**
             * Computed once when the enum is initialised, from values().length.
             */
            private static final int count = ViewType.values().length;

            private final int id;

            private ViewType() {
                this.id = ordinal();
            }

            public int getId() {
                return id;
            }

            public static int getCount() {
                return count;
            }
        }

        /**
         * View type
         *
         * @return ViewType
         */
        public ViewType getViewType();

    }

    /**
     * Row that hosts the menu container view inherited from MenuTabListableImpl; TabAdapter gives
     * it the menu item's own background.
     */
    public static class MenuTabListable extends MenuTabListableImpl implements TabListableInterface {

        @Override
        public View fillView(DetailTabSettings settings) {
            View v = settings.convertView();
            // A recycled row is reused only if its tag is this same item; otherwise a fresh
            // view_container is inflated.
            if (v == null
                    || v.getTag() != this) {
                v = settings.inflater().inflate(R.layout.view_container, settings.parent(), false);
            }
            // A view can have only one parent, and adding it to a second one throws
            // IllegalStateException, so the container is detached from its previous row first.
            if (container.getParent() != null) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            ((ViewGroup) v).addView(container);

            // The tag records which item owns this row, so the next fillView for the same item can
            // reuse it.
            v.setTag(this);
            return v;
        }

        @Override
        public ViewFiller.ViewModel viewModel() {
            // Menu rows are built only through fillView; calling viewModel on them throws.
            throw new RuntimeException("Unimplemented");
        }

        @Override
        public ViewType getViewType() {
            return ViewType.MENU_TAB;
        }
    }

    /**
     * Holds the number of leading placeholder rows; initDataList adds exactly two, and
     * setListViewDataAdapter keeps that many items when it trims the list.
     */
    public class FakeListItemController {

        private static final int FAKE_ITEMS_INIT_COUNT = 2;

        int fakeListItemCount = FAKE_ITEMS_INIT_COUNT;

    }

    /**
     * List adapter class
     *
     */
    class TabAdapter extends BaseAdapter {

        /**
         * setData keeps the passed list itself, so getItems returns the live list that
         * setListViewDataAdapter edits and then passes back.
         */
        protected ArrayList<TabListableInterface> data = new ArrayList<TabListableInterface>();

        /**
         * Maps list position to the item's hashCode for getItemId; it is rebuilt only in setData,
         * so positions added with addItem have no entry until the next setData.
         */
        protected HashMap<Integer, Integer> dataIds = new HashMap<Integer, Integer>();

        private Map<Integer, DetailTabSettings> settingsMap = new HashMap<>();

        TabAdapter(ArrayList<TabListableInterface> data) {
            setData(data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup vg) {
            TabListableInterface i = getItem(position);
            // Sets the fake count to the placeholders plus the menu rows before mapping the
            // position; with 2 placeholders and 1 menu row the count is 3.
            fakeAdapter.setFakeItemsCount(fakeListItemController.fakeListItemCount + menuList.size());

            DetailTabSettings settings;
            // Settings are built once per list position and then reused until setData, as the
            // mapped position depends on the menu rows. recycle rebinds the current convertView
            // and parent on every call.
            if (!settingsMap.containsKey(position)) {
                settings = new DetailTabSettings(inflater, getResources(), getActivity(),
                        fakeAdapter.getFakePosition(position), fakeListItemController, fakeAdapter,
                        drawMatchPointerListener, getActivity().getWindowManager().getDefaultDisplay(),
                        fragmentAdapter.getDay(), fragmentAdapter.getSportId(),
                        h2hShowMoreClickedListener);
                settingsMap.put(position, settings);
            } else {
                settings = settingsMap.get(position);
            }
            settings.recycle(convertView, vg, inflater);

            View v = i.fillView(settings);
            // Menu rows always take their own background; any other row gets the default colour
            // only when fillView left it without a background.
            if (dataAdapter.getItem(position) instanceof MenuTabListableImpl) {
                v.setBackgroundResource(((MenuTabListableImpl) dataAdapter.getItem(position)).getBackgroundResource());
            } else if (v.getBackground() == null) {
                v.setBackgroundResource(R.color.event_detail_tab_default_listitem_bg);
            }

            return v;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public TabListableInterface getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns the hashCode stored for that position by the last setData, widened to long.
            return (long) dataIds.get(position);
        }

        public void addItem(int pos, TabListableInterface newItem) {
            data.add(pos, newItem);
        }

        public void addItem(TabListableInterface newItem) {
            data.add(newItem);
        }

        /**
         * Resets the ids and the settings cache, because cached settings hold positions mapped for
         * the old rows; with three items the ids are put under keys 0, 1 and 2.
         */
        public void setData(ArrayList<TabListableInterface> items) {
            data = items;
            dataIds.clear();
            settingsMap.clear();
            int i = 0;
            for (TabListableInterface d:data) {
                dataIds.put(i, d.hashCode());
                i = i + 1;
            }
        }

        public ArrayList<TabListableInterface> getItems() {
            return data;
        }

        public void setItem(int position, TabListableInterface newItem) {
            data.set(position, newItem);
        }

        @Override
        public int getViewTypeCount() {
            return TabListableInterface.ViewType.getCount();
        }

        @Override
        public int getItemViewType(int position) {
            // The view type id is the ordinal of the item's ViewType, which ListView uses to pick
            // recycled rows of the same kind.
            return getItem(position).getViewType().getId();
        }

    }

    /**
     * Tab Adapter
     *
     */
    protected TabFragmentAdapter<ResponseHolder> fragmentAdapter;

    /**
     * Tab helper
     *
     */
    protected TabsHelper tabHelper;

    /**
     * ListView Adapter
     *
     */
    protected TabAdapter dataAdapter;


    /**
     * Menu of the current tab
     */
    private Menu menuForTab;

    private EmptyScreenManager emptyScreenManager;

    private EmptyScreenBuilder emptyScreenModelBuilder;

    /**
     * Handles clicks on the draw's match pointers: a pair click selects the tab just before
     * finalTab in its parent menu, and an item click selects the one just after. Each then scrolls
     * to the row's dataListOrder, so finalTab must be set and the neighbouring tab must exist;
     * with finalTab at position 2, a pair click selects the tab at index 1.
     */
    private OnMatchPointerClickedListener drawMatchPointerListener = new OnMatchPointerClickedListener() {
        @Override
        public void onMatchPointerClicked(Round round, RoundItemPair pair) {
            tabHelper.setFinalTab(finalTab.getParentMenu().getMenuTabs().get(finalTab.getPosition() - 1));
            listView.setSelection(pair.dataListOrder);
        }

        @Override
        public void onMatchPointerClicked(Round round, RoundItem item) {
            tabHelper.setFinalTab(finalTab.getParentMenu().getMenuTabs().get(finalTab.getPosition() + 1));
            listView.setSelection(item.roundItemPair.dataListOrder);
        }

        @Override
        public void onCancelMatchHighlight() {
            // The adapter is null before the first feed and after update() swaps the adapter;
            // there is nothing to redraw then.
            if (dataAdapter == null) {
                return;
            }
            dataAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Proxy that ties loader creation and callbacks to this fragment; onRestartContext and
     * update() pass it to the loader manager.
     */
    private LoaderManagerProxy loaderManagerProxy = new LoaderManagerProxy<TabFragment>(this);

    private ShowMoreClickedListener h2hShowMoreClickedListener = new ShowMoreClickedListener() {
        @Override
        public void onShowMoreClickedListener() {
            // Expanding the head-to-head list rebuilds the rows of the current tab.
            refreshData();
        }
    };

    /**
     * refresh data
     */
    public void refreshData() {
        eu.ralravik.javalib.tabMenu.Tab t = finalTab;
        setListViewDataAdapter(t);
    }

    /**
     * Reloads after the parent finishes loading, but only when fragmentAdapter allows a forced
     * load.
     */
    public void onParentLoadFinished() {
        if (fragmentAdapter.canForceLoadLoaderOnBecomeVisible()) {
            getLoaderManagerProxy().forceLoad();
        }
    }

    /**
     * Redraws the rows so the second placeholder takes its height from the parent's new header
     * height.
     */
    public void notifyParentHeaderHeightChange() {
        if (dataAdapter != null) {
            dataAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Tab was changed listener
     *
     * @param fragmentTag
     */
    @Override
    public void onTabChanged(String fragmentTag) {
        // nothing here
    }

    @Override
    public void onTabChanged(eu.ralravik.javalib.tabMenu.Tab t) {
        finalTab = t;
        setListViewDataAdapter(t);
    }

    private void setListViewDataAdapter(eu.ralravik.javalib.tabMenu.Tab t) {
        // Null and empty data are treated the same: the empty screen is shown and the list divider
        // is removed.
        List<TabListableInterface> data = fragmentAdapter.getDataForTab(t);
        fragmentAdapter.handleEmptyScreen(
                data == null || data.isEmpty(),
                listView, emptyScreenModelBuilder, emptyScreenManager);
        listView.setBackgroundResource(fragmentAdapter.getTabBackground(t));
        ArrayList<TabListableInterface> dataItems = dataAdapter.getItems();
        // Trims the live list back to the placeholders; with 10 items and a count of 2 it removes
        // indices 9 down to 2, leaving 0 and 1.
        for (int i = dataItems.size() - 1; i > fakeListItemController.fakeListItemCount - 1; i--) {
            dataItems.remove(i);
        }
        // Menu rows go back in right after the placeholders, before the tab's data is appended.
        changeMenu();
        if (data != null && !data.isEmpty()) {
            dataItems.addAll(data);
        } else {
            listView.setDivider(null);
        }
        if (fakeAdapter == null) {
            fakeAdapter = new FakeAdapter(dataAdapter);
        }

        fakeAdapter.setFakeItemsCount(fakeListItemController.fakeListItemCount);
        // Saves the scroll state before the rows are swapped, and restores it at the end so the
        // list keeps its position.
        Parcelable state = listView.onSaveInstanceState();
        fakeAdapter.setFakeItemsCount(fakeListItemController.fakeListItemCount);
        fakeAdapter.setRealAdapter(dataAdapter);
        // Passes back the same list object, which rebuilds the ids and clears the cached settings
        // for the new rows.
        dataAdapter.setData(dataItems);

        // Set the ArrayAdapter as the ListView's adapter.
        if (listView.getAdapter() != dataAdapter) {
            listView.setAdapter(dataAdapter);
        } else {
            dataAdapter.notifyDataSetChanged();
        }

        listView.onRestoreInstanceState(state);
    }

    /**
     * On tabs open called
     */
    protected void onTabFeedReady() {
        // Registers for tab changes before the menu is opened and callOnTabChanged is made below.
        tabHelper.setOnTabChangedListener(this);
        menuForTab = fragmentAdapter.getMenuForTab(finalTab);
        if (isDataListInitialized) {
            // refresh tabsOpenPath
            tabsOpenPath = tabHelper.getOpenPath();
            updateTabsOpenPath(tabsOpenPath, menuForTab, finalTab);
        }
        // stored open path does not fit the menu, rebuild it
        if (tabsOpenPath != null && menuForTab != null && !openPathValidator.isValid(menuForTab, tabsOpenPath)) {
            updateTabsOpenPath(tabsOpenPath, menuForTab, finalTab);
        }
        // Opens the menu along the stored path; on the first call, tabsOpenPath is then taken from
        // what tabHelper actually opened.
        tabHelper.open(tabsOpenPath, menuForTab);
        if (!isDataListInitialized) {
            tabsOpenPath = tabHelper.getOpenPath();
        }
        isDataListInitialized = true;

        if (dataAdapter == null) {
            dataAdapter = new TabAdapter(new ArrayList<TabListableInterface>());
        }
        // The adapter is attached the first time only. A scroll state the parent kept from onPause
        // is preferred and then cleared so it is used once; otherwise the list's own current state
        // is kept.
        if (listView.getAdapter() == null) {
            Parcelable state = ((ParentFragment) getParentFragment()).getListViewState();
            if (state != null) {
                ((ParentFragment) getParentFragment()).setListViewState(null);
            } else {
                state = listView.onSaveInstanceState();
            }
            listView.setAdapter(dataAdapter);
            listView.onRestoreInstanceState(state);
        }

        // The placeholders and menu rows must be in the list before the current tab is reported,
        // because setListViewDataAdapter keeps the first fakeListItemCount items as placeholders.
        initDataList();
        tabHelper.callOnTabChanged();
    }

    /**
     * Rewrites the given map in place, so the caller's field changes too. A null map is left alone
     * and a null menu empties it; otherwise the map is filled from finalTab's open path, or from
     * the menu's default tab when finalTab is null. If neither tab exists, the map is left
     * unchanged.
     */
    protected void updateTabsOpenPath(HashMap<Integer, Integer> tabsOpenPath, Menu menuForTab, eu.ralravik.javalib.tabMenu.Tab finalTab) {
        if (tabsOpenPath == null) {
            return;
        }
        if (menuForTab == null) {
            tabsOpenPath.clear();
            return;
        }
        eu.ralravik.javalib.tabMenu.Tab tabForPath = finalTab;
        if (tabForPath == null) {
            tabForPath = menuForTab.getDefaultTab();
        }
        if (tabForPath != null) {
            tabsOpenPath.clear();
            tabsOpenPath.putAll(tabForPath.getOpenPath());
        }
    }

    /**
     * Init data list
     */
    protected void initDataList() {

        // First placeholder: its height is forced to zero, so it only takes up a list slot.
        dataAdapter.addItem(
                new TabListableInterface() {

                    @Override
                    public View fillView(DetailTabSettings settings) {
                        View v = inflater.inflate(R.layout.fragment_event_detail_tab_list_fake_row, settings.parent(), false);
                        v.getLayoutParams().height = 0;
                        return v;
                    }

                    @Override
                    public ViewType getViewType() {
                        return ViewType.DEFAULT;
                    }

                    @Override
                    public ViewFiller.ViewModel viewModel() {
                        throw new RuntimeException("Unimplemented");
                    }
                }
        );

        // Second placeholder: a spacer under the parent's header, made shorter by one divider
        // height per menu row.
        dataAdapter.addItem(
                new TabListableInterface() {

                    @Override
                    public View fillView(DetailTabSettings settings) {
                        View v = inflater.inflate(R.layout.fragment_event_detail_tab_list_fake_row, settings.parent(), false);
                        int menuTabsHeight = 0;
                        if (!menuList.isEmpty()) {
                            int menuDividerHeight = getListViewDividerHeight();
                            menuTabsHeight = menuList.size() * menuDividerHeight;
                        }
                        ParentFragment pf = (ParentFragment) getParentFragment();
                        // With a header height of 300, 2 menu rows and a divider height of 1, the
                        // spacer is 298 high.
                        v.getLayoutParams().height = pf.getHeaderHeight() - menuTabsHeight;

                        return v;
                    }

                    @Override
                    public ViewType getViewType() {
                        return ViewType.DEFAULT;
                    }

                    @Override
                    public ViewFiller.ViewModel viewModel() {
                        throw new RuntimeException("Unimplemented");
                    }
                }
        );

        // Menu rows are appended after the two placeholders in the map's iteration order.
        menuList = tabHelper.getMenuList();
        for (Entry<Integer, MenuTabListableImpl> e:menuList.entrySet()) {
            dataAdapter.addItem((TabListableInterface) e.getValue());
        }
    }

    /**
     * Menu tab in list
     */
    protected void changeMenu() {
        // The menu for finalTab is opened along the path rebuilt for that tab, and then the menu
        // rows are re-read.
        Menu m = fragmentAdapter.getMenuForTab(finalTab);
        updateTabsOpenPath(tabsOpenPath, menuForTab, finalTab);
        tabHelper.open(tabsOpenPath, m);
        menuList = tabHelper.getMenuList();

        int counter = 0;
        for (MenuTabListableImpl i:menuList.values()) {
            // Menu rows are expected at positions starting right after the placeholders, so with 2
            // placeholders the first menu row is at index 2.
            int fpos = fakeListItemController.fakeListItemCount + counter;

            if (counter >= menuList.size()) {
                break;
            }
            // An existing menu row at that slot is replaced, another row there is pushed down by
            // an insert, and a list that ends before the slot gets the row appended.
            if (dataAdapter.getCount() > fpos && dataAdapter.getItem(fpos) instanceof MenuTabListable) {
                this.dataAdapter.setItem(fpos, (TabListableInterface) i);
            } else if (dataAdapter.getCount() > fpos) {
                this.dataAdapter.addItem(fpos, (TabListableInterface) i);
            }else {
                this.dataAdapter.addItem((TabListableInterface) menuList.get(counter));
            }

            counter = counter + 1;
        }
    }

    @Override
    public Bundle getLoaderArgs() {
        // The loader gets no arguments; fragmentAdapter.makeLoader builds it from its own state.
        return null;
    }

    @Override
    public Loader<ResponseHolder> onCreateLoader(int requestId, Bundle args) {
        // Loading is shown as soon as a loader is created.
        showLoading();

        return fragmentAdapter.makeLoader(getActivity().getApplicationContext());
    }

    @Override
    public int getLoaderId() {
        return fragmentAdapter.getLoaderId();
    }

    @Override
    public void onRefreshContext() {
    }

    @Override
    public void onRestartContext() {
        showLoading();
        // Restarts with no arguments, through the proxy, so results come back to this fragment.
        getLoaderManager().restartLoader(getLoaderId(), null, loaderManagerProxy);

    }

    @Override
    public void onNetworkError(boolean hasData) {
        showNetworkError(hasData);
    }

    @Override
    protected void onSetActionBar() {
    }

    @Override
    public boolean forceLoadDataOnStart() {
        return fragmentAdapter.forceLoadDataOnStart();
    }

    @Override
    public void onLoadFinished(Loader<ResponseHolder> loader, ResponseHolder data) {
        // The list is built only if fragmentAdapter accepts the response; otherwise the loading
        // state stays as it is.
        if (fragmentAdapter.onLoadFinished(data)) {
            onTabFeedReady();
            hideLoading();
            fragmentAdapter.onViewReady(this);
        }
    }

    @Override
    protected void cleanActionBar() {
    }

    @Override
    public void onLoaderReset(Loader<ResponseHolder> loader) {
        // Drops the data and detaches the list adapter, so hasData returns false until the next
        // feed.
        fragmentAdapter.setData(null);
        listView.setAdapter(null);
    }

    @Override
    public boolean hasData() {
        // True only once a view exists and the adapter is both created and attached.
        return listView != null && listView.getAdapter() != null && dataAdapter != null;
    }

    @Override
    protected FragmentListViewProxy getFragmentListViewProxy() {
        return null;
    }

    @Override
    protected LoaderManagerProxy getLoaderManagerProxy() {
        return loaderManagerProxy;
    }

    /**
     * Wraps the adapter arguments under the key that update() requires.
     */
    public static Bundle makeArguments(Bundle adapterArguments) {
        Bundle args = new Bundle();
        args.putBundle(ARG_ADAPTER_ARGUMENTS, adapterArguments);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Saved state takes priority because onSaveInstanceState writes the adapter arguments
        // under the same key.
        if (savedInstanceState != null) {
            update(savedInstanceState);
        } else {
            update(args);
        }
    }

    @Override
    public void update(Bundle args) {
        super.update(args);

        // create adapter by args
        Bundle adapterArguments = args.getBundle(ARG_ADAPTER_ARGUMENTS);
        // A fragment created without makeArguments cannot build its adapter, so it fails here.
        if (adapterArguments == null) {
            throw new IllegalStateException("Missing adapter arguments!");
        }
        if (fragmentAdapter == null) {
            fragmentAdapter = FragmentFactory.makeTabFragmentAdapter(adapterArguments);
        } else {
            fragmentAdapter.validateArguments(adapterArguments);
            // Matching arguments keep the current adapter, list and tab unchanged.
            if (fragmentAdapter.compareArguments(adapterArguments)) {
                // nothing to do, arguments are same as before
                return;
            }
            // New arguments mean new data: both adapters are dropped, the list is detached and
            // finalTab is cleared. A resumed fragment also destroys its old loader and starts one
            // for the new adapter.
            fragmentAdapter = FragmentFactory.makeTabFragmentAdapter(adapterArguments);
            fakeAdapter = null;
            dataAdapter = null;
            if (listView != null) {
                listView.setAdapter(null);
            }
            finalTab = null;

            if (isResumed()) {
                getLoaderManager().destroyLoader(getLoaderId());
                loaderManagerProxy.initLoader();
            }
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The restored path is used later by onTabFeedReady; the open tabs are applied once
            // tabHelper exists, below.
            tabsOpenPath = (HashMap<Integer, Integer>) savedInstanceState.getSerializable(ARG_TABS_OPEN_PATH);
            tabsOpenTabs = (HashMap<Integer, Integer>) savedInstanceState.getSerializable(ARG_TABS_OPEN_TABS);
        }

        this.inflater = inflater;
        View fragmentView = inflater.inflate(R.layout.fragment_event_detail_tab, container, false);

		/*
         * Fragment View initialisation
		 */

        listView = (ListView) fragmentView.findViewById(R.id.list);
        prepareEmptyScreen(fragmentView.findViewById(R.id.empty_screen_layout));

        // Dividers, their height and the selector highlight are all turned off for the list.
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);

        ParentFragment parentFragment = (ParentFragment) getParentFragment();
        if (parentFragment != null) {
            parentFragment.getRootView().setListView(listView);
        }

        /*
         * Tabhost initialisation
         */

        tabHelper = CustomTabhost.makeTabhost(getListView(), MenuTabListable.class, getActivity());

		/*
         * restore saved data
		 */
        if (tabsOpenTabs != null) {
            tabHelper.setOpenTabs(tabsOpenTabs);
        }
        // set Default background
        if (fragmentAdapter.hasData()) {
            fragmentView.setBackgroundResource(fragmentAdapter.getTabBackground(null));
        }

        return fragmentView;
    }

    private void prepareEmptyScreen(View rootView) {
        emptyScreenModelBuilder = new EmptyScreenBuilder(ServerTime.getInstance(),
                ConfigResolver.getInstance(), new IconResourceResolverFactory());

        // Without an empty-screen layout a dummy manager is used, so handleEmptyScreen always gets
        // a manager.
        if (rootView == null) {
            emptyScreenManager = new DummyEmptyScreenManager();
        } else {
            EmptyScreenHolder holder = new EmptyScreenHolder(rootView);
            EmptyScreenHolderFiller filler = new EmptyScreenHolderFiller();
            emptyScreenManager = new EmptyScreenManagerImpl(holder, emptyScreenModelBuilder, filler);
        }
    }

    public TabsHelper getTabHelper() {
        return tabHelper;
    }

    public Tab getDetailTab() {
        return fragmentAdapter.getTab();
    }

    /**
     * Returns list view divider height
     *
     * @return divider height
     */
    public int getListViewDividerHeight() {
        // The divider height is read from the list once and reused for every later placeholder
        // height.
        if (listViewDividerHeight == -1) {
            listViewDividerHeight = getListView().getDividerHeight();
        }
        return listViewDividerHeight;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces a reload on resume when there is no adapter or no data yet, but only if a loader
        // for this id exists.
        if ((dataAdapter == null || !fragmentAdapter.hasData()) && getLoaderManager().getLoader(getLoaderId()) != null) {
            showLoading();
            getLoaderManager().getLoader(getLoaderId()).forceLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideLoading();
        // Keeps the open path and hands the scroll state to the parent, which the next
        // onTabFeedReady uses once.
        tabsOpenPath = tabHelper.getOpenPath();

        ((ParentFragment) getParentFragment()).setListViewState(listView.onSaveInstanceState());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // tabHelper is null if no view was ever created; the adapter arguments are still saved so
        // update() can rebuild the adapter on re-creation.
        if (tabHelper != null) {
            outState.putSerializable(ARG_TABS_OPEN_PATH, tabHelper.getOpenPath());
            outState.putSerializable(ARG_TABS_OPEN_TABS, tabHelper.getOpenTabs());
        }
        Bundle adapterArguments = new Bundle();
        fragmentAdapter.onSaveInstanceState(adapterArguments);
        outState.putBundle(ARG_ADAPTER_ARGUMENTS, adapterArguments);
        super.onSaveInstanceState(outState);
    }

    public ListView getListView() {
        return listView;
    }
}
