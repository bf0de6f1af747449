/*
 * Static factory of EventEntity filter rules, each an anonymous FilterRule that tests the event's
 * model; the private constructor keeps it from being instantiated.
 */
package eu.ralravik.RalraVik_cz.data.event.filter;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.javalib.utils.filter.FilterRule;

/**
 * Event filters of the participant and league pages.
 */
public final class FilterFactory {

    private FilterFactory() {
    }

    /**
     * Finished events (results).
     */
    public static FilterRule<EventEntity> makeFinishedEventFilterRule() {
        return new FilterRule<EventEntity>() {
            @Override
            public boolean isPassing(EventEntity item) {
                return item.getModel().isFinished();
            }
        };
    }

    /**
     * Events still to be played or running (fixtures).
     */
    public static FilterRule<EventEntity> makeFixturesEventFilterRule() {
        return new FilterRule<EventEntity>() {
            @Override
            public boolean isPassing(EventEntity item) {
                // The exact complement of the finished rule, so every event passes exactly one of
                // the two.
                return !item.getModel().isFinished();
            }
        };
    }

    /**
     * Singles: one participant a side.
     */
    public static FilterRule<EventEntity> makeSingleFilterRule() {
        return new FilterRule<EventEntity>() {
            @Override
            public boolean isPassing(EventEntity item) {
                // A side with no participant ids still counts, e.g. lengths 1 and 0 pass; both
                // arrays must be non-null or the check throws.
                return item.getModel().homeParticipantIds.length <= 1 && item.getModel().awayParticipantIds.length <= 1;
            }
        };
    }

    /**
     * Doubles: two participants on a side.
     */
    public static FilterRule<EventEntity> makeDoubleFilterRule() {
        return new FilterRule<EventEntity>() {
            @Override
            public boolean isPassing(EventEntity item) {
                // The complement of the singles rule: any side with two or more ids passes, e.g.
                // lengths 2 and 1.
                return item.getModel().homeParticipantIds.length > 1 || item.getModel().awayParticipantIds.length > 1;
            }
        };
    }
}
