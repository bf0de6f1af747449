/*
 * Binding holder that maps the DeveloperOptionsActivitySubcomponent factory to an
 * AndroidInjector.Factory, so DeveloperOptionsActivity can be injected. The private constructor
 * blocks instantiation, and the abstract method only declares the binding.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.utils.debug.mode.DeveloperOptionsActivity;

public abstract class LsFragmentActivityBindingModule_ContributeDeveloperOptionsActivity {
  private LsFragmentActivityBindingModule_ContributeDeveloperOptionsActivity() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DeveloperOptionsActivitySubcomponent.Factory builder);

  public interface DeveloperOptionsActivitySubcomponent extends AndroidInjector<DeveloperOptionsActivity> {
    public interface Factory extends AndroidInjector.Factory<DeveloperOptionsActivity> {}
  }
}
