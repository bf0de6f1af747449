/*
 * Answers the summary builder's questions from a held EventModel; scheduled and finished come from
 * the event, while broadcasting comes from global config and needs no event.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.javalib.view.event.detail.summary.EventSummaryListModel;

/**
 * The event state the summary builder asks about; valid between setEventModel and recycle.
 */
public class EventSummaryListModelImpl implements EventSummaryListModel {
    private EventModel eventModel;

    public void setEventModel(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    public void recycle() {
        eventModel = null;
    }

    @Override
    public boolean isScheduled() {
        // Before setEventModel or after recycle, eventModel is null and this throws
        // NullPointerException.
        return eventModel.isScheduled();
    }

    @Override
    public boolean isFinished() {
        return eventModel.isFinished();
    }

    @Override
    public boolean isBroadcastingEnabled() {
        return Config.getBool(Keys.DETAIL_BROADCASTING_ENABLE);
    }
}
