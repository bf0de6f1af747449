package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.EventEntity;

/**
 * Decides after a row was parsed whether its event stays out of the list.
 */
public interface EventEntityFilter {
    /**
     * @return true if the event should be removed from the list
     */
    boolean skipEvent(EventEntity event);
}
