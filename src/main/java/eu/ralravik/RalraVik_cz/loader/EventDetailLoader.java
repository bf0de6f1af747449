/*
 * Builds the loader for a match detail on top of UpdaterLoader: the fields pick the updater made
 * by UpdaterFactory, the context key decides which loaders share it, and each loaded EventEntity
 * is wrapped in a ResponseData. That ResponseData names the part just loaded and every part loaded
 * so far. A null tab marks the loader of the common part.
 */
package eu.ralravik.RalraVik_cz.loader;

import android.content.Context;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.javalib.net.updater.Updater;

import java.util.Collection;
import java.util.EnumSet;

/**
 * Loads a match detail: its common part (header and the list of tabs) and live updates, and, for a
 * tab's loader, that tab's data as well.
 */
public class EventDetailLoader extends UpdaterLoader<EventEntity, EventDetailLoader.ResponseData> {

    private final String eventId;
    private final String eventParticipantId;
    private final int sportId;
    /**
     * Null for the common part's loader, else the tab this loader brings; it goes into both the
     * context key and the updater.
     */
    private final EventEntity.DetailTabs tab;

    public EventDetailLoader(Context context, String eventId, String eventParticipantId, int sportId) {
        this(context, eventId, eventParticipantId, sportId, null);
    }

    /**
     * A tab's loader passes sportId 0 to the updater.
     */
    public EventDetailLoader(Context context, String eventId, String eventParticipantId, EventEntity.DetailTabs tab) {
        this(context, eventId, eventParticipantId, 0, tab);
    }

    private EventDetailLoader(Context context, String eventId, String eventParticipantId, int sportId, EventEntity.DetailTabs tab) {
        super(context);
        this.eventId = eventId;
        this.eventParticipantId = eventParticipantId;
        this.sportId = sportId;
        this.tab = tab;
    }

    @Override
    protected Object[] getContextKey() {
        // The sport id is not in the key, so two loaders that differ only in sportId resolve to
        // the same context.
        return new Object[]{eventId, eventParticipantId, tab};
    }

    @Override
    protected Updater<EventEntity> makeUpdater() {
        return UpdaterFactory.makeEventDetailUpdater(eventId, eventParticipantId, sportId, tab);
    }

    @Override
    protected ResponseData makeResponseData(EventEntity event) {
        Collection<EventEntity.DetailTabs> loaded = event.getLoadedDetailTabs();
        EventEntity.DetailTabs lastLoaded = event.getLastLoadedDetailTab();
        // EnumSet.copyOf rejects an empty collection that is not itself an EnumSet, so an empty
        // one becomes noneOf. When the entity names no last loaded tab, the loader's own tab is
        // reported, e.g. null for the common part.
        return new ResponseData(event, lastLoaded != null ? lastLoaded : tab,
                loaded.isEmpty() ? EnumSet.noneOf(EventEntity.DetailTabs.class) : EnumSet.copyOf(loaded));
    }

    public static final class ResponseData {
        private final EventEntity event;
        private final EventEntity.DetailTabs tab;
        private final Collection<EventEntity.DetailTabs> loadedTabs;

        ResponseData(EventEntity event, EventEntity.DetailTabs tab, Collection<EventEntity.DetailTabs> loadedTabs) {
            this.event = event;
            this.tab = tab;
            this.loadedTabs = loadedTabs;
        }

        public EventEntity getEvent() {
            return event;
        }

        /**
         * The part of the detail this result brought (COMMON, UPDATE or a tab).
         */
        public EventEntity.DetailTabs getTab() {
            return tab;
        }

        /**
         * Every part of the detail loaded so far.
         */
        public Collection<EventEntity.DetailTabs> getLoadedTabs() {
            return loadedTabs;
        }
    }
}
