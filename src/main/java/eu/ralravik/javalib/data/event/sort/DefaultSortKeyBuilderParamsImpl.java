/*
 * Mutable holder that DefaultSortKeyBuilder.getSortKey fills through the setters and then hands to
 * a strategy builder. That builder reads it through the DefaultSortKeyBuilderParams getters. All
 * fields start as null or false until the matching setter runs.
 */
package eu.ralravik.javalib.data.event.sort;

/**
 *  Default sort key builder params implementation.
 */
public class DefaultSortKeyBuilderParamsImpl implements DefaultSortKeyBuilderParams {

    private boolean isTopLeague;

    /**
     * Holds the text returned by StringUtils.padLeft for the sport order.
     */
    private String sportOrder;

    /**
     * The first two characters of the incoming league sort string.
     */
    private String sportIdPart;

    /**
     * Decimal text of the start time.
     */
    private String startTime;

    /**
     * The league sort string with its first two characters removed; see sportIdPart.
     */
    private String leagueSort;
    private String leagueCategorySort;

    @Override
    public boolean isTopLeague() {
        return isTopLeague;
    }

    @Override
    public String getSportOrder() {
        return sportOrder;
    }

    @Override
    public String getSportIdPart() {
        return sportIdPart;
    }

    @Override
    public String getStartTime() {
        return startTime;
    }

    @Override
    public String getLeagueSort() {
        return leagueSort;
    }

    @Override
    public String getLeagueCategorySort() {
        return leagueCategorySort;
    }

    public void setIsTopLeague(boolean isTopLeague) {
        this.isTopLeague = isTopLeague;
    }

    public void setSportOrder(String sportOrder) {
        this.sportOrder = sportOrder;
    }

    public void setSportIdPart(String sportIdPart) {
        this.sportIdPart = sportIdPart;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setLeagueSort(String leagueSort) {
        this.leagueSort = leagueSort;
    }

    public void setLeagueCategorySort(String leagueCategorySort) {
        this.leagueCategorySort = leagueCategorySort;
    }

    @Override
    public Object[] getKeyMembers() {
        return null;
    }
}
