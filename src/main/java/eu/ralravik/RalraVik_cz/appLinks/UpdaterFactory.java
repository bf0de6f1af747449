/*
 * Builds updaters that fetch and parse the app-link feed for one AppLinkConfig. The Request is
 * made once, when the updater is built. Parsing waits until the DataParser runs. The single
 * INSTANCE passes its two executors to every updater it creates.
 */
package eu.ralravik.RalraVik_cz.appLinks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import eu.ralravik.RalraVik_cz.net.updater.ParserSimpleParsable;
import eu.ralravik.RalraVik_cz.net.updater.feed.FeedFactory;
import eu.ralravik.RalraVik_cz.net.updater.league.DataParserFactory;
import eu.ralravik.RalraVik_cz.net.updater.request.RequestUpdater;
import eu.ralravik.javalib.net.Request;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.parser.ParseTaskFactoryImpl;
import eu.ralravik.javalib.net.updater.Updater;

/**
 * Makes the updater that loads what an app link points to: the feed
 * {@code al_<entity type id>_<entity id>} of the data server, read by AppLinksParser.
 */
public final class UpdaterFactory {

    public static final UpdaterFactory INSTANCE = new UpdaterFactory();

    static final String FEED_PREFIX = "al_";

    /**
     * One worker thread serves all updaters made by INSTANCE, so tasks given to it run one at a
     * time, in the order they were submitted.
     */
    private final ExecutorService parseExecutor = Executors.newSingleThreadExecutor();
    private final Executor mainExecutor = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Posting queues the command on the main looper, so it runs later on the main thread,
            // even when execute is called from the main thread.
            handler.post(command);
        }
    };

    private UpdaterFactory() {
    }

    public Updater<AppLinksModel> makeAppLinksPreloadUpdater(final AppLinkIntentParser.AppLinkConfig config) {
        // For example, a type id of 3 and an id of 42 give the feed name al_3_42. The supplier
        // below returns this same Request on every call.
        final Request request = FeedFactory.makeRequest(FEED_PREFIX + config.getType().getId() + "_" + config.getId());
        return new RequestUpdater<>(
                () -> request,
                new ParseTaskFactoryImpl<Response, AppLinksModel>(parseExecutor, mainExecutor),
                new DataParserFactory<AppLinksModel>() {
                    @Override
                    public DataParser<AppLinksModel> make(final Response response) {
                        // Nothing is parsed until the returned DataParser runs; it then reads the
                        // feed text of that particular response.
                        return () -> parse(response.getFeed(), config);
                    }
                });
    }

    static AppLinksModel parse(String feed, AppLinkIntentParser.AppLinkConfig config) {
        return ParserSimpleParsable.parse(new AppLinksParser(config.getId(), config.getType()), feed);
    }
}
