/*
 * Ties a list screen's model, its updater, a navigator and an action bar factory together. Data
 * goes in through setData to the updater and is read back from the model, so the two must share
 * their data. getFragmentPresenter wraps the model and a view in a presenter whose item clicks go
 * to the navigator. getActionBarPresenter picks the factory overload by whether the model has data
 * yet.
 */
package eu.ralravik.RalraVik_cz.mvp.presenter;

import eu.ralravik.RalraVik_cz.mvp.view.FragmentPresenterFactory;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.fragment.model.FragmentModel;
import eu.ralravik.javalib.mvp.fragment.model.FragmentModelUpdater;
import eu.ralravik.javalib.mvp.fragment.presenter.FragmentPresenter;
import eu.ralravik.javalib.mvp.fragment.presenter.FragmentPresenterImpl;
import eu.ralravik.javalib.mvp.fragment.view.FragmentActionListener;
import eu.ralravik.javalib.mvp.fragment.view.FragmentView;
import eu.ralravik.javalib.mvp.league.model.ActionBarPresenterFactory;
import eu.ralravik.javalib.navigation.Navigator;

/**
 * Presenter factory of a list screen. A loader puts each new data into the model; the presenter
 * shows the model in the list view and sends item clicks to the navigator.
 */
public class ListFragmentPresenterFactory<S, D> implements FragmentPresenterFactory<FragmentView<S, D>, S> {

    /**
     * Receives every item click from the presenters built here, with the item and its type.
     */
    private final Navigator navigator;
    private final FragmentModel<S, D> model;
    /**
     * setData writes here while getData reads model; the screens in this document pass one object
     * as both.
     */
    private final FragmentModelUpdater<D> modelUpdater;
    private final ActionBarPresenterFactory<S, D> actionBarPresenterFactory;

    public ListFragmentPresenterFactory(Navigator navigator, FragmentModel<S, D> model,
                                        FragmentModelUpdater<D> modelUpdater,
                                        ActionBarPresenterFactory<S, D> actionBarPresenterFactory) {
        this.navigator = navigator;
        this.model = model;
        this.modelUpdater = modelUpdater;
        this.actionBarPresenterFactory = actionBarPresenterFactory;
    }

    public void setData(D data) {
        modelUpdater.setData(data);
    }

    public D getData() {
        return model.getData();
    }

    @Override
    public FragmentPresenter<S> getFragmentPresenter(FragmentView<S, D> oldView, FragmentView<S, D> view,
                                                     FragmentPresenter<S> oldPresenter) {
        // The presenter keeps showing the same model, so the old one is reused for the same view.
        if (oldPresenter != null && oldView == view) {
            // With a new view or no old presenter, a fresh presenter is made; every presenter made
            // here shares this factory's model.
            return oldPresenter;
        }
        return new FragmentPresenterImpl<>(model, view, new FragmentActionListener() {
            @Override
            public void onItemSelected(Object item, int type) {
                navigator.goTo(item, type);
            }
        });
    }

    @Override
    public Presenter<S> getActionBarPresenter(ActionBarFiller actionBarFiller) {
        // Before the first data arrives, the no-argument make is used instead.
        if (model.hasData()) {
            return actionBarPresenterFactory.make(model.getData());
        }
        return actionBarPresenterFactory.make();
    }
}
