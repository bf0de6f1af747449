package eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder;

import eu.ralravik.RalraVik_cz.data.EventEntity;

/**
 * One header per tournament template: e.g. all rounds of a golf tournament under one header.
 */
public class GroupEventsByTemplateId implements SportEventGrouper {

    @Override
    public String getGroupKey(EventEntity event) {
        return event.getLeague() == null ? event.getId() : event.getLeague().getTemplateId();
    }
}
