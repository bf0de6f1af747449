package eu.ralravik.sharedlib.data.leagueArchive;

/**
 * A past or present season or stage of a league, opened by its tournament stage id.
 */
public interface HistoryStage {

    String getTournamentStageId();

    String getName();
}
