/*
 * Participant page for the squad tab. Tabs come from the participant's page config, which is made
 * once in the constructor. List data is produced by running the squad through the provider builder
 * and then the list factory. The squad is kept as given and rebuilt into a new list on every
 * getDataForTab call, whatever tab, menu tab or filter is passed.
 */
package eu.ralravik.RalraVik_cz.data.participant;

import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.sportList.dependency.participantPage.ParticipantPageConfig;
import eu.ralravik.RalraVik_cz.view.fragment.detail.Tab;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.sharedlib.participant.page.squad.Squad;

import java.util.ArrayList;
import java.util.List;

public class ParticipantPageSquad implements ParticipantPage {
    private final ParticipantModel participantModel;
    private final Squad squad;
    private final DataListFactory dataListFactory;
    private final DataProviderBuilder dataProviderBuilder;
    private final ParticipantPageConfig participantPageConfig;

    public ParticipantPageSquad(ParticipantModel participantModel, Squad squad, DataListFactory dataListFactory, DataProviderBuilder dataProviderBuilder) {
        this.participantModel = participantModel;
        this.squad = squad;
        this.dataListFactory = dataListFactory;
        this.dataProviderBuilder = dataProviderBuilder;
        // The config factory type is read from the model, so the set of tabs depends on the
        // participant.
        this.participantPageConfig = participantModel.getParticipantPageConfigFactoryType().make();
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
        // No menu is offered for any tab.
        return null;
    }

    @Override
    public ArrayList<TabFragment.TabListableInterface> getDataForTab(ParticipantPageTabs tab,
                                                                     eu.ralravik.javalib.tabMenu.Tab menuTab,
                                                                     int filter) {
        // None of the arguments is read, so the same squad always yields the same layout.
        return dataListFactory.build(dataProviderBuilder.build(squad), participantModel);
    }
}
