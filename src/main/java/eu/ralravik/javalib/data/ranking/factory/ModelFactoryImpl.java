/*
 * Creates each ranking model with its no-argument constructor, a new object on every call, so
 * callers never share an instance; the class keeps no state of its own.
 */
package eu.ralravik.javalib.data.ranking.factory;

import eu.ralravik.javalib.data.ranking.Participant;
import eu.ralravik.javalib.data.ranking.Ranking;
import eu.ralravik.javalib.data.ranking.RankingList;
import eu.ralravik.javalib.data.ranking.RankingRow;

public class ModelFactoryImpl implements ModelFactory {

    @Override
    public RankingList rankingList() {
        return new RankingList();
    }

    @Override
    public Ranking ranking() {
        return new Ranking();
    }

    @Override
    public RankingRow rankingRow() {
        return new RankingRow();
    }

    @Override
    public Participant participant() {
        return new Participant();
    }
}
