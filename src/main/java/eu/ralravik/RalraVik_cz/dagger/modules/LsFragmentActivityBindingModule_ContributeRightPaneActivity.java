/*
 * Declares how RightPaneActivity gets an injector: RightPaneActivitySubcomponent extends
 * AndroidInjector<RightPaneActivity>, and its nested Factory creates one.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.RightPaneActivity;

public abstract class LsFragmentActivityBindingModule_ContributeRightPaneActivity {

    private LsFragmentActivityBindingModule_ContributeRightPaneActivity() {
        // empty
    }

    /**
     * Hands back the RightPaneActivity Factory typed as AndroidInjector.Factory<?>; nothing
     * implements this method here.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RightPaneActivitySubcomponent.Factory factory);

    public interface RightPaneActivitySubcomponent extends AndroidInjector<RightPaneActivity> {
        interface Factory extends AndroidInjector.Factory<RightPaneActivity>{}
    }
}
