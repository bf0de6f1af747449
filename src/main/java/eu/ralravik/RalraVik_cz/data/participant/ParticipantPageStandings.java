/*
 * Participant page backed by a standing entity. Tabs come from the participant's page config,
 * while both the menu and the rows come from the standing entity. The Kotlin Intrinsics checks
 * make null arguments, and null results from the config or the entity, fail with an exception at
 * once instead of later.
 */
package eu.ralravik.RalraVik_cz.data.participant;

import kotlin.jvm.internal.Intrinsics;

import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.StandingEntity;
import eu.ralravik.RalraVik_cz.sportList.dependency.participantPage.ParticipantPageConfig;
import eu.ralravik.RalraVik_cz.view.fragment.detail.Tab;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.tabMenu.Menu;

import java.util.ArrayList;
import java.util.List;

public final class ParticipantPageStandings implements ParticipantPage {

    private final StandingEntity standingEntity;
    private final ParticipantModel participantModel;
    private final ParticipantPageConfig participantPageConfig;

    public ParticipantPageStandings(StandingEntity standingEntity,
                                    ParticipantModel participantModel) {
        Intrinsics.checkParameterIsNotNull(standingEntity, "standingEntity");
        Intrinsics.checkParameterIsNotNull(participantModel, "participantModel");

        this.standingEntity = standingEntity;
        this.participantModel = participantModel;
        // Built once here, so every getSortedDetailTabs call returns the tabs of this same config.
        ParticipantPageConfig participantPageConfig = this.participantModel.getParticipantPageConfigFactoryType().make();
        Intrinsics.checkExpressionValueIsNotNull(participantPageConfig, "configType.make()");
        this.participantPageConfig = participantPageConfig;
    }

    @Override
    public ParticipantModel getParticipantModel() {
        return this.participantModel;
    }

    @Override
    public List<Tab> getSortedDetailTabs() {
        // The config returns a raw List, which is handed back as List<Tab> without checking its
        // elements.
        List tabs = this.participantPageConfig.getTabs();
        Intrinsics.checkExpressionValueIsNotNull(tabs, "participantPageConfig.tabs");
        return tabs;
    }

    @Override
    public Menu getMenuForTab(ParticipantPageTabs tab) {
        Intrinsics.checkParameterIsNotNull(tab, "tab");
        // The tab is checked only for null. The menu is taken from the entity with a null
        // argument, so every tab gets the same menu.
        return this.standingEntity.getMenu(null);
    }

    @Override
    public List<TabFragment.TabListableInterface> getDataForTab(ParticipantPageTabs tab,
                                                                eu.ralravik.javalib.tabMenu.Tab menuTab,
                                                                int selectedMenuTabId) {
        Intrinsics.checkParameterIsNotNull(tab, "tab");
        // Rows depend only on the selected menu tab; selectedMenuTabId is not read.
        ArrayList<TabFragment.TabListableInterface> dataList = this.standingEntity.getDataList(menuTab);
        Intrinsics.checkExpressionValueIsNotNull(dataList, "standingEntity.getDataList(menuTab)");
        return dataList;
    }
}
