/*
 * Binding holder that maps the GdprConsentActivitySubcomponent factory to an
 * AndroidInjector.Factory for GdprConsentActivity. The subcomponent carries @ActivityScope, so
 * bindings in that scope exist once per subcomponent instance.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.GdprConsentActivity;
import eu.ralravik.RalraVik_cz.dagger.scope.ActivityScope;

public abstract class GdprActivityBindingModule_ContributeGdprConsentActivity {
  private GdprActivityBindingModule_ContributeGdprConsentActivity() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GdprConsentActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface GdprConsentActivitySubcomponent extends AndroidInjector<GdprConsentActivity> {
    public interface Factory extends AndroidInjector.Factory<GdprConsentActivity> {}
  }
}
