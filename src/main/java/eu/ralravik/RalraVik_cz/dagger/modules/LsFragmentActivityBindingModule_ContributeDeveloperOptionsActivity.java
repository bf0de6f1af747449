package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.utils.debug.mode.DeveloperOptionsActivity;

/**
 * Binds the injector factory for DeveloperOptionsActivity. The private constructor prevents
 * instances.
 */
public abstract class LsFragmentActivityBindingModule_ContributeDeveloperOptionsActivity {
  private LsFragmentActivityBindingModule_ContributeDeveloperOptionsActivity() {}

  abstract b_2.a_2<?> bindAndroidInjectorFactory(DeveloperOptionsActivitySubcomponent.Factory builder);

  public interface DeveloperOptionsActivitySubcomponent extends b_2<DeveloperOptionsActivity> {
    public interface Factory extends b_2.a_2<DeveloperOptionsActivity> {}
  }
}
