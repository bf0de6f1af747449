package eu.ralravik.RalraVik_cz.sportList.dependency.eventLiveChecker;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventLiveChecker;
import eu.ralravik.RalraVik_cz.data.event.GolfEventLiveChecker;

/**
 * Decides how a sport tells whether an event is live. Golf events are live only while the
 * participant is on the course.
 */
public enum EventLiveCheckerResolverType {
    DEFAULT {
        @Override
        public EventLiveChecker make() {
            return STAGE_CHECKER;
        }
    },
    GOLF_EVENT {
        @Override
        public EventLiveChecker make() {
            return GOLF_CHECKER;
        }
    };

    private static final EventLiveChecker STAGE_CHECKER = new EventLiveChecker() {
        @Override
        public boolean isLive(EventEntity entity) {
            return entity.getModel().isLive();
        }
    };

    private static final EventLiveChecker GOLF_CHECKER = new GolfEventLiveChecker(STAGE_CHECKER);

    public abstract EventLiveChecker make();
}
