/*
 * View that FragmentPresenterImpl drives: it renders data, hides content, takes the click
 * listener, and saves and restores state.
 */
package eu.ralravik.javalib.mvp.fragment.view;

import eu.ralravik.javalib.dependency.State;

public interface FragmentView<S, D> {

    void update(D data);

    void hideContent();

    void setListener(FragmentActionListener actionListener);

    void saveState(State<S> state);

    void restoreState(State<S> state);
}
