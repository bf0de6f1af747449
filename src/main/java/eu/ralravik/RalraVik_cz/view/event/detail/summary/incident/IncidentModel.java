package eu.ralravik.RalraVik_cz.view.event.detail.summary.incident;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.data.EventIncidentType;

import java.util.List;

/**
 * One incident of the summary (goal, card, substitution ...) with the incidents attached to it,
 * such as the assistance of a goal or the player coming on in a substitution.
 */
public interface IncidentModel {
    EventIncidentType getType();

    int getSubType();

    String getName();

    String getSubName();

    String getTime();

    Common.EventParticipantType getSide();

    /**
     * Never null; empty when unknown.
     */
    String getParticipantName();

    String getParticipantId();

    int getSportId();

    /**
     * Never null.
     */
    List<IncidentModel> getSubIncidents();
}
