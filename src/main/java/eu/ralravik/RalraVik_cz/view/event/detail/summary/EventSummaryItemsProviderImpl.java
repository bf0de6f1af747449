/*
 * Supplies each section of an event's summary tab to a shared summary builder, as lists of
 * displayable rows taken from the event model's summary data. setData must run before the section
 * methods, because all of them except getDelimiter and isDelimiter read the stored model or
 * entity; it also picks a league-specific extra-data part. recycle clears these references
 * afterwards. Most sections come back empty when their source data is missing, and several put a
 * translated EventSummaryHeader first only when rows exist. The two betting sections coordinate so
 * that at most one of their rows carries the live-bet button.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.event.scratch.PlayersGroupImpl;
import eu.ralravik.RalraVik_cz.data.event.summary.BookmakerRow;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.view.delimiter.DelimiterFactoryImpl;
import eu.ralravik.RalraVik_cz.view.event.detail.stats.StatsDataProvider;
import eu.ralravik.RalraVik_cz.view.event.detail.table.MenuTabsViewDataProvider;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.fragment.detail.rowsExpandable.RowsExpandableModelImpl;
import eu.ralravik.RalraVik_cz.view.fragment.detail.rowsExpandable.RowsExpandableTabListable;
import eu.ralravik.RalraVik_cz.view.recyclerView.RecyclerViewModel;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.view.event.detail.summary.EventSummaryItemsProvider;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeRowModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventSummaryItemsProviderImpl implements EventSummaryItemsProvider<TabFragment.TabListableInterface> {

    private EventModel model;
    private EventEntity eventEntity;
    private EventEntity.DetailTabs detailTab;
    private Tab tab;
    private EventSummaryDataPart<TabFragment.TabListableInterface, EventModel> extraEventDataPart;

    public void setData(EventEntity.DetailTabs detailTab, EventModel model, Tab tab, EventEntity eventEntity) {
        this.detailTab = detailTab;
        this.model = model;
        this.tab = tab;
        this.eventEntity = eventEntity;
        // The extra-data part depends on the event's league, resolved through a Dependency built
        // from the league's config; getExtraEventData yields nothing when this part is null.
        final Dependency dependency = Dependency.getForConfig(DependencyConfig.forLeague(model.league));
        this.extraEventDataPart = dependency.getEventSummaryParts().getExtraEventDataPart();
    }

    /**
     * Drops every reference taken by setData so the reused provider keeps nothing from the last
     * event; section methods must not run again until setData is called.
     */
    public void recycle() {
        eventEntity = null;
        detailTab = null;
        model = null;
        tab = null;
        extraEventDataPart = null;
    }

    @Override
    public TabFragment.TabListableInterface getDelimiter() {
        return DelimiterFactoryImpl.INSTANCE.makeForDetail();
    }

    @Override
    public TabFragment.TabListableInterface getNoDataMessage() {
        return eventEntity.getNoDataRowForTab(detailTab);
    }

    @Override
    public List<TabFragment.TabListableInterface> getScratch() {
        if (model.eventScratchProvider == null)
            return Collections.emptyList();

        // Splits missing players into the sure and the unsure missing-player groups; with no
        // scratch provider the section is empty.
        return model.eventScratchProvider.makeGroupedList(PlayersGroupImpl.SURE_MISSING_PLAYERS, PlayersGroupImpl.UNSURE_MISSING_PLAYERS);
    }

    @Override
    public List<TabFragment.TabListableInterface> getEventBaseData() {
        final ArrayList<TabFragment.TabListableInterface> list = new ArrayList<>();
        // When per-tab data exists and a tab is given, only that tab's single entry is used, or
        // nothing if the map has no entry for it. The flat dataList is used only when the map or
        // the tab is null. Example: a non-null map with a null tab falls through to dataList.
        if (model.getSummaryModel().tabIndexedDataList != null && tab != null) {
            if (model.getSummaryModel().tabIndexedDataList.containsKey(tab)) {
                list.add(model.getSummaryModel().tabIndexedDataList.get(tab));
            }
        } else if (model.getSummaryModel().dataList != null) {
            list.addAll(model.getSummaryModel().dataList);
        }
        return list;
    }

    @Override
    public List<TabFragment.TabListableInterface> getTeamMembers() {
        final List<TabFragment.TabListableInterface> teamMembers = model.getSummaryModel().teamMembers;
        // The model's own list is returned rather than a copy, so callers share it with the
        // summary model.
        return teamMembers == null ? Collections.<TabFragment.TabListableInterface>emptyList() : teamMembers;
    }

    @Override
    public List<TabFragment.TabListableInterface> getLiveBettingSection() {
        List<TabFragment.TabListableInterface> liveBookmakerInfoList = new ArrayList<>();
        final BookmakerRow liveBookmakerInfo = model.getSummaryModel().liveBookmakerInfo;

        // Before it is returned, the live row is flagged with the model's live-bet button setting;
        // hasLiveBets has already checked that the row is not null.
        if (hasLiveBets()) {
            liveBookmakerInfoList.add(liveBookmakerInfo);
            liveBookmakerInfo.setHasLiveBetButton(model.showLiveBettingButton());
        }
        return liveBookmakerInfoList;
    }

    @Override
    public List<TabFragment.TabListableInterface> getCurrentGame() {
        final List<TabFragment.TabListableInterface> currentGame = new ArrayList<>();
        final MenuTabsViewDataProvider<TabFragment.TabListableInterface> currentGameViewDataProvider
                = model.getSummaryModel().currentGameViewDataProvider;
        if (currentGameViewDataProvider == null)
            return currentGame;
        final List<TabFragment.TabListableInterface> items = currentGameViewDataProvider.getList(null);
        if (items != null && (!items.isEmpty())) {
            currentGame.addAll(items);
        }
        return currentGame;
    }

    @Override
    public List<TabFragment.TabListableInterface> getStatistics() {
        List<TabFragment.TabListableInterface> statisticsList = new ArrayList<>();
        final StatsDataProvider statisticsSummaryDataProvider
                = model.getSummaryModel().statisticsSummaryDataProvider;
        if (statisticsSummaryDataProvider == null)
            return statisticsList;

        // Statistics are listed for the first menu tab, if there is any
        Tab firstTab = null;
        final Menu menu = statisticsSummaryDataProvider.getMenu();
        if (menu != null) {
            final ArrayList<Tab> tabs = menu.getMenuTabs();
            if (tabs != null && (!tabs.isEmpty())) {
                firstTab = tabs.get(0);
            }
        }
        // firstTab stays null when the provider has no menu or the menu has no tabs, and getList
        // is still called with that null.
        final List<TabFragment.TabListableInterface> items = statisticsSummaryDataProvider.getList(firstTab);

        // The translated statistics header is added only together with at least one statistics
        // row, so an empty result produces no lone heading.
        if (items != null && !items.isEmpty()) {
            statisticsList.add(new EventSummaryHeader(Translate.get("TRANS_PORTABLE_DETAIL_BOOKMARK_STATISTICS")));
            statisticsList.addAll(items);
        }
        return statisticsList;
    }

    private boolean hasLiveOddsLiveBetButton() {
        // True only when the live row is shown and the model shows the live-bet button;
        // getBettingSection uses this to keep the button off the pre-match row in that case.
        return hasLiveBets() ? model.showLiveBettingButton() : false;
    }

    private boolean hasLiveBets() {
        final BookmakerRow liveBookmakerInfo = model.getSummaryModel().liveBookmakerInfo;
        // Live bets need all three conditions: a live bookmaker row, that row set to show its
        // bookmaker, and live betting enabled on the model.
        return liveBookmakerInfo != null && liveBookmakerInfo.showBookmaker() && model.showLiveBetting();
    }

    private boolean hasPreMatchBets() {
        final BookmakerRow bookmakerInfo = model.getSummaryModel().bookmakerInfo;
        return bookmakerInfo != null && bookmakerInfo.showBookmaker();
    }

    @Override
    public List<TabFragment.TabListableInterface> getBettingSection() {
        List<TabFragment.TabListableInterface> bookmakerInfoList = new ArrayList<>();
        final BookmakerRow bookmakerInfo = model.getSummaryModel().bookmakerInfo;

        if (hasPreMatchBets()) {
            bookmakerInfoList.add(bookmakerInfo);
            // The pre-match row gets the live-bet button only when the live row does not carry it.
            // Example: with live bets shown and the button enabled, the live row gets true and
            // this row false; with no live row and the button enabled, this row gets true.
            bookmakerInfo.setHasLiveBetButton(!hasLiveOddsLiveBetButton() && model.showLiveBettingButton());
        }
        return bookmakerInfoList;
    }

    @Override
    public List<TabFragment.TabListableInterface> getBroadcasting() {
        final List tvBroadcastingDataList = model.getSummaryModel().tvBroadcastingDataList;
        if (tvBroadcastingDataList == null || tvBroadcastingDataList.isEmpty()) {
            return Collections.emptyList();
        }
        // The raw list from the summary model is copied into a new ArrayList, so changes to the
        // result leave the model's list untouched.
        return new ArrayList<>(tvBroadcastingDataList);
    }

    @Override
    public List<TabFragment.TabListableInterface> getEventStageInfo() {
        // Stage info comes from the league's provider rather than the summary model; a null or
        // empty list gives an empty section.
        final List dataList = model.league.getEventStageInfoProvider().getDataList();
        if (dataList == null || dataList.isEmpty()) {
            return Collections.emptyList();
        }
        return new ArrayList<>(dataList);
    }

    @Override
    public List<TabFragment.TabListableInterface> getExtraEventData() {
        if (extraEventDataPart == null) {
            return Collections.emptyList();
        }
        return extraEventDataPart.getForModel(model);
    }

    @Override
    public boolean isDelimiter(TabFragment.TabListableInterface tli) {
        return tli.getViewType() == TabFragment.TabListableInterface.ViewType.ROW_DELIMITER;
    }

    @Override
    public List<TabFragment.TabListableInterface> getGamblingFooter() {
        // The gambling footer appears only when the config flag is on and at least one betting
        // row, live or pre-match, will be shown, since it uses the same two checks as the betting
        // sections.
        if (Config.getBool(Keys.DETAIL_SUMMARY_GAMBLING_TEXT_ENABLED) && (hasLiveBets() || hasPreMatchBets())) {
            List<TabFragment.TabListableInterface> list = new ArrayList<>();
            list.add(new TabListableInterfaceGamblingFooter(R.color.fcl_white));
            return list;
        }
        return Collections.emptyList();
    }

    @Override
    public List<TabFragment.TabListableInterface> getMatchComments() {
        final List<TabFragment.TabListableInterface> commentsList = new ArrayList<>();
        final MenuTabsViewDataProvider<RecyclerViewModel<NodeRowModel>> provider =
                model.getSummaryModel().matchCommentsViewDataProvider;
        if (provider == null) {
            return commentsList;
        }
        final List<RecyclerViewModel<NodeRowModel>> comments = provider.getList(null);
        if (comments != null && (!comments.isEmpty())) {
            // The comments go into one expandable row with a translated show-more label, preceded
            // by the match-preview header; both are added only when comments exist.
            commentsList.add(new EventSummaryHeader(Translate.get("TRANS_MATCH_PREVIEW")));
            commentsList.add(new RowsExpandableTabListable(
                    new RowsExpandableModelImpl(comments, Translate.get("TRANS_MATCH_PREVIEW_SHOW_MORE")),
                    TabFragment.TabListableInterface.ViewType.ROWS_EXPANDABLE_MATCH_COMMENTS
            ));
        }
        return commentsList;
    }

    @Override
    public List<TabFragment.TabListableInterface> getMatchInfo() {
        final List<TabFragment.TabListableInterface> matchInfoDataList = model.getSummaryModel().matchInfoDataList;
        // The match-information header is put first only when there are rows; otherwise an
        // immutable empty list is returned.
        if (matchInfoDataList != null && (!matchInfoDataList.isEmpty())) {
            List<TabFragment.TabListableInterface> resultList = new ArrayList<>();
            resultList.add(new EventSummaryHeader(Translate.get("TRANS_DETAIL_MATCH_MATCH_INFORMATION")));
            resultList.addAll(matchInfoDataList);
            return resultList;
        }
        return Collections.emptyList();
    }
}
