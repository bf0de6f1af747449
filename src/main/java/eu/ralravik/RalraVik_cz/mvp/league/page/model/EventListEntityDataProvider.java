/*
 * Supplies the rows of a league page section from an EventListEntity that the owner sets. Until
 * the entity is set, the section is empty.
 */
package eu.ralravik.RalraVik_cz.mvp.league.page.model;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.data.participant.DataListFactoryImpl;
import eu.ralravik.RalraVik_cz.mvp.league.page.view.ShowMoreRow;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageMenuDataProvider;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.tabMenu.menuManager.TabConfig;
import eu.ralravik.javalib.tabMenu.menuManager.TabSchemeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The results or the fixtures section of a league page: the matches loaded so far, league by
 * league, and a "show more" row while older results or later fixtures remain.
 */
public class EventListEntityDataProvider implements LeaguePageMenuDataProvider.SectionDataProvider<List<? extends ViewFiller.ViewFill>> {

    /**
     * Null until setEventListEntity is called.
     */
    private EventListEntity eventListEntity;

    public void setEventListEntity(EventListEntity eventListEntity) {
        this.eventListEntity = eventListEntity;
    }

    /**
     * This section has no sub-menu, so it returns an empty map for any tab.
     */
    @Override
    public HashMap<TabSchemeItem.Id, TabConfig> getMenuTabs(Tab tab) {
        return new HashMap<>();
    }

    @Override
    public List<? extends ViewFiller.ViewFill> getDataForTab(Tab tab) {
        List<ViewFiller.ViewFill> rows = new ArrayList<>();
        if (eventListEntity == null) {
            return rows;
        }
        // The rows come from the entity's data provider, built by a new DataListFactoryImpl on
        // each call.
        rows.addAll(new DataListFactoryImpl().build(eventListEntity.getDataProvider(null), null));
        // The show-more row is added only after at least one row and only while the entity reports
        // another page, so an empty section gets no footer.
        if (!rows.isEmpty() && eventListEntity.hasNextPage()) {
            rows.add(new ShowMoreRow());
        }
        return rows;
    }
}
