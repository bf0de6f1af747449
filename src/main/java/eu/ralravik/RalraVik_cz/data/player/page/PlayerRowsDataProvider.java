/*
 * Serves the rows of a section with no sub-menu. The tab argument is ignored, and career main rows
 * are expanded with their sub rows on each call.
 */
package eu.ralravik.RalraVik_cz.data.player.page;

import eu.ralravik.RalraVik_cz.view.event.detail.TabFragmentListableWrapper;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.sharedlib.data.player.page.career.PlayerCareerRowModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A section without sub-menu. Career rows bring their sub rows along while opened (a tap on the
 * row toggles them).
 */
final class PlayerRowsDataProvider implements PlayerPageSectionDataProvider {

    /**
     * Headers and main rows only; sub rows are added in getDataForTab.
     */
    private final List<TabFragment.TabListableInterface> rows;

    PlayerRowsDataProvider(List<TabFragment.TabListableInterface> rows) {
        this.rows = rows;
    }

    @Override
    public Menu getMenuForTab(Tab tab) {
        return null;
    }

    @Override
    public List<TabFragment.TabListableInterface> getDataForTab(Tab tab) {
        // A new list is built on every call, so a row opened or closed since the last call is
        // shown with or without its sub rows the next time.
        List<TabFragment.TabListableInterface> result = new ArrayList<>();
        for (TabFragment.TabListableInterface row : rows) {
            result.add(row);
            // Rows that are not TabFragmentListableWrapper have no model here and are passed
            // through unexpanded.
            Object model = row instanceof TabFragmentListableWrapper ? ((TabFragmentListableWrapper<?>) row).getModel() : null;
            if (model instanceof PlayerCareerRowModel && ((PlayerCareerRowModel) model).isSubRowsOpened()) {
                for (PlayerCareerRowModel subRow : ((PlayerCareerRowModel) model).getSubRows()) {
                    // Sub rows get new wrappers on each call, drawn by the SUB_ROW manager so that
                    // they keep their own indented layout.
                    result.add(new TabFragmentListableWrapper<>(subRow, PlayerCareerParser.SUB_ROW,
                            TabFragment.TabListableInterface.ViewType.PLAYER_ROW_CAREER));
                }
            }
        }
        return result;
    }
}
