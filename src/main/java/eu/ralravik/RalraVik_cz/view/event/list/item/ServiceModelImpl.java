/*
 * Answers serve questions from whichever event is currently set; with no event every answer is
 * false or 0.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.sportList.SportType;

/**
 * Service state read from an event model; reusable: set a model, read, then recycle. Only a live
 * event has a serving side.
 */
public class ServiceModelImpl implements ServiceModel {
    private EventModel eventModel;

    public void setEventModel(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    public void recycle() {
        eventModel = null;
    }

    @Override
    public boolean isHomeServing() {
        // Service code 1 marks home and 2 away; any other code, or an event that is not live,
        // gives false for both.
        return isLive() && eventModel.service == 1;
    }

    @Override
    public boolean isAwayServing() {
        return isLive() && eventModel.service == 2;
    }

    private boolean isLive() {
        return eventModel != null && eventModel.isLive();
    }

    @Override
    public int getServiceIcon() {
        // Unlike the serving checks, the icon does not need a live event, only a known sport.
        if (eventModel == null) {
            return 0;
        }
        SportType sportType = SportType.getById(eventModel.sportId);
        if (sportType == null) {
            return 0;
        }
        // Tennis, table tennis and badminton share one marker, volleyball and beach volleyball
        // another, and darts has its own; other sports get 0.
        switch (sportType) {
            case TENNIS:
            case TABLE_TENNIS:
            case BADMINTON:
                return R.drawable.ic_service_tennis;
            case VOLLEYBALL:
            case BEACH_VOLLEYBALL:
                return R.drawable.ic_service_volleyball;
            case DARTS:
                return R.drawable.ic_service_darts;
            default:
                return 0;
        }
    }
}
