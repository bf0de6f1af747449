package eu.ralravik.RalraVik_cz.view.event.list.league;

/**
 * What the standings link under a league header leads to.
 */
public interface StandingLinkModel {
    boolean hasStandingInfo();

    /**
     * 1 table (live when hasLiveTable), 2 draw.
     */
    int getStandingInfo();

    boolean hasLiveTable();
}
