/*
 * Fills the RankingList given to the constructor: the name and each added ranking go straight to
 * it, in call order, and build() returns that same list.
 */
package eu.ralravik.javalib.data.ranking.builder;

import eu.ralravik.javalib.data.ranking.Ranking;
import eu.ralravik.javalib.data.ranking.RankingList;

public class RankingListBuilder {

    private final RankingList rankingList;

    public RankingListBuilder(RankingList rankingList) {
        this.rankingList = rankingList;
    }

    public RankingListBuilder setName(String name) {
        rankingList.setName(name);
        return this;
    }

    public RankingListBuilder addRanking(Ranking ranking) {
        rankingList.addRanking(ranking);
        return this;
    }

    public RankingList build() {
        return rankingList;
    }
}
