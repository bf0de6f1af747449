/*
 * Gives FragmentStackManager the host fragment's manager, activity, view presence and height,
 * resumed state and selected tab.
 */
package eu.ralravik.RalraVik_cz.mvp.mainTabs;

import androidx.fragment.app.FragmentManager;

import eu.ralravik.RalraVik_cz.SportActivity;

public interface FragmentDI {

    FragmentManager getFragmentManager();

    boolean hasLayout();


    SportActivity getBaseActivity();

    int getViewHeight();

    boolean isResumed();

    int getSelectedTabPos();

}
