package eu.ralravik.RalraVik_cz.mvp.view;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.LsFragment;

/**
 * Opens screens from a fragment: in a new stack through the activity, or on top of the stack the
 * fragment is in.
 */
public interface FragmentNavigator {

    void addToNewStack(Class<? extends LsFragment> fragmentClass, String title, Bundle extras);

    /**
     * @param extras a stack item made by StackFragment.makeArguments
     */
    void addToCurrentStack(Bundle extras);
}
