package eu.ralravik.javalib.data.event.sort;

import eu.ralravik.javalib.data.sort.SortKeyParams;

/**
 * The parts of a default sort key, already as text.
 */
public interface DefaultSortKeyBuilderParams extends SortKeyParams {

    boolean isTopLeague();

    String getSportOrder();

    String getSportIdPart();

    String getStartTime();

    String getLeagueSort();

    String getLeagueCategorySort();
}
