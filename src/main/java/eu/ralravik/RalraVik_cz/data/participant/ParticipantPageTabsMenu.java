package eu.ralravik.RalraVik_cz.data.participant;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.utils.filter.FilterRule;

/**
 * The sub-menu of a participant page tab and the event filter each of its tabs applies.
 */
public interface ParticipantPageTabsMenu {

    /**
     * Null when the tab has no sub-menu for this participant.
     */
    Menu getTabMenu(ParticipantModel participantModel);

    /**
     * Null when the sub-tab filters nothing.
     */
    FilterRule<EventEntity> getFilterRule(Tab tab);
}
