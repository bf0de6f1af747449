package eu.ralravik.RalraVik_cz.mvp.view;

import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.fragment.presenter.FragmentPresenter;

/**
 * What a loader hands an MVPFragment: it builds the fragment's presenter for the loaded data and
 * the action bar presenter that goes with it.
 *
 * @param <V> the fragment's view
 * @param <S> the presenters' state type
 */
public interface FragmentPresenterFactory<V, S> {

    /**
     * @param oldView      the view the old presenter showed, null at first
     * @param view         the view to show the data in
     * @param oldPresenter the presenter used until now, null at first
     */
    FragmentPresenter<S> getFragmentPresenter(V oldView, V view, FragmentPresenter<S> oldPresenter);

    Presenter<S> getActionBarPresenter(ActionBarFiller actionBarFiller);
}
