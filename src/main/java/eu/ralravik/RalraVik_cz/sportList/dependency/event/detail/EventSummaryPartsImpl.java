/*
 * Carries the sport's extra summary rows and can only be made through the nested Builder, since
 * the constructor is private. A caller sets the extra part on the builder, then each build() call
 * copies the builder's current value into a new instance. If the part was never set it stays null,
 * which the interface reads as a sport with no extra rows.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.event.detail;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.EventSummaryDataPart;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

public final class EventSummaryPartsImpl implements EventSummaryParts {

    private final EventSummaryDataPart<TabFragment.TabListableInterface, EventModel> extraEventDataPart;

    private EventSummaryPartsImpl(EventSummaryDataPart<TabFragment.TabListableInterface, EventModel> extraEventDataPart) {
        this.extraEventDataPart = extraEventDataPart;
    }

    @Override
    public EventSummaryDataPart<TabFragment.TabListableInterface, EventModel> getExtraEventDataPart() {
        return extraEventDataPart;
    }

    public static final class Builder {
        private EventSummaryDataPart<TabFragment.TabListableInterface, EventModel> extraEventDataPart;

        public Builder setExtraEventDataPart(EventSummaryDataPart<TabFragment.TabListableInterface, EventModel> extraEventDataPart) {
            this.extraEventDataPart = extraEventDataPart;
            return this;
        }

        public EventSummaryParts build() {
            return new EventSummaryPartsImpl(extraEventDataPart);
        }
    }
}
