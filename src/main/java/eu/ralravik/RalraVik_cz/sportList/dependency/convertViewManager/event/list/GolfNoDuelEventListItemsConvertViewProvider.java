package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.event.list.item.EventListItemFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

/**
 * Golf tournaments list a row per player (rank, score to par, hole); match-play rounds keep the
 * common duel row.
 */
public class GolfNoDuelEventListItemsConvertViewProvider implements EventListItemsConvertViewProvider {

    private ConvertViewManager<EventModel> golfRow;

    @Override
    public synchronized ConvertViewManager<EventModel> getForEvent(EventModel model) {
        if (model.league != null && model.league.isDuel()) {
            return null;
        }
        if (golfRow == null) {
            golfRow = EventListItemFactory.makeGolfRow(App.getContext());
        }
        return golfRow;
    }
}
