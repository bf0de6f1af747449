package eu.ralravik.javalib.net.updater.league.page;

/**
 * Runs the updater of the league page section shown; the others are paused.
 */
public interface UpdaterManager {

    void updateStandings(String standingsPage);

    void updateResults(int resultsPage);

    void updateFixtures(int fixturesPage);

    boolean isUpToDate();

    boolean isInNetworkError();
}
