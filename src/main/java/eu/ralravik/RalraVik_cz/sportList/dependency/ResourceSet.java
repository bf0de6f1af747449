/*
 * Holds fixed sets of Android resource ids, one constant per group of sports. Each set gives the
 * event detail layouts for duel and no-duel events, a summary layout, the serving and batsman
 * icons and the incident icons. getDetailSummaryResolver picks the summary layout by league layout
 * type, and the other getters return the stored ids.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.sportList.dependency.event.detail.summary.IncidentResourceSet;
import eu.ralravik.RalraVik_cz.view.event.summary.DetailSummaryResolver;

/**
 * Resource ids a group of sports shares: detail layouts, the summary header layout per league
 * layout type, the icon of the serving player and of the batsman, and the incident icons.
 */
public enum ResourceSet {
    /**
     * Every constant uses the same pair of duel and no-duel detail layouts; the sets differ only
     * in summary layout, icons and incident icons.
     */
    DEFAULT(R.layout.fragment_event_detail_duel, R.layout.fragment_event_detail_noduel, R.layout.event_detail_summary_default, 0, 0, IncidentResourceSet.DEFAULT),
    SOCCER(R.layout.fragment_event_detail_duel, R.layout.fragment_event_detail_noduel, R.layout.event_detail_summary_default, 0, 0, IncidentResourceSet.SOCCER),
    HOCKEY(R.layout.fragment_event_detail_duel, R.layout.fragment_event_detail_noduel, R.layout.event_detail_summary_default, 0, 0, IncidentResourceSet.HOCKEY),
    /**
     * Set-scored sports share the sets summary and carry a serving icon; 0 in that position, as in
     * DEFAULT, is Android's null resource id.
     */
    TENNIS(R.layout.fragment_event_detail_duel, R.layout.fragment_event_detail_noduel, R.layout.event_detail_summary_sets, R.drawable.ic_service_tennis, 0, IncidentResourceSet.DEFAULT),
    VOLLEYBALL(R.layout.fragment_event_detail_duel, R.layout.fragment_event_detail_noduel, R.layout.event_detail_summary_sets, R.drawable.ic_service_volleyball, 0, IncidentResourceSet.DEFAULT),
    DARTS(R.layout.fragment_event_detail_duel, R.layout.fragment_event_detail_noduel, R.layout.event_detail_summary_sets, R.drawable.ic_service_darts, 0, IncidentResourceSet.DEFAULT),
    /**
     * The only set with a batsman icon; every other set passes 0 there.
     */
    CRICKET(R.layout.fragment_event_detail_duel, R.layout.fragment_event_detail_noduel, R.layout.event_detail_summary_cricket, 0, R.drawable.ic_incident_cricket_bat, IncidentResourceSet.CRICKET),
    GOLF(R.layout.fragment_event_detail_duel, R.layout.fragment_event_detail_noduel, R.layout.event_detail_summary_golf, 0, 0, IncidentResourceSet.DEFAULT),
    RACING(R.layout.fragment_event_detail_duel, R.layout.fragment_event_detail_noduel, R.layout.event_detail_summary_racing, 0, 0, IncidentResourceSet.DEFAULT);

    /**
     * League layout type whose summary uses the sets layout whatever the sport (tennis-like
     * scoring in another sport's league).
     */
    public static final int LAYOUT_TYPE_SETS = 2;

    /**
     * The detail layout for duel events, returned by getEventDetailLayout.
     */
    private final int eventDetailLayout;
    private final int noDuelEventDetailLayout;
    /**
     * The summary layout used for every league layout type except LAYOUT_TYPE_SETS.
     */
    private final int summaryLayout;
    private final int serviceIconResource;
    private final int batsmanIconResource;
    private final IncidentResourceSet incidentResourceSet;

    ResourceSet(int eventDetailLayout, int noDuelEventDetailLayout, int summaryLayout, int serviceIconResource,
                int batsmanIconResource, IncidentResourceSet incidentResourceSet) {
        this.eventDetailLayout = eventDetailLayout;
        this.noDuelEventDetailLayout = noDuelEventDetailLayout;
        this.summaryLayout = summaryLayout;
        this.serviceIconResource = serviceIconResource;
        this.batsmanIconResource = batsmanIconResource;
        this.incidentResourceSet = incidentResourceSet;
    }

    /**
     * Returns a new resolver on each call. For layout type 2 it gives the sets summary whatever
     * the constant, so SOCCER with type 2 gets event_detail_summary_sets. Any other type, for
     * example 1, gives the constant's own summaryLayout, such as event_detail_summary_golf for
     * GOLF.
     */
    public DetailSummaryResolver getDetailSummaryResolver() {
        return new DetailSummaryResolver() {
            @Override
            public int resolveLayoutId(int eventLayoutTypeId) {
                return eventLayoutTypeId == LAYOUT_TYPE_SETS ? R.layout.event_detail_summary_sets : summaryLayout;
            }
        };
    }

    public int getServiceIconResource() {
        return serviceIconResource;
    }

    public int getBatsmanIconResource() {
        return batsmanIconResource;
    }

    public int getEventDetailLayout() {
        return eventDetailLayout;
    }

    public int getNoDuelEventDetailLayout() {
        return noDuelEventDetailLayout;
    }

    /**
     * The incident icons; several sets share IncidentResourceSet.DEFAULT.
     */
    public IncidentResourceSet getIncidentResourceSet() {
        return incidentResourceSet;
    }
}
