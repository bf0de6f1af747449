/*
 * Immutable holder of the league list's day and sport id.
 */
package eu.ralravik.RalraVik_cz.mvp.league.list.view;

final class LeagueListFragmentArgumentsImpl implements LeagueListFragmentArguments {

    private final int day;
    private final int sportId;

    /**
     * The parameter order is day first, then sportId, the reverse of the interface's getter order.
     */
    LeagueListFragmentArgumentsImpl(int day, int sportId) {
        this.day = day;
        this.sportId = sportId;
    }

    @Override
    public int getSportId() {
        return sportId;
    }

    @Override
    public int getDay() {
        return day;
    }
}
