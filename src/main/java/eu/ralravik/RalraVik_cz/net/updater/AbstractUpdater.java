package eu.ralravik.RalraVik_cz.net.updater;

import eu.ralravik.javalib.net.Request;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.FeedDownloader;
import eu.ralravik.javalib.net.updater.Updater;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the app's updaters: the lifecycle (new, started, paused, stopped), the callbacks, the
 * network state and the downloader that brings this updater's feeds. Subclasses request feeds in
 * startImpl/refreshImpl and get them in onFeedReady. Children (updaters this one runs) are paused
 * and stopped with it, and their network errors count as its own.
 */
public abstract class AbstractUpdater<T> implements Updater<T> {

    private enum State {
        NEW, STARTED, PAUSED, STOPPED
    }

    private final List<Callbacks<T>> callbacks = new CopyOnWriteArrayList<>();
    private final List<AbstractUpdater> children = new CopyOnWriteArrayList<>();
    private final Set<String> failedRequests = new HashSet<>();
    private final FeedDownloader feedDownloader;
    private State state = State.NEW;
    private boolean upToDate;
    private boolean refreshOnResume;
    private boolean networkError;
    private boolean networkErrorInForeground;

    /**
     * An updater whose feeds go through the download service.
     */
    protected AbstractUpdater() {
        this(null);
    }

    /**
     * @param feedDownloader the downloader to use; null for the download service's
     */
    protected AbstractUpdater(FeedDownloader feedDownloader) {
        this.feedDownloader = feedDownloader != null ? feedDownloader : new FeedDownloaderImpl(this);
    }

    protected abstract void startImpl();

    protected abstract void pauseImpl();

    protected abstract void resumeImpl();

    protected abstract void stopImpl();

    protected abstract T getData();

    protected abstract void onFeedReady(Response response);

    /**
     * A refresh loads the data again; by default by starting over.
     */
    protected void refreshImpl() {
        startImpl();
    }

    /**
     * A request of this updater failed; FeedDownloaderImpl reports the network error separately
     * for requests that must be repeated.
     */
    protected void onFeedFail(Response response) {
        if (response.request != null && response.request.ident() != null) {
            failedRequests.add(response.request.ident());
        }
    }

    protected FeedDownloader getFeedDownloader() {
        return feedDownloader;
    }

    @Override
    public void addCallbacks(Callbacks<T> callbacks) {
        if (callbacks != null && !this.callbacks.contains(callbacks)) {
            this.callbacks.add(callbacks);
        }
    }

    @Override
    public void removeCallbacks(Callbacks<T> callbacks) {
        this.callbacks.remove(callbacks);
    }

    @Override
    public void start() {
        if (!moveToStarted()) {
            moveToResumed();
        }
    }

    @Override
    public boolean moveToStarted() {
        if (state != State.NEW && state != State.STOPPED) {
            return false;
        }
        state = State.STARTED;
        upToDate = false;
        refreshOnResume = false;
        feedDownloader.start();
        startImpl();
        return true;
    }

    @Override
    public boolean moveToResumed() {
        if (state == State.NEW || state == State.STOPPED) {
            return false;
        }
        state = State.STARTED;
        resumeImpl();
        if (refreshOnResume) {
            refreshOnResume = false;
            refreshImpl();
        }
        return true;
    }

    @Override
    public void moveToPaused() {
        if (state != State.STARTED) {
            return;
        }
        state = State.PAUSED;
        pauseImpl();
        for (AbstractUpdater child : children) {
            child.moveToPaused();
        }
    }

    @Override
    public void moveToStopped() {
        if (state != State.STARTED && state != State.PAUSED) {
            return;
        }
        state = State.STOPPED;
        stopImpl();
        for (AbstractUpdater child : children) {
            child.moveToStopped();
        }
        feedDownloader.stop();
        upToDate = false;
    }

    /**
     * A refresh asked for while paused runs on resume.
     */
    @Override
    public void refresh() {
        if (state != State.STARTED) {
            refreshOnResume = state == State.PAUSED;
            return;
        }
        refreshImpl();
    }

    @Override
    public boolean isStarted() {
        return state == State.STARTED;
    }

    public boolean isPaused() {
        return state == State.PAUSED;
    }

    public boolean isStopped() {
        return state == State.STOPPED;
    }

    @Override
    public boolean isUpToDate() {
        return upToDate;
    }

    protected void setUpToDate(boolean upToDate) {
        this.upToDate = upToDate;
    }

    @Override
    public boolean isInNetworkError() {
        if (networkError) {
            return true;
        }
        for (AbstractUpdater child : children) {
            if (child.isInNetworkError()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean wasNetworkErrorInForeground() {
        if (networkError) {
            return networkErrorInForeground;
        }
        for (AbstractUpdater child : children) {
            if (child.isInNetworkError()) {
                return child.wasNetworkErrorInForeground();
            }
        }
        return false;
    }

    /**
     * A request succeeded: an earlier network error of this updater is over once none of its
     * failed requests is left.
     */
    protected void notifyNetworkOk(Request request) {
        if (request != null && request.ident() != null) {
            failedRequests.remove(request.ident());
        }
        if (failedRequests.isEmpty()) {
            networkError = false;
            networkErrorInForeground = false;
        }
    }

    protected void notifyNetworkError(Request request, boolean wasErrorInForeground) {
        networkError = true;
        networkErrorInForeground = wasErrorInForeground;
        runOnNetworkErrorCallbacks(wasErrorInForeground);
    }

    protected void addChild(AbstractUpdater child) {
        if (!children.contains(child)) {
            children.add(child);
        }
    }

    protected void removeChild(AbstractUpdater child) {
        children.remove(child);
    }

    protected List<AbstractUpdater> getChildren() {
        return new ArrayList<>(children);
    }

    protected void runOnFinishedCallbacks(T data) {
        upToDate = true;
        for (Callbacks<T> callback : callbacks) {
            callback.onLoadFinished(data);
        }
    }

    protected void runOnRestartCallbacks() {
        upToDate = false;
        for (Callbacks<T> callback : callbacks) {
            callback.onRestart();
        }
    }

    protected void runOnRefreshCallbacks() {
        for (Callbacks<T> callback : callbacks) {
            callback.onRefresh();
        }
    }

    protected void runOnNetworkErrorCallbacks(boolean isErrorInForeground) {
        for (Callbacks<T> callback : callbacks) {
            callback.onNetworkError(isErrorInForeground);
        }
    }

    /**
     * Read access to the updater's current data for code that holds it as an updater only.
     */
    public UpdaterImplementation<T> updaterImplementation() {
        return new UpdaterImplementation<T>() {
            @Override
            public T getData() {
                return AbstractUpdater.this.getData();
            }
        };
    }

    public interface UpdaterImplementation<T> {
        T getData();
    }

    /**
     * The downloader of updaters that download nothing themselves (they combine other updaters).
     */
    public static class DummyFeedDownloader implements FeedDownloader {
        @Override
        public void makeRequest(Request request) {
            throw new IllegalStateException("This updater downloads nothing: " + request.url());
        }

        @Override
        public void start() {
        }

        @Override
        public void stop() {
        }
    }
}
