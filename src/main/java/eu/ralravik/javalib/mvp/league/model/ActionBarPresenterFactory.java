package eu.ralravik.javalib.mvp.league.model;

import eu.ralravik.javalib.mvp.Presenter;

/**
 * Makes the action bar presenter of a list screen, either for loaded data or before any data.
 */
public interface ActionBarPresenterFactory<S, D> {

    Presenter<S> make(D model);

    Presenter<S> make();
}
