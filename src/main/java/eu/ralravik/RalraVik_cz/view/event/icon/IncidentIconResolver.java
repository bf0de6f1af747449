package eu.ralravik.RalraVik_cz.view.event.icon;

import eu.ralravik.RalraVik_cz.data.EventIncidentType;

public interface IncidentIconResolver {
    /**
     * Drawable of the incident type, 0 when the type has no icon.
     */
    int getByIncidentType(EventIncidentType type);
}
