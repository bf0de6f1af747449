package eu.ralravik.RalraVik_cz.mvp.ranking.view;

import eu.ralravik.RalraVik_cz.data.ranking.RankingListEntity;
import eu.ralravik.javalib.data.ranking.RankingList;

/**
 * Turns a parsed ranking into the entity the ranking screen shows, for the ranking's sport.
 */
public class RankingListEntityFactory {

    private final int sportId;

    public RankingListEntityFactory(int sportId) {
        this.sportId = sportId;
    }

    public RankingListEntity makeFor(RankingList rankingList) {
        return new RankingListEntity(rankingList, sportId);
    }
}
