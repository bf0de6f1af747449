/*
 * Puts the padded start time before the sport id part and league sort, so within one sport,
 * popularity tier and category, time decides before league.
 */
package eu.ralravik.javalib.data.event.sort;

import eu.ralravik.javalib.data.sort.SortKeyBuilder;

import static eu.ralravik.javalib.data.event.sort.DefaultSortKeyParts.startTime;
import static eu.ralravik.javalib.data.event.sort.DefaultSortKeyParts.text;
import static eu.ralravik.javalib.data.event.sort.DefaultSortKeyParts.topLeague;

/**
 * Sport, then top leagues first, then start time, then league.
 */
class DefaultSortKeyStartTime implements SortKeyBuilder<DefaultSortKeyBuilderParams> {

    @Override
    public String getSortKey(DefaultSortKeyBuilderParams params) {
        // For example "1", a top league, "AB", start "123", "6" and "CD" give "10AB00000001236CD".
        return text(params.getSportOrder()) + topLeague(params) + text(params.getLeagueCategorySort())
                + startTime(params) + text(params.getSportIdPart()) + text(params.getLeagueSort());
    }
}
