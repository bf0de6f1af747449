/*
 * A singleton FragmentNavigator whose two navigation calls do nothing, so callers can hold a
 * navigator without any fragment being added to a stack.
 */
package eu.ralravik.RalraVik_cz.mvp.view;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.LsFragment;

public final class StubFragmentNavigator implements FragmentNavigator {
    private static final FragmentNavigator instance = new StubFragmentNavigator();

    public static FragmentNavigator getInstance(){
        return instance;
    }

    private StubFragmentNavigator() {}

    @Override
    public void addToNewStack(Class<? extends LsFragment> clazz, String key, Bundle bundle) {

    }

    @Override
    public void addToCurrentStack(Bundle bundle) {

    }
}
