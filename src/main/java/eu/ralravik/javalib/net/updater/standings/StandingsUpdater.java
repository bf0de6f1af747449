/*
 * Drives a two-stage standings refresh. One updater fetches the table_signs feed, and its parsed
 * result decides which table feeds exist and which changed. A second multi-feed updater then loads
 * those tabs before the owner's callbacks receive the shared entity wrapper. Both updaters report
 * back through inner callback objects that hand responses to the parser factory and continue from
 * its Runnable. start must run before any data flows; stop, pause and resume move both updaters
 * through their states, and isUpToDate turns false when signs report changed feeds and true again
 * when a load is delivered.
 */
package eu.ralravik.javalib.net.updater.standings;

import eu.ralravik.javalib.data.StandingsEntityFactory;
import eu.ralravik.javalib.data.StandingsEntityWrapper;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.FeedType;
import eu.ralravik.javalib.net.updater.MultiUpdater;
import eu.ralravik.javalib.net.updater.Updater;
import eu.ralravik.javalib.net.updater.UpdaterCollection;
import eu.ralravik.javalib.net.updater.UpdaterFactory;

import java.util.Collection;

public class StandingsUpdater implements UpdaterCollection {
    // registered callbacks
    private Callbacks<StandingsEntityWrapper> callbacks;
    // updater for table_signs feed
    private final Updater<Response> tableSignsUpdater;
    // callback for table_signs feed

    private Callbacks<Response> tableSignsUpdaterCallbacks = new Callbacks<Response>() {
        @Override
        public void onLoadFinished(final Response data) {
            // Parsing is handed to the parser factory, and onTableSignsFeed only runs from the
            // Runnable it is given, with the same raw response.
            standingsParserFactory.parseSigns(data, new Runnable() {
                @Override
                public void run() {
                    StandingsUpdater.this.onTableSignsFeed(data);
                }
            });

        }

        @Override
        public void onRestart() {
            // intentionally not implemented
        }

        @Override
        public void onRefresh() {
            // intentionally not implemented
        }

        @Override
        public void onNetworkError(boolean isNetworkError) {
            // Signs-feed network errors go straight to the owner's callbacks.
            StandingsUpdater.this.callbacks.onNetworkError(isNetworkError);
        }
    };
    // updater for table feeds (tabs)
    private MultiUpdater<Collection<Response>> tableFeedsUpdater;
    // callback for table feeds
    private Callbacks<Collection<Response>> tableFeedsCallbacks = new Callbacks<Collection<Response>>() {
        @Override
        public void onLoadFinished(final Collection<Response> responses) {
            // All tab responses are parsed as one batch, and the wrapper is delivered only from
            // the Runnable passed here.
            standingsParserFactory.parseTabs(responses, new Runnable() {
                @Override
                public void run() {
                    StandingsUpdater.this.onTableFeeds();
                }
            });

        }

        @Override
        public void onRestart() {
            // intentionally not implemented
        }

        @Override
        public void onRefresh() {
            // intentionally not implemented
        }

        @Override
        public void onNetworkError(boolean isNetworkError) {
            StandingsUpdater.this.callbacks.onNetworkError(isNetworkError);
        }
    };
    private final UpdaterFactory updaterFactory;
    private final StandingsParserFactory standingsParserFactory;
    /**
     * Made once in the constructor and passed to the owner on every delivery; its available and
     * changed feed lists decide what the tab updater fetches.
     */
    private final eu.ralravik.javalib.data.StandingsEntityWrapper<Object> standingsEntityWrapper;
    private boolean isUpToDate;
    // number of available feeds from the last table_signs update
    private int lastAvailableFeedsCount = 0;

    public StandingsUpdater(
            UpdaterFactory updaterFactory,
            StandingsParserFactory standingsParserFactory,
            StandingsEntityFactory standingsEntityFactory,
            Callbacks<StandingsEntityWrapper> callbacks
    ) {
        this.updaterFactory = updaterFactory;
        this.standingsParserFactory = standingsParserFactory;
        this.callbacks = callbacks;
        // Only the signs updater is created here; the tab updater stays null until the first signs
        // response with content.
        this.tableSignsUpdater = this.updaterFactory.makeUpdater(StandingFeeds.TABLES_SIGNS);
        this.standingsEntityWrapper = standingsEntityFactory.make();
    }

    /**
     * Called when table_signs feed is parsed, starts or refreshes updater for table feeds
     */
    private void onTableSignsFeed(Response response) {
        // Results that arrive while the signs updater is not started or is in a network error are
        // dropped.
        if (!tableSignsUpdater.isStarted() || tableSignsUpdater.isInNetworkError()) {
            return;
        }
        // A null or empty signs feed skips the tabs entirely and delivers the wrapper as it is.
        if (response.getFeed() == null || response.getFeed().equals("")) {
            onTableFeeds();
            return;
        }
        Collection<FeedType> tablesAvailable =
                standingsEntityWrapper.availableFeeds();
        Collection<FeedType> tablesToUpdate =
                standingsEntityWrapper.feedsToUpdate();

        standingsEntityWrapper.applyNewHashes();

        // Only a non-empty changed set marks the data stale; an empty set leaves the flag
        // unchanged.
        if (!tablesToUpdate.isEmpty()) {
            isUpToDate = false;
        }

        // The first time, the tab updater is built over all available feeds, subscribed and
        // started; later responses rebuild its feed list and refresh only the changed feeds.
        if (tableFeedsUpdater == null) {
            tableFeedsUpdater = this.updaterFactory.makeUpdater(tablesAvailable);
            tableFeedsUpdater.addCallbacks(tableFeedsCallbacks);
            tableFeedsUpdater.start();
        } else {
            tableFeedsUpdater.rebuild(tablesAvailable);
            tableFeedsUpdater.refresh(tablesToUpdate);
            // && binds tighter than ||. With a last count of 3 and now 4 feeds, delivery happens
            // at once; with a last count of 0 and now 4, it does not. An empty available list
            // always delivers.
            if (lastAvailableFeedsCount != 0 && lastAvailableFeedsCount != tablesAvailable.size() || tablesAvailable.isEmpty()) {
                // manually call when the number of available feeds changed or there are no feeds
                onTableFeeds();
            }
        }
        // Stored after the comparison, so the next signs response is compared against this one.
        lastAvailableFeedsCount = tablesAvailable.size();
    }

    /**
     * Called when table feeds (tabs) are loaded
     */
    private void onTableFeeds() {
        // While the tab updater is still null (empty signs feed), delivery goes ahead; once it
        // exists, it must be started and free of network errors.
        if (tableFeedsUpdater != null && (!tableFeedsUpdater.isStarted() || tableFeedsUpdater.isInNetworkError())) {
            return;
        }
        isUpToDate = true;
        callbacks.onLoadFinished(standingsEntityWrapper);
    }

    @Override
    public void start() {
        // Only the signs updater is wired here; the tab updater is created later from the first
        // signs result.
        tableSignsUpdater.addCallbacks(tableSignsUpdaterCallbacks);
        tableSignsUpdater.start();
    }

    @Override
    public void stop() {
        tableSignsUpdater.moveToStopped();
        if (tableFeedsUpdater != null) {
            tableFeedsUpdater.moveToStopped();
        }
        // The owner callbacks are only set in the constructor, so after stop this instance has no
        // one to deliver to.
        this.callbacks = null;
    }

    @Override
    public void pause() {
        tableSignsUpdater.moveToPaused();
        if (tableFeedsUpdater != null) {
            tableFeedsUpdater.moveToPaused();
        }
    }

    @Override
    public void resume() {
        resumeUpdater(tableSignsUpdater, tableSignsUpdaterCallbacks);
        // The tab updater may still be null here, and resumeUpdater skips it.
        resumeUpdater(tableFeedsUpdater, tableFeedsCallbacks);
    }

    @Override
    public boolean isUpToDate() {
        return isUpToDate;
    }

    /**
     * Resumes existing updater: tries to start it, otherwise resumes it,
     * then adds the callbacks if given.
     */
    private <T> void resumeUpdater(Updater<T> updater, Callbacks<T> callbacks) {
        if (updater == null) {
            return;
        }
        // moveToStarted returning false falls back to moveToResumed. The callbacks are added again
        // on every resume.
        if (!updater.moveToStarted()) {
            updater.moveToResumed();
        }
        if (callbacks != null) {
            updater.addCallbacks(callbacks);
        }
    }
}
