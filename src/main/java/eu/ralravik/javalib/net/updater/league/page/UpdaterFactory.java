package eu.ralravik.javalib.net.updater.league.page;

import eu.ralravik.javalib.net.updater.Updater;

/**
 * Makes the updaters of a league page's sections: standings (S), results (R) and fixtures (F).
 */
public interface UpdaterFactory<S, R, F> {

    Updater<S> makeStandingsUpdater(String standingsPage);

    Updater<R> makeResultsUpdater(int page);

    Updater<F> makeFixturesUpdater(int page);
}
