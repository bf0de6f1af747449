package eu.ralravik.RalraVik_cz.sportList.dependency.event.detail.summary;

import eu.ralravik.RalraVik_cz.R;

/**
 * Icons and text layout of summary incidents: the icon of a scoring incident and of an own goal,
 * and whether sub-incidents (assists) go on their own line instead of in brackets.
 */
public final class IncidentResourceSet {

    public static final IncidentResourceSet SOCCER = new IncidentResourceSet(R.drawable.ic_incident_soccer_ball, R.drawable.ic_incident_soccer_own_goal, false);
    public static final IncidentResourceSet HOCKEY = new IncidentResourceSet(R.drawable.ic_incident_soccer_ball, R.drawable.ic_incident_soccer_own_goal, true);
    public static final IncidentResourceSet CRICKET = new IncidentResourceSet(R.drawable.ic_incident_cricket_ball, R.drawable.ic_incident_cricket_ball, false);
    public static final IncidentResourceSet DEFAULT = new IncidentResourceSet(R.drawable.ic_incident_whistle, R.drawable.ic_incident_soccer_own_goal, false);

    private final int iconResourceDefault;
    private final int iconResourceOwnGoal;
    private final boolean wrapSubIncidents;

    public IncidentResourceSet(int iconResourceDefault, int iconResourceOwnGoal, boolean wrapSubIncidents) {
        this.iconResourceDefault = iconResourceDefault;
        this.iconResourceOwnGoal = iconResourceOwnGoal;
        this.wrapSubIncidents = wrapSubIncidents;
    }

    public int getIconResourceDefault() {
        return iconResourceDefault;
    }

    public int getIconResourceOwnGoal() {
        return iconResourceOwnGoal;
    }

    public boolean isWrapSubIncidents() {
        return wrapSubIncidents;
    }
}
