/*
 * Fills the RankingRow given to the constructor and returns it from build(), each call writing
 * straight through and returning this builder.
 */
package eu.ralravik.javalib.data.ranking.builder;

import eu.ralravik.javalib.data.ranking.Participant;
import eu.ralravik.javalib.data.ranking.RankingRow;

public class RankingRowBuilder {

    private final RankingRow row;

    public RankingRowBuilder(RankingRow row) {
        this.row = row;
    }

    public RankingRowBuilder setRank(String rank) {
        row.setRank(rank);
        return this;
    }

    public RankingRowBuilder setResult(String result) {
        row.setResult(result);
        return this;
    }

    /**
     * Participants keep the order of these calls.
     */
    public RankingRowBuilder addParticipant(Participant participant) {
        row.addParticipant(participant);
        return this;
    }

    public RankingRow build() {
        return row;
    }
}
