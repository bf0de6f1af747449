/*
 * A singleton that removes tabs not matching a participant's current tournament stage type,
 * keeping all other tabs in their original order. filterTabs builds a new list and leaves the
 * input untouched.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail.participant;

import kotlin.jvm.internal.Intrinsics;

import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantPageTabs;
import eu.ralravik.RalraVik_cz.view.fragment.detail.Tab;

import java.util.ArrayList;
import java.util.List;

public final class ParticipantPageTabsFilter {
    public static final ParticipantPageTabsFilter INSTANCE;

    static {
        ParticipantPageTabsFilter instance = new ParticipantPageTabsFilter();
        INSTANCE = instance;
    }

    private ParticipantPageTabsFilter() {
    }

    public final List<Tab> filterTabs(List<? extends Tab> tabs, ParticipantModel participantModel) {
        // Both arguments must be non-null; a null argument throws here.
        Intrinsics.checkParameterIsNotNull(tabs, "tabs");
        Intrinsics.checkParameterIsNotNull(participantModel, "participantModel");
        List<Tab> filteredTabs = new ArrayList<>();

        for (Tab tab : tabs) {
            // draw and table tabs are kept only when the actual tournament stage is of the same type
            boolean keepTab = true;
            // areEqual is null-safe, so a null stage type removes both DRAW and TABLE. A stage
            // type of "table" keeps TABLE and drops DRAW.
            if (ParticipantPageTabs.DRAW == tab && !Intrinsics.areEqual(participantModel.getActualTournamentStageType(), "draw")
                    || ParticipantPageTabs.TABLE == tab
                    && !Intrinsics.areEqual(participantModel.getActualTournamentStageType(), "table")) {
                keepTab = false;
            }

            if (keepTab) {
                filteredTabs.add(tab);
            }
        }

        return filteredTabs;
    }
}
