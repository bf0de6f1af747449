/*
 * Declares how FeedbackActivity gets an injector: FeedbackActivitySubcomponent extends
 * AndroidInjector<FeedbackActivity>, and its nested Factory creates one.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.FeedbackActivity;

public abstract class LsFragmentActivityBindingModule_ContributeFeedbackActivity {

    private LsFragmentActivityBindingModule_ContributeFeedbackActivity() {
        // empty
    }

    /**
     * Takes the activity-specific Factory and returns it typed as AndroidInjector.Factory<?>, the
     * common type for factories of any target; it has no body here.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FeedbackActivitySubcomponent.Factory factory);

    public interface FeedbackActivitySubcomponent extends AndroidInjector<FeedbackActivity> {
        interface Factory extends AndroidInjector.Factory<FeedbackActivity> {}
    }
}
