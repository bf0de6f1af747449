package eu.ralravik.javalib.data.standingsList.rankingsList;

/**
 * A ranking as a standings list offers it: enough to open it.
 */
public interface RankingModel {

    String getId();

    String getName();

    int getSportId();
}
