package eu.ralravik.javalib.data.league.page;

/**
 * Sections of a league page.
 */
public enum Section {
    STANDINGS,
    RESULTS,
    FIXTURES
}
