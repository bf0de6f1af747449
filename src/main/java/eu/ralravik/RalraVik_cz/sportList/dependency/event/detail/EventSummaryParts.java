package eu.ralravik.RalraVik_cz.sportList.dependency.event.detail;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.EventSummaryDataPart;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

/**
 * Sport-specific parts of the event summary tab.
 */
public interface EventSummaryParts {

    /**
     * Rows shown below the summary (e.g. the golf legend), or null when the sport has none.
     */
    EventSummaryDataPart<TabFragment.TabListableInterface, EventModel> getExtraEventDataPart();
}
