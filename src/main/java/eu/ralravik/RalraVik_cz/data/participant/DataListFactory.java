package eu.ralravik.RalraVik_cz.data.participant;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

import java.util.ArrayList;

/**
 * Turns list rows into the rows of a tab; participantModel is null on pages of no participant
 * (league pages).
 */
public interface DataListFactory {

    ArrayList<TabFragment.TabListableInterface> build(EventListAdapter.DataProvider dataSource, ParticipantModel participantModel);
}
