package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.GdprConsentActivity;
import eu.ralravik.RalraVik_cz.dagger.scope.ActivityScope;

/**
 * Binds the injector factory for GdprConsentActivity. The private constructor prevents instances.
 */
public abstract class GdprActivityBindingModule_ContributeGdprConsentActivity {
  private GdprActivityBindingModule_ContributeGdprConsentActivity() {}

  abstract b_2.a_2<?> bindAndroidInjectorFactory(GdprConsentActivitySubcomponent.Factory builder);

  /**
   * Bindings scoped with ActivityScope live as long as one instance of this subcomponent.
   */
  @ActivityScope
  public interface GdprConsentActivitySubcomponent extends b_2<GdprConsentActivity> {
    public interface Factory extends b_2.a_2<GdprConsentActivity> {}
  }
}
