/*
 * Instances come only from Builder, which passes a copy of its map, so adding to a builder after
 * build leaves built resolvers unchanged.
 */
package eu.ralravik.RalraVik_cz.view.event.icon;

import eu.ralravik.RalraVik_cz.data.EventIncidentType;

import java.util.EnumMap;
import java.util.Map;

/**
 * Icons looked up in a fixed map; types not in it have none.
 */
public final class MapIncidentIconResolver implements IncidentIconResolver {
    private final Map<EventIncidentType, Integer> icons;

    private MapIncidentIconResolver(Map<EventIncidentType, Integer> icons) {
        this.icons = icons;
    }

    @Override
    public int getByIncidentType(EventIncidentType type) {
        // A null type and an unmapped type both give 0.
        Integer icon = type == null ? null : icons.get(type);
        return icon == null ? 0 : icon;
    }

    public static final class Builder {
        private final Map<EventIncidentType, Integer> icons = new EnumMap<>(EventIncidentType.class);

        public Builder add(EventIncidentType type, int iconResource) {
            // Adding a type again overwrites its earlier icon, and a null type makes the EnumMap
            // throw NullPointerException.
            icons.put(type, iconResource);
            return this;
        }

        public MapIncidentIconResolver build() {
            return new MapIncidentIconResolver(new EnumMap<>(icons));
        }
    }
}
