/*
 * Keeps one presenter and one saved state for a fragment across save and restore.
 * onSaveInstanceState has the presenter write into a new state and then detaches it. As a result,
 * the next setPresenter call, even with the same instance, replays that state through onLoad.
 */
package eu.ralravik.javalib.mvp.fragment.presenter;

import eu.ralravik.javalib.dependency.State;

public class FragmentPresenterManagerImpl<S> implements FragmentPresenterManager<S> {

    private FragmentPresenter<S> managedPresenter;
    private final FragmentStateFactory<S> fragmentStateFactory;
    private State<S> presenterState;


    public FragmentPresenterManagerImpl(FragmentStateFactory<S> fragmentStateFactory) {
        this.fragmentStateFactory = fragmentStateFactory;
    }

    @Override
    public void setPresenter(FragmentPresenter<S> presenter) {
        FragmentPresenter<S> backup = this.managedPresenter;
        this.managedPresenter = presenter;

        // For a non-null presenter, the backup check reduces to the presenter being a different
        // instance, so setting the same one again does not reload.
        if (presenterState != null && this.managedPresenter != null && (backup == null || backup != presenter)) {
            managedPresenter.onLoad(presenterState);

        }
    }

    @Override
    public FragmentPresenter<S> getPresenter() {
        return this.managedPresenter;
    }

    @Override
    public State<S> onSaveInstanceState() {
        if (managedPresenter != null) {
            presenterState = fragmentStateFactory.make();
            managedPresenter.onSave(presenterState);
            managedPresenter = null;
        }
        // With no stored state, a new empty state is returned each time without being kept.
        return this.presenterState == null ? fragmentStateFactory.make() :  presenterState;
    }

    @Override
    public void initPresenterState(State<S> state) {
        this.presenterState = getPresenterState(state);
    }

    private State<S> getPresenterState(State<S> restoreState) {
        // A state kept from an earlier save wins over the restore argument.
        if (this.presenterState != null) {
            return this.presenterState;
        }
        return restoreState == null ? fragmentStateFactory.make() : restoreState;
    }
}
