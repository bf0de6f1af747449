package eu.ralravik.RalraVik_cz.data.participant;

import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.Tab;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.tabMenu.Menu;

import java.util.List;

/**
 * A loaded team page (or one of its tabs): the team, its tabs, and each tab's sub-menu and rows.
 */
public interface ParticipantPage {

    ParticipantModel getParticipantModel();

    List<? extends Tab> getSortedDetailTabs();

    /**
     * Null when the tab has no sub-menu.
     */
    Menu getMenuForTab(ParticipantPageTabs tab);

    /**
     * @param menuTab the selected sub-menu tab, null when the tab has no sub-menu
     */
    List<TabFragment.TabListableInterface> getDataForTab(ParticipantPageTabs tab, eu.ralravik.javalib.tabMenu.Tab menuTab, int sportId);
}
