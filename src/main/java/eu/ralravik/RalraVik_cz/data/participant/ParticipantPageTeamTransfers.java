/*
 * Participant page for team transfers. Tabs come from the participant's page config, while the
 * menu and the rows come from a menu-tabs view data provider built once from the given node.
 * Neither the page tab nor selectedMenuTabId is read, so rows depend only on the chosen menu tab.
 */
package eu.ralravik.RalraVik_cz.data.participant;

import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.sportList.dependency.participantPage.ParticipantPageConfig;
import eu.ralravik.RalraVik_cz.view.event.detail.table.MenuTabsViewDataProvider;
import eu.ralravik.RalraVik_cz.view.fragment.detail.Tab;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.participant.teamTransfers.TeamTransfersViewDataProviderFactoryImpl;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.sharedlib.data.table.model.Node;

import java.util.List;

public class ParticipantPageTeamTransfers implements ParticipantPage {
    private final ParticipantModel participantModel;
    private final ParticipantPageConfig participantPageConfig;
    private final MenuTabsViewDataProvider<TabFragment.TabListableInterface> viewDataProvider;

    public ParticipantPageTeamTransfers(Node node, ParticipantModel participantModel) {
        this.participantModel = participantModel;
        this.participantPageConfig = participantModel.getParticipantPageConfigFactoryType().make();
        // The factory is created in place rather than injected, so this page always uses the
        // team-transfers provider.
        this.viewDataProvider = new TeamTransfersViewDataProviderFactoryImpl().makeMenuTabsViewDataProvider(node);
    }

    @Override
    public ParticipantModel getParticipantModel() {
        return participantModel;
    }

    @Override
    public List<? extends Tab> getSortedDetailTabs() {
        return participantPageConfig.getTabs();
    }

    @Override
    public Menu getMenuForTab(ParticipantPageTabs tab) {
        // Every page tab gets the same menu from the provider.
        return viewDataProvider.getMenu();
    }

    @Override
    public List<TabFragment.TabListableInterface> getDataForTab(ParticipantPageTabs tab, eu.ralravik.javalib.tabMenu.Tab menuTab, int selectedMenuTabId) {
        return viewDataProvider.getList(menuTab);
    }
}
