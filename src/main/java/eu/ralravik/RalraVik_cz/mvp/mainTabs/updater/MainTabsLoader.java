/*
 * A loader that owns one MainTabsModel and builds the context holder that fills it. Each holder
 * callback becomes a response holder passed to deliverResult. A finished load delivers the
 * presenter factory with the new data set on it. A restart or a network error delivers its own
 * holder, the error one carrying the timeout flag.
 */
package eu.ralravik.RalraVik_cz.mvp.mainTabs.updater;

import android.content.Context;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.data.context.mainTabs.MainTabsContextHolder;
import eu.ralravik.javalib.data.context.mainTabs.MainTabsModel;
import eu.ralravik.javalib.data.context.mainTabs.MainTabsModelImpl;

public final class MainTabsLoader extends AbstractLoader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, MainTabsModel>>> {

    /**
     * A new model per loader instance, given to the context holder created below.
     */
    private final MainTabsModel mainTabsModel = new MainTabsModelImpl();
    private final ListFragmentPresenterFactory<Bundle, MainTabsModel> presenterFactory;

    public MainTabsLoader(Context context, ListFragmentPresenterFactory<Bundle, MainTabsModel> presenterFactory) {
        super(context);
        this.presenterFactory = presenterFactory;
    }

    @Override
    protected ContextHolder createContextHOlder() {
        return new MainTabsContextHolder(mainTabsModel) {
            @Override
            public void onLoadFinished(MainTabsModel data) {
                // The same factory instance is delivered each time, so the data is set on it
                // before delivery and receivers read the latest model.
                presenterFactory.setData(data);
                deliverResult(new DataResponseHolder<>(presenterFactory));
            }

            @Override
            public void onRestart() {
                // The restart and error holders carry no data and do not touch the presenter
                // factory.
                deliverResult(new RestartResponseHolder<ListFragmentPresenterFactory<Bundle, MainTabsModel>>());
            }

            @Override
            public void onNetworkError(boolean timeout) {
                deliverResult(new NetworkErrorResponseHolder<ListFragmentPresenterFactory<Bundle, MainTabsModel>>(timeout));
            }

            @Override
            public void onContextDestroyed() {
                // Destroying the context is handed to the loader's own onDestroyContext.
                onDestroyContext();
            }

            // A refresh delivers nothing to the loader's receivers.
            @Override
            public void onRefresh() {
            }
        };
    }
}
