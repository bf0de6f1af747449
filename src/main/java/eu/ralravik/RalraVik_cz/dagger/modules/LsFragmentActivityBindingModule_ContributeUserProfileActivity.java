/*
 * Declares how UserProfileActivity gets an injector: UserProfileActivitySubcomponent extends
 * AndroidInjector<UserProfileActivity>, and its nested Factory creates one.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.UserProfileActivity;

public abstract class LsFragmentActivityBindingModule_ContributeUserProfileActivity {

    private LsFragmentActivityBindingModule_ContributeUserProfileActivity() {
        // empty
    }

    /**
     * Widens the UserProfileActivity Factory to AndroidInjector.Factory<?>; the abstract method
     * only declares this mapping.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(UserProfileActivitySubcomponent.Factory factory);

    public interface UserProfileActivitySubcomponent extends AndroidInjector<UserProfileActivity> {
        interface Factory extends AndroidInjector.Factory<UserProfileActivity>{}
    }
}
