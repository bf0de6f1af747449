package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.FeedbackActivity;

/**
 * Holds the single binding for FeedbackActivity; being abstract with a private constructor, it can
 * never be instantiated.
 */
public abstract class LsFragmentActivityBindingModule_ContributeFeedbackActivity {

    private LsFragmentActivityBindingModule_ContributeFeedbackActivity() {
        // empty
    }

    /**
     * Binds the nested Factory, so FeedbackActivity is handled by its own subcomponent.
     */
    abstract b_2.a_2<?> bindAndroidInjectorFactory(FeedbackActivitySubcomponent.Factory factory);

    public interface FeedbackActivitySubcomponent extends b_2<FeedbackActivity> {
        interface Factory extends b_2.a_2<FeedbackActivity> {}
    }
}
