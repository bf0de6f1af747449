/*
 * Holds a found competition's ids, country and shared display data, all fixed by the constructor
 * and returned unchanged by the getters.
 */
package eu.ralravik.javalib.data.search;

/**
 * A competition found by search.
 */
public class TournamentResultItemModel {

    private final String id;
    private final String favouriteKey;
    /**
     * The caller's array is stored and returned as is, with no copy, so a change made to it
     * through any reference is seen by every holder.
     */
    private final String[] tournamentStageIdsWithStatsData;
    private final String tournamentId;
    private final int countryId;
    /**
     * Logo, title, country name and sport id live in this shared ResultItemModel rather than here.
     */
    private final ResultItemModel resultItem;

    public TournamentResultItemModel(String id, String favouriteKey, String[] tournamentStageIdsWithStatsData,
                                     String tournamentId, int countryId, ResultItemModel resultItem) {
        this.id = id;
        this.favouriteKey = favouriteKey;
        this.tournamentStageIdsWithStatsData = tournamentStageIdsWithStatsData;
        this.tournamentId = tournamentId;
        this.countryId = countryId;
        this.resultItem = resultItem;
    }

    public String getId() {
        return id;
    }

    /**
     * Key under which the competition is kept among favourite (top) leagues.
     */
    public String getFavouriteKey() {
        return favouriteKey;
    }

    public String[] getTournamentStageIdsWithStatsData() {
        return tournamentStageIdsWithStatsData;
    }

    public String getTournamentId() {
        return tournamentId;
    }

    public int getCountryId() {
        return countryId;
    }

    public ResultItemModel getResultItem() {
        return resultItem;
    }
}
