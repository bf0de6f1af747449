package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.net.updater.EventHeap;

/**
 * What EventModelParser may touch besides the model while one feed runs: the list being filled,
 * the shared event heap and the container of events whose derived data must be rebuilt. The list
 * and heap are null when a detail feed is parsed.
 */
public interface EventModelParserConfig {

    EventListEntity getListEntity();

    EventHeap getEventHeap();

    EventModelParser.EventsToRebuildProvidersContainer getEventsToRebuildProvidersContainer();
}
