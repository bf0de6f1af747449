/*
 * A stateless singleton for tabs without a sub-menu: it offers no menu and no filter rule, so
 * getDataForTab applies only the tab's own rules.
 */
package eu.ralravik.RalraVik_cz.data.participant;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.utils.filter.FilterRule;

/**
 * The menu of tabs without a sub-menu.
 */
public final class ParticipantPageTabsMenuEmpty implements ParticipantPageTabsMenu {

    /**
     * A single shared instance is enough because the class holds no state.
     */
    private static final ParticipantPageTabsMenuEmpty INSTANCE = new ParticipantPageTabsMenuEmpty();

    private ParticipantPageTabsMenuEmpty() {
    }

    public static ParticipantPageTabsMenuEmpty getInstance() {
        return INSTANCE;
    }

    @Override
    public Menu getTabMenu(ParticipantModel participantModel) {
        return null;
    }

    @Override
    public FilterRule<EventEntity> getFilterRule(Tab tab) {
        return null;
    }
}
