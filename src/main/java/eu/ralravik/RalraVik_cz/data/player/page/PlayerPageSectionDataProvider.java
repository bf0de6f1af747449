package eu.ralravik.RalraVik_cz.data.player.page;

import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.data.player.PlayerSection;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.List;

/**
 * One loaded section of a player page (matches, career, transfers): its sub-menu and rows.
 */
public interface PlayerPageSectionDataProvider {

    /**
     * Null when the section has no sub-menu.
     */
    Menu getMenuForTab(Tab tab);

    List<TabFragment.TabListableInterface> getDataForTab(Tab tab);

    /**
     * Parses a section feed ("pls_"); see PlayerMatchesParser, PlayerCareerParser for the row
     * formats, transfers are a node feed.
     */
    static PlayerPageSectionDataProvider parse(PlayerSection section, int sportId, String feed) {
        if (section == null) {
            return new PlayerRowsDataProvider(java.util.Collections.<TabFragment.TabListableInterface>emptyList());
        }
        switch (section) {
            case MATCHES:
                return new PlayerRowsDataProvider(PlayerMatchesParser.parse(feed));
            case CAREER:
                return new PlayerRowsDataProvider(PlayerCareerParser.parse(feed));
            case TRANSFERS:
            default:
                return new PlayerTransfersDataProvider(feed);
        }
    }
}
