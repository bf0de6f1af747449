/*
 * Keys each event by its league's header key; an event without a league is keyed by its own id, so
 * it gets a header of its own.
 */
package eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder;

import eu.ralravik.RalraVik_cz.data.EventEntity;

/**
 * One header per league (tournament stage).
 */
public class GroupEventsByLeague implements SportEventGrouper {

    @Override
    public String getGroupKey(EventEntity event) {
        return event.getLeague() == null ? event.getId() : event.getLeague().getHeaderKey();
    }
}
