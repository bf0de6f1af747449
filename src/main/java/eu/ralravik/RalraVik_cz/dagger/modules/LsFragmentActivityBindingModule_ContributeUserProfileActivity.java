package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.UserProfileActivity;

/**
 * Holds the single binding for UserProfileActivity; being abstract with a private constructor, it
 * is never instantiated.
 */
public abstract class LsFragmentActivityBindingModule_ContributeUserProfileActivity {

    private LsFragmentActivityBindingModule_ContributeUserProfileActivity() {
        // empty
    }

    /**
     * Binds the nested Factory declared for UserProfileActivity.
     */
    abstract b_2.a_2<?> bindAndroidInjectorFactory(UserProfileActivitySubcomponent.Factory factory);

    public interface UserProfileActivitySubcomponent extends b_2<UserProfileActivity> {
        interface Factory extends b_2.a_2<UserProfileActivity>{}
    }
}
