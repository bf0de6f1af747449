package eu.ralravik.RalraVik_cz.mvp.league.page.model;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.StandingEntity;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageMenuDataProvider;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.tabMenu.menuManager.TabConfig;
import eu.ralravik.javalib.tabMenu.menuManager.TabConfigFactory;
import eu.ralravik.javalib.tabMenu.menuManager.TabSchemeItem;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The standings section of a league page: the standings tabs the league has (table, home, away,
 * form, live table, draw, top scorers) and the rows of the one chosen.
 */
public class StandingEntityDataProvider implements LeaguePageMenuDataProvider.SectionDataProvider<List<? extends ViewFiller.ViewFill>> {

    private StandingEntity standingEntity;

    public void setStandingEntity(StandingEntity standingEntity) {
        this.standingEntity = standingEntity;
    }

    @Override
    public HashMap<TabSchemeItem.Id, TabConfig> getMenuTabs(Tab tab) {
        HashMap<TabSchemeItem.Id, TabConfig> tabs = new HashMap<>();
        if (standingEntity == null) {
            return tabs;
        }
        String title = Translate.get(standingEntity.hasTab(StandingEntity.Tabs.TABLE)
                ? "TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_TABLE" : "TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_DRAW");
        Tab standingsTab = new Tab(title);
        standingEntity.getMenu(standingsTab);
        tabs.put(TabSchemeItem.Id.STANDINGS, TabConfigFactory.make(title, standingsTab));
        return tabs;
    }

    @Override
    public List<? extends ViewFiller.ViewFill> getDataForTab(Tab tab) {
        if (standingEntity == null) {
            return Collections.emptyList();
        }
        Tab selected = tab;
        // A tab with sub-tabs shows the rows of its default sub-tab.
        while (selected != null && selected.hasMenu()) {
            selected = selected.getMenu().getDefaultTab();
        }
        return standingEntity.getDataList(selected);
    }
}
