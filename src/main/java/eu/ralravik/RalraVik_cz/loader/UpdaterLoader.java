package eu.ralravik.RalraVik_cz.loader;

import android.content.Context;

import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.net.updater.Updater;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Loader of one page's data (a match detail, a team, a player, a league page) kept current by one
 * updater. Loaders asking for the same data share its context; each result reaches the screen as
 * the page's response data.
 *
 * @param <D> what the updater loads
 * @param <R> what the screen gets
 */
public abstract class UpdaterLoader<D, R> extends AbstractLoader<AbstractLoader.ResponseHolder<R>> {

    public UpdaterLoader(Context context) {
        super(context);
    }

    /**
     * What identifies the data; loaders of the same class with equal keys share one context.
     */
    protected abstract Object[] getContextKey();

    protected abstract Updater<D> makeUpdater();

    protected abstract R makeResponseData(D data);

    @Override
    protected final ContextHolder createContextHOlder() {
        List<Object> key = new ArrayList<>();
        key.add(getClass().getName());
        key.addAll(Arrays.asList(getContextKey()));
        return new Holder(key);
    }

    private final class Holder extends DataController.DetailContextHolder<D> {

        private final List<Object> key;

        Holder(List<Object> key) {
            this.key = key;
        }

        @Override
        AbstractContextImpl makeContext() {
            return new UpdaterContext<D, Holder>(this, holder -> holder.key, makeUpdater());
        }

        @Override
        public void onLoadFinished(D data) {
            deliverResult(new DataResponseHolder<>(makeResponseData(data)));
        }

        @Override
        public void onRestart() {
            deliverResult(new RestartResponseHolder<R>());
        }

        @Override
        public void onRefresh() {
            deliverResult(new RefreshResponseHolder<R>());
        }

        @Override
        public void onNetworkError(boolean isErrorInForeground) {
            deliverResult(new NetworkErrorResponseHolder<R>(isErrorInForeground));
        }

        @Override
        public void onContextDestroyed() {
            onDestroyContext();
        }
    }
}
