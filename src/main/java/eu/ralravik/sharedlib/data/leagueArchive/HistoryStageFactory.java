/*
 * Makes a HistoryStage from a tournament stage id and a name.
 */
package eu.ralravik.sharedlib.data.leagueArchive;

public interface HistoryStageFactory {

    HistoryStage make(String tournamentStageId, String name);
}
