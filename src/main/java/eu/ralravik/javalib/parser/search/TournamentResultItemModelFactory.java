/*
 * Creates a new TournamentResultItemModel on each call, passing the ids, favourite key, stats
 * stage ids, country id and wrapped result item through in the same order.
 */
package eu.ralravik.javalib.parser.search;

import eu.ralravik.javalib.data.search.ResultItemModel;
import eu.ralravik.javalib.data.search.TournamentResultItemModel;

public class TournamentResultItemModelFactory {

    public TournamentResultItemModel make(String id, String favouriteKey, String[] tournamentStageIdsWithStatsData,
                                          String tournamentId, int countryId, ResultItemModel resultItem) {
        return new TournamentResultItemModel(id, favouriteKey, tournamentStageIdsWithStatsData, tournamentId,
                countryId, resultItem);
    }
}
