package eu.ralravik.RalraVik_cz.sportList.dependency.sortKeyParams;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.event.sort.EventSortKeyParamsImpl;
import eu.ralravik.RalraVik_cz.data.event.sort.ReceEventSortKeyParamsImpl;
import eu.ralravik.RalraVik_cz.data.sort.SportIdFormatter;
import eu.ralravik.javalib.data.event.sort.EventSortKeyParams;

/**
 * How events of a sport are ordered within their league: duels by start time, races by the
 * stage's start and the race result, no-duel golf by the leaderboard rank.
 */
public enum SortKeyType {
    SORT_TYPE_DEFAULT {
        @Override
        public EventSortKeyParams makeParams(EventModel model, SortParams sortParams) {
            return new EventSortKeyParamsImpl(model, sortParams, SPORT_ID_FORMATTER, false);
        }
    },
    SORT_TYPE_RACING_EVENT {
        @Override
        public EventSortKeyParams makeParams(EventModel model, SortParams sortParams) {
            return new ReceEventSortKeyParamsImpl(model, sortParams, SPORT_ID_FORMATTER);
        }
    },
    SORT_TYPE_NODUEL_GOLF {
        @Override
        public EventSortKeyParams makeParams(EventModel model, SortParams sortParams) {
            return new EventSortKeyParamsImpl(model, sortParams, SPORT_ID_FORMATTER, true);
        }
    };

    private static final SportIdFormatter SPORT_ID_FORMATTER = new SportIdFormatter();

    public abstract EventSortKeyParams makeParams(EventModel model, SortParams sortParams);
}
