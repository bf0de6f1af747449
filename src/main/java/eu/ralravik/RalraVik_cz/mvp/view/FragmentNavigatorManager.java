package eu.ralravik.RalraVik_cz.mvp.view;

import android.app.Activity;

/**
 * Gives a fragment its navigator while the fragment is attached to an activity.
 */
public interface FragmentNavigatorManager {

    void onAttach(Activity activity);

    void onDetach();

    FragmentNavigator getNavigator();
}
