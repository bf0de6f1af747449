package eu.ralravik.javalib.data.ranking.factory;

import eu.ralravik.javalib.data.ranking.Participant;
import eu.ralravik.javalib.data.ranking.Ranking;
import eu.ralravik.javalib.data.ranking.RankingList;
import eu.ralravik.javalib.data.ranking.RankingRow;

/**
 * Makes the empty ranking models that the builders fill.
 */
public interface ModelFactory {

    RankingList rankingList();

    Ranking ranking();

    RankingRow rankingRow();

    Participant participant();
}
