package eu.ralravik.javalib.mvp;

import eu.ralravik.javalib.dependency.State;

/**
 * Binds a model to a view. onLoad shows the model (restoring what state holds), onSave writes the
 * view's state; action bar presenters are called with a null state.
 */
public interface Presenter<S> {

    void onLoad(State<S> state);

    void onSave(State<S> state);
}
