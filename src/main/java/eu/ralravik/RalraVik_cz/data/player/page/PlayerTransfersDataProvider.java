/*
 * Shows a player's transfers as a tabbed menu. The feed is parsed once as a node feed and handed
 * to the team transfers factory, whose provider then answers every menu and list request.
 */
package eu.ralravik.RalraVik_cz.data.player.page;

import eu.ralravik.RalraVik_cz.net.updater.ParserSimpleParsable;
import eu.ralravik.RalraVik_cz.view.event.detail.table.MenuTabsViewDataProvider;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.participant.teamTransfers.TeamTransfersViewDataProviderFactoryImpl;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.sharedlib.data.table.parser.NodeParser;

import java.util.List;

/**
 * A player's transfers: a node feed in the team transfers form.
 */
final class PlayerTransfersDataProvider implements PlayerPageSectionDataProvider {

    private final MenuTabsViewDataProvider<TabFragment.TabListableInterface> provider;

    PlayerTransfersDataProvider(String feed) {
        // Parsing happens in the constructor, so each call below only reads the built provider.
        provider = new TeamTransfersViewDataProviderFactoryImpl().makeMenuTabsViewDataProvider(
                ParserSimpleParsable.parse(new NodeParser(), feed));
    }

    @Override
    public Menu getMenuForTab(Tab tab) {
        // The same menu is returned whatever tab is passed.
        return provider.getMenu();
    }

    @Override
    public List<TabFragment.TabListableInterface> getDataForTab(Tab tab) {
        return provider.getList(tab);
    }
}
