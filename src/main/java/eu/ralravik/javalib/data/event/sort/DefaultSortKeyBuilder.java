/*
 * Builds a string sort key for an event by normalising a DefaultSortKeyParams into a
 * DefaultSortKeyBuilderParamsImpl and passing it to one of four shared builders. The builder is
 * chosen by the SortBy option and the ignore-popular flag. The chosen builder produces the final
 * key; this class only prepares and splits the input values.
 */
package eu.ralravik.javalib.data.event.sort;

import eu.ralravik.javalib.data.sort.SortKeyBuilder;
import eu.ralravik.javalib.utils.StringUtils;

/**
 * Default sort key builder based on sort by ${@link SortBy} option.
 * Supported options:
 *  - starttime
 *  - league name
 */
public class DefaultSortKeyBuilder implements SortKeyBuilder<DefaultSortKeyParams> {

    /**
     * Static instances shared by every DefaultSortKeyBuilder and every call; getSortKey only reads
     * them through getDefaultSortKey.
     */
    public static SortKeyBuilder<DefaultSortKeyBuilderParams> sortKeyStartTime = new DefaultSortKeyStartTime();

    public static SortKeyBuilder<DefaultSortKeyBuilderParams> sortKeyStartTimeIgnorePopular = new DefaultSortKeyStartTimeIgnorePopular();

    public static SortKeyBuilder<DefaultSortKeyBuilderParams> sortKeyLeagueName = new DefaultSortKeyLeagueName();

    public static SortKeyBuilder<DefaultSortKeyBuilderParams> sortKeyLeagueNameIgnorePopular = new DefaultSortKeyLeagueNameIgnorePopular();

    @Override
    public String getSortKey(DefaultSortKeyParams defaultSortKeyParams) {
        DefaultSortKeyBuilderParamsImpl sortKeyBuilderParams = new DefaultSortKeyBuilderParamsImpl();
        // The sport order number becomes text by concatenation and is passed to
        // StringUtils.padLeft with width 3 and pad "0".
        sortKeyBuilderParams.setSportOrder(StringUtils.padLeft(defaultSortKeyParams.getSportOrder() + "", 3, "0"));
        String leagueSort = defaultSortKeyParams.getLeagueSort();
        // Concatenation gives the plain decimal text of the start time, with no padding.
        sortKeyBuilderParams.setStartTime(defaultSortKeyParams.getStartTime() + "");
        SortBy sortBy = defaultSortKeyParams.getSortBy();
        sortKeyBuilderParams.setIsTopLeague(defaultSortKeyParams.isTopLeague());
        // leagueSort is split after its second character, for example "011234" gives sport id part
        // "01" and league sort "1234". A null value throws NullPointerException, and one shorter
        // than two characters throws StringIndexOutOfBoundsException.
        sortKeyBuilderParams.setSportIdPart(leagueSort.substring(0, 2));
        sortKeyBuilderParams.setLeagueSort(leagueSort.substring(2));
        sortKeyBuilderParams.setLeagueCategorySort(defaultSortKeyParams.getLeagueCategorySort());

        return getDefaultSortKey(sortBy, defaultSortKeyParams.isIgnorePopular()).getSortKey(sortKeyBuilderParams);
    }

    /**
     * Example: START_TIME with ignorePopular true returns sortKeyStartTimeIgnorePopular, and
     * LEAGUE_NAME with false returns sortKeyLeagueName. A null sortBy throws NullPointerException
     * at the switch, and any other constant reaches the IllegalStateException.
     */
    private SortKeyBuilder<DefaultSortKeyBuilderParams> getDefaultSortKey(SortBy sortBy, boolean ignorePopular) {
        switch (sortBy) {
            case START_TIME:
                if (ignorePopular) {
                    return sortKeyStartTimeIgnorePopular;
                }
                return sortKeyStartTime;
            case LEAGUE_NAME:
                if (ignorePopular) {
                    return sortKeyLeagueNameIgnorePopular;
                }
                return sortKeyLeagueName;
            default:
                throw new IllegalStateException("Unimplemented sort by option [" + sortBy + "]!");
        }
    }
}
