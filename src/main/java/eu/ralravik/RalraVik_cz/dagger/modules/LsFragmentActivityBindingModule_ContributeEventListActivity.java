package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.EventListActivity;

/**
 * Binds the injector factory for EventListActivity. The private constructor prevents instances.
 */
public abstract class LsFragmentActivityBindingModule_ContributeEventListActivity {
  private LsFragmentActivityBindingModule_ContributeEventListActivity() {}

  abstract b_2.a_2<?> bindAndroidInjectorFactory(EventListActivitySubcomponent.Factory builder);

  public interface EventListActivitySubcomponent extends b_2<EventListActivity> {
    public interface Factory extends b_2.a_2<EventListActivity> {}
  }
}
