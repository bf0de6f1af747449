package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.RightPaneActivity;

/**
 * Holds the single binding for RightPaneActivity; being abstract with a private constructor, it is
 * never instantiated.
 */
public abstract class LsFragmentActivityBindingModule_ContributeRightPaneActivity {

    private LsFragmentActivityBindingModule_ContributeRightPaneActivity() {
        // empty
    }

    /**
     * Binds the nested RightPaneActivity Factory declared below.
     */
    abstract b_2.a_2<?> bindAndroidInjectorFactory(RightPaneActivitySubcomponent.Factory factory);

    public interface RightPaneActivitySubcomponent extends b_2<RightPaneActivity> {
        interface Factory extends b_2.a_2<RightPaneActivity>{}
    }
}
