/*
 * Binding holder that maps the EventListActivitySubcomponent factory to an AndroidInjector.Factory
 * for EventListActivity. The private constructor blocks instantiation, and the abstract method
 * only declares the binding.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.EventListActivity;

public abstract class LsFragmentActivityBindingModule_ContributeEventListActivity {
  private LsFragmentActivityBindingModule_ContributeEventListActivity() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EventListActivitySubcomponent.Factory builder);

  public interface EventListActivitySubcomponent extends AndroidInjector<EventListActivity> {
    public interface Factory extends AndroidInjector.Factory<EventListActivity> {}
  }
}
