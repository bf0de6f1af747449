package eu.ralravik.javalib.data.event.sort;

import eu.ralravik.javalib.data.sort.SortKeyBuilder;

import static eu.ralravik.javalib.data.event.sort.DefaultSortKeyParts.startTime;
import static eu.ralravik.javalib.data.event.sort.DefaultSortKeyParts.text;

/**
 * Sport, then country and league name, then start time; top leagues get no precedence.
 */
class DefaultSortKeyLeagueNameIgnorePopular implements SortKeyBuilder<DefaultSortKeyBuilderParams> {

    @Override
    public String getSortKey(DefaultSortKeyBuilderParams params) {
        return text(params.getSportOrder()) + text(params.getLeagueCategorySort()) + text(params.getSportIdPart())
                + text(params.getLeagueSort()) + startTime(params);
    }
}
