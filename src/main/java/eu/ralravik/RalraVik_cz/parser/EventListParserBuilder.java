/*
 * Collects the constructor arguments of EventListParser through chained setters and checks the two
 * required ones in build. Setters may be called in any order and more than once, with the last
 * value winning. Optional values that were never set reach the constructor as null.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.net.updater.EventHeap;
import eu.ralravik.RalraVik_cz.parser.event.list.mygames.MyGamesCacheParserDataManager;

/**
 * Builds an EventListParser; the list entity and the heap are required, the filters and the My
 * Games cache manager are optional (the parser then makes its own cache manager).
 */
public class EventListParserBuilder {

    private EventListEntity listEntity;
    private EventHeap eventHeap;
    private EventListParser.EventFilter eventFilter;
    private EventEntityFilter eventEntityFilter;
    private MyGamesCacheParserDataManager myGamesCacheParserDataManager;

    public EventListParserBuilder setListEntity(EventListEntity listEntity) {
        this.listEntity = listEntity;
        return this;
    }

    public EventListParserBuilder setEventHeap(EventHeap eventHeap) {
        this.eventHeap = eventHeap;
        return this;
    }

    public EventListParserBuilder setEventFilter(EventListParser.EventFilter eventFilter) {
        this.eventFilter = eventFilter;
        return this;
    }

    public EventListParserBuilder setEventEntityFilter(EventEntityFilter eventEntityFilter) {
        this.eventEntityFilter = eventEntityFilter;
        return this;
    }

    public EventListParserBuilder setMyGamesCacheParserDataManager(MyGamesCacheParserDataManager myGamesCacheParserDataManager) {
        this.myGamesCacheParserDataManager = myGamesCacheParserDataManager;
        return this;
    }

    public EventListParser build() {
        // A missing list entity or heap fails here with IllegalStateException rather than reaching
        // the constructor as null. Build can be called again, and each call makes a new parser
        // from the same stored objects.
        if (listEntity == null || eventHeap == null) {
            throw new IllegalStateException("The list entity and the event heap must be set");
        }
        return new EventListParser(listEntity, eventHeap, eventFilter, eventEntityFilter, myGamesCacheParserDataManager);
    }
}
