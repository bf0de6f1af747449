/*
 * Each call returns a new anonymous HistoryStage that keeps the two arguments and returns them
 * unchanged; it does not override equals, so two stages with the same id are still different
 * objects.
 */
package eu.ralravik.sharedlib.data.leagueArchive;

public class HistoryStageFactoryImpl implements HistoryStageFactory {

    @Override
    public HistoryStage make(final String tournamentStageId, final String name) {
        return new HistoryStage() {
            @Override
            public String getTournamentStageId() {
                return tournamentStageId;
            }

            @Override
            public String getName() {
                return name;
            }
        };
    }
}
