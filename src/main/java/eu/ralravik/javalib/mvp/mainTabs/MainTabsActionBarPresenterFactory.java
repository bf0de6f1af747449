package eu.ralravik.javalib.mvp.mainTabs;

import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.league.model.ActionBarPresenterFactory;

/**
 * The main tabs share one action bar presenter, whatever data is loaded.
 */
public class MainTabsActionBarPresenterFactory<S, D> implements ActionBarPresenterFactory<S, D> {

    private final Presenter<S> presenter;

    public MainTabsActionBarPresenterFactory(Presenter<S> presenter) {
        this.presenter = presenter;
    }

    @Override
    public Presenter<S> make(D model) {
        return presenter;
    }

    @Override
    public Presenter<S> make() {
        return presenter;
    }
}
