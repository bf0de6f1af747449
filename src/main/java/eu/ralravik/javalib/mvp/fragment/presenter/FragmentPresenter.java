/*
 * Presenter that can also hide its view's content and report loaded data.
 */
package eu.ralravik.javalib.mvp.fragment.presenter;

import eu.ralravik.javalib.mvp.Presenter;

public interface FragmentPresenter<S> extends Presenter<S> {

    void hideContent();

    boolean hasData();
}
