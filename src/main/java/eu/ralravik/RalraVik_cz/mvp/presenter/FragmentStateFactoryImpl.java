package eu.ralravik.RalraVik_cz.mvp.presenter;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.dependency.AdvancedSaveState;
import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.fragment.presenter.FragmentStateFactory;

/**
 * Presenter states kept in a bundle, so they go into the fragment's saved state.
 */
public class FragmentStateFactoryImpl implements FragmentStateFactory<Bundle> {
    @Override
    public State<Bundle> make() {
        return new AdvancedSaveState(new Bundle());
    }
}
