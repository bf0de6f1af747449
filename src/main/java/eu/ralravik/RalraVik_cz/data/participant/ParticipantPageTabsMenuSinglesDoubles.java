/*
 * Builds the singles/doubles sub-menu for a participant's results tab and maps each menu tab to an
 * event filter rule. Teams and national teams get no menu at all. Any other participant, including
 * a null model, gets a two-tab menu built on the participant-page singles/doubles scheme.
 * getFilterRule reads only the tab's scheme id, so it works for any tab whose id is SINGLES or
 * DOUBLES.
 */
package eu.ralravik.RalraVik_cz.data.participant;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.event.filter.FilterFactory;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.tabMenu.TabFactory;
import eu.ralravik.javalib.tabMenu.menuManager.ManagerFactory;
import eu.ralravik.javalib.tabMenu.menuManager.MenuScheme;
import eu.ralravik.javalib.tabMenu.menuManager.TabConfig;
import eu.ralravik.javalib.tabMenu.menuManager.TabConfigFactory;
import eu.ralravik.javalib.tabMenu.menuManager.TabSchemeItem;
import eu.ralravik.javalib.utils.filter.FilterRule;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;

import java.util.HashMap;

public class ParticipantPageTabsMenuSinglesDoubles implements ParticipantPageTabsMenu {
    @Override
    public Menu getTabMenu(ParticipantModel participantModel) {
        if(isParticipantTeam(participantModel)) {
            return null;
        }

        // HashMap iteration order is unspecified, so this map holds the tab configs by scheme id
        // but carries no ordering.
        HashMap<TabSchemeItem.Id, TabConfig> items = new HashMap<>();

        String singlesTitle = Translate.get("TRANS_TENNIS_SINGLES");
        String doublesTitle = Translate.get("TRANS_TENNIS_DOUBLES");
        // Each translated label serves both as the config title and as the tab's own title.
        items.put(TabSchemeItem.Id.SINGLES, TabConfigFactory.make(singlesTitle, TabFactory.make(singlesTitle, null)));
        items.put(TabSchemeItem.Id.DOUBLES, TabConfigFactory.make(doublesTitle, TabFactory.make(doublesTitle, null)));

        // Every tab gets the participant analytics type before the manager builds the menu.
        for (TabConfig tc : items.values()) {
            tc.getTab().setAnalyticsEventType(AnalyticsEvent.Type.SCN_TAB_PARTICIPANT);
        }
        return ManagerFactory.make(
                MenuScheme.participantPageSingleDoubleMenuFactory(),
                items
        ).getMenu();
    }

    @Override
    public FilterRule<EventEntity> getFilterRule(Tab tab) {
        if (null == tab) {
            return null;
        }
        // Any other scheme id yields no rule, just as a null tab does.
        switch (tab.getTabSchemeId()) {
            case SINGLES:
                return FilterFactory.makeSingleFilterRule();
            case DOUBLES:
                return FilterFactory.makeDoubleFilterRule();
            default:
                return null;
        }
    }

    private boolean isParticipantTeam(ParticipantModel participantModel) {
        if (participantModel == null) {
            return false;
        }
        // The participant type id is compared with the ids of both team types. A null model was
        // already treated as not a team.
        int idOid = participantModel.getParticipantTypeId();

        return idOid == Common.ParticipantType.TEAM.getId() || idOid == Common.ParticipantType.NATIONAL.getId();
    }
}
