package eu.ralravik.javalib.mvp.fragment.presenter;

import eu.ralravik.javalib.dependency.State;

/**
 * Holds the current presenter of a fragment and the state it is loaded from and saved to.
 */
public interface FragmentPresenterManager<S> {

    void setPresenter(FragmentPresenter<S> presenter);

    FragmentPresenter<S> getPresenter();

    State<S> onSaveInstanceState();

    void initPresenterState(State<S> state);
}
