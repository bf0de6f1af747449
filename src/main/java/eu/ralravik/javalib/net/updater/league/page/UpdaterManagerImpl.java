/*
 * Switches a league page between three sections, standings, results and fixtures, each backed by
 * an updater built on demand by the factory. One updater is active at a time: each update call
 * picks or builds its section's updater, pauses the previously active one, starts or resumes the
 * new one and re-registers callbacks on every updater that exists. Results and fixtures updaters
 * are rebuilt when their page number changes, while standings is built once. Status queries report
 * only the active updater.
 */
package eu.ralravik.javalib.net.updater.league.page;

import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.Updater;

public class UpdaterManagerImpl<S, R, F> implements UpdaterManager {

    private final UpdaterFactory<S, R, F> updaterFactory;
    /**
     * Page numbers of the current fixtures and results updaters; only meaningful once the matching
     * updater exists.
     */
    private int fixturesPage;
    private int resultsPage;
    private Updater<S> updaterStandings;
    private Updater<F> updaterFixtures;
    private Updater<R> updaterResults;
    /**
     * The currently active updater, one of the three typed ones, or null before the first update
     * call.
     */
    private Updater updater;
    private final Callbacks<S> standingsCallback;
    private final Callbacks<R> resultsCallback;
    private final Callbacks<F> fixturesCallback;

    public UpdaterManagerImpl(UpdaterFactory<S, R, F> updaterFactory,
                              Callbacks<S> standingsCallback, Callbacks<R> resultsCallback, Callbacks<F> fixturesCallback) {

        this.updaterFactory = updaterFactory;
        this.standingsCallback = standingsCallback;
        this.resultsCallback = resultsCallback;
        this.fixturesCallback = fixturesCallback;
    }

    /**
     * Stops every created updater but keeps the active reference, so a later update call for the
     * same section takes the resume branch of initUpdater.
     */
    public void stop() {
        if (updaterStandings != null) {
            updaterStandings.moveToStopped();
        }
        if (updaterFixtures != null) {
            updaterFixtures.moveToStopped();
        }
        if (updaterResults != null) {
            updaterResults.moveToStopped();
        }
    }

    public void pause() {
        if (updaterStandings != null) {
            updaterStandings.moveToPaused();
        }
        if (updaterResults != null) {
            updaterResults.moveToPaused();
        }
        if (updaterFixtures != null) {
            updaterFixtures.moveToPaused();
        }
    }

    /**
     * Runs after every switch, so each existing updater gets its callbacks registered again, not
     * only the newly active one.
     */
    private void addCallbacks() {
        if (updaterResults != null) {
            updaterResults.addCallbacks(resultsCallback);
        }
        if (updaterFixtures != null) {
            updaterFixtures.addCallbacks(fixturesCallback);
        }
        if (updaterStandings != null) {
            updaterStandings.addCallbacks(standingsCallback);
        }
    }

    @Override
    public void updateStandings(String standingsPage) {
        final Updater originalUpdater = updater;
        // create if not exists
        if (updaterStandings == null) {
            // The page argument is used only on this first creation; later calls reuse the
            // existing standings updater whatever page they pass.
            updaterStandings = updaterFactory.makeStandingsUpdater(standingsPage);
        }
        updater = updaterStandings;
        initUpdater(originalUpdater);
    }

    private void initUpdater(Updater originalUpdater) {
        // Reference comparison: going from results to fixtures pauses results, whereas repeating
        // the same section only resumes it.
        if (originalUpdater != updater) {
            // switching to another updater
            if (originalUpdater != null) {
                originalUpdater.moveToPaused();
            }
            if (!updater.moveToStarted()) {
                // could not be started, resume Updater instead
                updater.moveToResumed();
            }
            addCallbacks();
        } else {
            // same updater, just resume it
            updater.moveToResumed();
            addCallbacks();
        }
    }

    @Override
    public void updateResults(int resultsPage) {
        final Updater originalUpdater = updater;
        // Rebuild when none exists or the page changed, e.g. results page 1 then 2 stops the
        // page-1 updater and creates one for page 2, while the same page reuses it.
        if (updaterResults == null || this.resultsPage != resultsPage) {
            if (updaterResults != null) updaterResults.moveToStopped();
            this.resultsPage = resultsPage;
            updaterResults = updaterFactory.makeResultsUpdater(resultsPage);
        }
        updater = updaterResults;
        initUpdater(originalUpdater);
    }

    @Override
    public void updateFixtures(int fixturesPage) {
        final Updater originalUpdater = updater;
        if (updaterFixtures == null || this.fixturesPage != fixturesPage) {
            if (updaterFixtures != null) updaterFixtures.moveToStopped();
            this.fixturesPage = fixturesPage;
            updaterFixtures = updaterFactory.makeFixturesUpdater(fixturesPage);
        }
        updater = updaterFixtures;
        initUpdater(originalUpdater);
    }

    @Override
    public boolean isUpToDate() {
        // False before any update call, since no updater is active yet.
        return updater != null && updater.isUpToDate();
    }

    @Override
    public boolean isInNetworkError() {
        return updater != null && updater.isInNetworkError();
    }

}
