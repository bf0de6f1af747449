/*
 * Fills the Ranking given to the constructor and returns it from build(); each call writes
 * straight through and returns this builder for chaining.
 */
package eu.ralravik.javalib.data.ranking.builder;

import eu.ralravik.javalib.data.ranking.Ranking;
import eu.ralravik.javalib.data.ranking.RankingRow;

public class RankingBuilder {

    private final Ranking ranking;

    public RankingBuilder(Ranking ranking) {
        this.ranking = ranking;
    }

    public RankingBuilder setName(String name) {
        ranking.setName(name);
        return this;
    }

    public RankingBuilder setDate(int date) {
        ranking.setDate(date);
        return this;
    }

    public RankingBuilder setResultLabel(String resultLabel) {
        ranking.setResultLabel(resultLabel);
        return this;
    }

    /**
     * Delegates to Ranking.addRow, so rows keep the order of these calls.
     */
    public RankingBuilder addRankingRow(RankingRow row) {
        ranking.addRow(row);
        return this;
    }

    public Ranking build() {
        return ranking;
    }
}
