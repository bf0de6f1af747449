package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

/**
 * Gives a sport's event rows their view, when they differ from the common event row.
 */
public interface EventListItemsConvertViewProvider {

    /**
     * The manager for the event's row, or null when the common row fits.
     */
    ConvertViewManager<EventModel> getForEvent(EventModel model);
}
