/*
 * Holds one summary incident whose public fields a parser sets directly. Through IncidentModel it
 * exposes them with null-tolerant conversions: the numeric type and side become enum values, the
 * time gains any added time, and a null name reads as empty. Sub-incidents are appended with
 * addSubIncident and handed out as a read-only view.
 */
package eu.ralravik.RalraVik_cz.data.event.summary;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.data.EventIncidentType;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.incident.IncidentModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An incident of the summary as VerticalParser fills it; sub-incidents (an assist, the player
 * coming on) belong to it.
 */
public class Incident implements IncidentModel {

    public int type;
    public int subType;
    public String name;
    public String subName;
    public String time;
    public String timeSec;
    public String addedTime;
    public int side;
    public String participantName = "";
    public String participantId;
    public int sportId;
    /**
     * Typed as IncidentModel, but it is filled only through addSubIncident, which takes an
     * Incident.
     */
    private final List<IncidentModel> subIncidents = new ArrayList<>();

    public void addSubIncident(Incident incident) {
        subIncidents.add(incident);
    }

    @Override
    public EventIncidentType getType() {
        return EventIncidentType.getById(type);
    }

    @Override
    public int getSubType() {
        return subType;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getSubName() {
        return subName;
    }

    /**
     * The minute, with the added time after a "+" (e.g. "45+2'").
     */
    @Override
    public String getTime() {
        if (time == null) {
            return "";
        }
        // Time "45" with addedTime "2" gives "45+2"; a null or empty addedTime leaves "45". A null
        // time gives an empty string whatever the added time.
        return addedTime == null || addedTime.isEmpty() ? time : time + "+" + addedTime;
    }

    @Override
    public Common.EventParticipantType getSide() {
        Common.EventParticipantType participantType = Common.EventParticipantType.getByIdent(side);
        // A side id that getByIdent does not know falls back to DRAW instead of null.
        return participantType == null ? Common.EventParticipantType.DRAW : participantType;
    }

    @Override
    public String getParticipantName() {
        return participantName == null ? "" : participantName;
    }

    @Override
    public String getParticipantId() {
        return participantId;
    }

    @Override
    public int getSportId() {
        return sportId;
    }

    @Override
    public List<IncidentModel> getSubIncidents() {
        // An unmodifiable view over the live list: later addSubIncident calls show through it, but
        // callers cannot change the list.
        return Collections.unmodifiableList(subIncidents);
    }
}
