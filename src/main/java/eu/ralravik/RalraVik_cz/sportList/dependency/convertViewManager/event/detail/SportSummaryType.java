package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail;

/**
 * Kind of summary tab of an event detail: incidents by time, or race results.
 */
public enum SportSummaryType {
    DEFAULT,
    RACING
}
