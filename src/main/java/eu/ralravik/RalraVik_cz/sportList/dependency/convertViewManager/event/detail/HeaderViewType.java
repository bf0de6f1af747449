package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail;

/**
 * Kind of header shown on top of an event detail: two participants, a golf tournament or a race.
 */
public enum HeaderViewType {
    DUEL,
    GOLF,
    RACING
}
