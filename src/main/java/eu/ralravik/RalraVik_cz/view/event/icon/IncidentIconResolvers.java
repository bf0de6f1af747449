/*
 * Holds one shared resolver built once at class load from a fixed type-to-drawable table. Any
 * incident type not added here resolves to 0.
 */
package eu.ralravik.RalraVik_cz.view.event.icon;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventIncidentType;

/**
 * The common incident icons (cards, goals, substitutions, penalties, injuries, corners).
 */
public final class IncidentIconResolvers {

    /**
     * Several types share an icon: goal, penalty kick and penalty scored use the ball, both
     * missed-penalty types use the exclamation icon, and both substitution directions use the same
     * substitution icon.
     */
    public static final IncidentIconResolver DEFAULT = new MapIncidentIconResolver.Builder()
            .add(EventIncidentType.YELLOW_CARD, R.drawable.ic_incident_yellow_card)
            .add(EventIncidentType.RED_CARD, R.drawable.ic_incident_red_card)
            .add(EventIncidentType.YELLOW_RED_CARD, R.drawable.ic_incident_yellow_red_card)
            .add(EventIncidentType.GOAL, R.drawable.ic_incident_soccer_ball)
            .add(EventIncidentType.OWN_GOAL, R.drawable.ic_incident_soccer_own_goal)
            .add(EventIncidentType.PENALTY_KICK, R.drawable.ic_incident_soccer_ball)
            .add(EventIncidentType.PENALTY_SCORED, R.drawable.ic_incident_soccer_ball)
            .add(EventIncidentType.PENALTY_MISSED, R.drawable.ic_incident_exclamation)
            .add(EventIncidentType.MISSED_PENALTY, R.drawable.ic_incident_exclamation)
            .add(EventIncidentType.SUBSTITUTION_OUT, R.drawable.ic_incident_substitution)
            .add(EventIncidentType.SUBSTITUTION_IN, R.drawable.ic_incident_substitution)
            .add(EventIncidentType.INJURY, R.drawable.ic_incident_injury)
            .add(EventIncidentType.CORNER, R.drawable.ic_incident_corner)
            .add(EventIncidentType.LINEUP, R.drawable.ic_incident_lineup)
            .build();

    /**
     * The private constructor prevents instances; only the constant is used.
     */
    private IncidentIconResolvers() {
    }
}
