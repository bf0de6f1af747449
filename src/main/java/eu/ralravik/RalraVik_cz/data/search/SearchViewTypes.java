package eu.ralravik.RalraVik_cz.data.search;

import eu.ralravik.RalraVik_cz.net.updater.SearchUpdater;

/**
 * View types of the search list: result rows and delimiters use the ordinal of their
 * SearchUpdater.SearchType, message rows the one type after them.
 */
public enum SearchViewTypes {
    RESULT_TOP_QUERY(SearchUpdater.SearchType.TOP_QUERY.ordinal()),
    RESULT_MY_TEAMS(SearchUpdater.SearchType.MY_TEAMS.ordinal()),
    RESULT_STANDARD(SearchUpdater.SearchType.STANDARD.ordinal()),
    DELIMITER(SearchUpdater.SearchType.DELIMITER.ordinal()),
    MESSAGE(SearchUpdater.SearchType.values().length);

    private final int id;

    SearchViewTypes(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static int getCount() {
        return values().length;
    }
}
