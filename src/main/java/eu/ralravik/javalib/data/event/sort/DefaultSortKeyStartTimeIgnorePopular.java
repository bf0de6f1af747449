/*
 * Same order as the start-time key without the top-league flag, so a top league gets no place
 * ahead of the others.
 */
package eu.ralravik.javalib.data.event.sort;

import eu.ralravik.javalib.data.sort.SortKeyBuilder;

import static eu.ralravik.javalib.data.event.sort.DefaultSortKeyParts.startTime;
import static eu.ralravik.javalib.data.event.sort.DefaultSortKeyParts.text;

/**
 * Sport, then start time, then league; top leagues get no precedence.
 */
class DefaultSortKeyStartTimeIgnorePopular implements SortKeyBuilder<DefaultSortKeyBuilderParams> {

    @Override
    public String getSortKey(DefaultSortKeyBuilderParams params) {
        // For example "1", "AB", start "123", "6" and "CD" give "1AB00000001236CD".
        return text(params.getSportOrder()) + text(params.getLeagueCategorySort()) + startTime(params)
                + text(params.getSportIdPart()) + text(params.getLeagueSort());
    }
}
