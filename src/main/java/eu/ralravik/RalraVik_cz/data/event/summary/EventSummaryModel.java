/*
 * Gathers all data for an event's summary screen in public fields that parsers and views read and
 * assign directly. These include row lists, tab-indexed maps, menus, bookmaker rows, data
 * providers for comments, stats and current game, and sport-specific parts for races and golf.
 * Only the race model, the stage list model and the vertical model are created up front; the other
 * object fields start null.
 */
package eu.ralravik.RalraVik_cz.data.event.summary;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.event.detail.stats.StatsDataProvider;
import eu.ralravik.RalraVik_cz.view.event.detail.table.MenuTabsViewDataProvider;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.recyclerView.RecyclerViewModel;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeRowModel;

import java.util.HashMap;
import java.util.List;

public class EventSummaryModel {

    public EventModel eventModel;
    public List<TabFragment.TabListableInterface> dataList;
    public HashMap<Tab, TabFragment.TabListableInterface> tabIndexedDataList;
    public HashMap<Tab, TabFragment.TabListableInterface> parsedTabIndexedDataList;
    public List<TabFragment.TabListableInterface>matchInfoDataList;
    public List<TabFragment.TabListableInterface> tvBroadcastingDataList;
    public Tab parsedTab;
    public RaceModel cyclingModel;
    public int parsedGolfModelHoleId;
    public GolfRound parsedGolfModel;
    public String textInfoRow;
    public MenuTabsViewDataProvider<RecyclerViewModel<NodeRowModel>> matchCommentsViewDataProvider;
    public List<TabFragment.TabListableInterface> jerseyList;
    public StatsDataProvider statisticsSummaryDataProvider;
    public Menu menu;
    public MenuTabsViewDataProvider<TabFragment.TabListableInterface> currentGameViewDataProvider;
    public Menu parsedMenu;
    public BookmakerRow bookmakerInfo;
    public BookmakerRow liveBookmakerInfo;
    public List<TabFragment.TabListableInterface> teamMembers;
    /**
     * Starts true; it is the only preset flag, and it marks whether a default tab should be chosen
     * after the first parse.
     */
    public boolean setDefaultTabAfterFirstParse = true;
    public ColumnsStageListModel columnsStageListModel;
    /**
     * Final and built from the event passed to the constructor, so it cannot be swapped after
     * creation.
     */
    public final Vertical verticalModel;

    public EventSummaryModel(EventModel eventModel){
        cyclingModel = new RaceModel();
        columnsStageListModel = new ColumnsStageListModel();
        // Only the vertical model receives the constructor's event; the race and stage list models
        // start empty.
        verticalModel = new Vertical(eventModel);
    }
}
