/*
 * Each filter states which of three kinds of result a search includes. ALL takes all three, TEAM
 * takes participants and players, and TOURNAMENT takes only tournaments.
 */
package eu.ralravik.RalraVik_cz.mvp.search.filter.presenter;

/**
 * What a search looks for: competitions, teams, players.
 */
public enum FilterType {
    /**
     * Flags follow the constructor order: tournaments, participants, players.
     */
    ALL(true, true, true),
    TEAM(false, true, true),
    TOURNAMENT(true, false, false);

    private final boolean searchTournaments;
    private final boolean searchParticipants;
    private final boolean searchPlayers;

    FilterType(boolean searchTournaments, boolean searchParticipants, boolean searchPlayers) {
        this.searchTournaments = searchTournaments;
        this.searchParticipants = searchParticipants;
        this.searchPlayers = searchPlayers;
    }

    public boolean isSearchTournaments() {
        return searchTournaments;
    }

    public boolean isSearchParticipants() {
        return searchParticipants;
    }

    public boolean isSearchPlayers() {
        return searchPlayers;
    }
}
