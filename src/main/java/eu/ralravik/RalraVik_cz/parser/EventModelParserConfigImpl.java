/*
 * Keeps the three references one parser run may read: build stores them together and returns this
 * same object, the interface getters hand them out, and clean sets all three to null. A caller
 * that still holds the returned config after clean therefore gets null from every getter until the
 * next build.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.net.updater.EventHeap;

/**
 * One reusable config per parser: build fills it for the coming feed, clean drops the references
 * afterwards.
 */
public class EventModelParserConfigImpl implements EventModelParserConfig {

    private EventListEntity listEntity;
    private EventHeap eventHeap;
    private EventModelParser.EventsToRebuildProvidersContainer container;

    /**
     * Every field is overwritten, nulls included, so values from an earlier feed never leak into
     * the next one. No new object is made per feed.
     */
    public EventModelParserConfig build(EventListEntity listEntity, EventHeap eventHeap,
                                        EventModelParser.EventsToRebuildProvidersContainer container) {
        this.listEntity = listEntity;
        this.eventHeap = eventHeap;
        this.container = container;
        return this;
    }

    public void clean() {
        listEntity = null;
        eventHeap = null;
        container = null;
    }

    @Override
    public EventListEntity getListEntity() {
        return listEntity;
    }

    @Override
    public EventHeap getEventHeap() {
        return eventHeap;
    }

    @Override
    public EventModelParser.EventsToRebuildProvidersContainer getEventsToRebuildProvidersContainer() {
        return container;
    }
}
