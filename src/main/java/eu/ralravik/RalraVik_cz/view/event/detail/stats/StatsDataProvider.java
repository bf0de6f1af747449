package eu.ralravik.RalraVik_cz.view.event.detail.stats;

import eu.ralravik.RalraVik_cz.view.event.detail.table.MenuTabsViewDataProvider;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

/**
 * Statistics of an event: the rows of each period tab of its menu.
 */
public interface StatsDataProvider extends MenuTabsViewDataProvider<TabFragment.TabListableInterface> {
}
