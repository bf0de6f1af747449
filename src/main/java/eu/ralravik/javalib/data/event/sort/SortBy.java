package eu.ralravik.javalib.data.event.sort;

/**
 * Order of the leagues in an event list.
 */
public enum SortBy {
    START_TIME,
    LEAGUE_NAME
}
