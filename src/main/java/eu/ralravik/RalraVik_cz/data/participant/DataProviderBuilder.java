package eu.ralravik.RalraVik_cz.data.participant;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.sharedlib.participant.page.squad.Squad;

/**
 * Turns a squad into list rows.
 */
public interface DataProviderBuilder {

    EventListAdapter.DataProvider build(Squad squad);
}
