/*
 * Connects PushRegistrationRetryJobService to dagger.android injection. The abstract method
 * exposes the service's subcomponent Factory as an AndroidInjector.Factory, and the nested
 * interfaces declare the subcomponent that injects one such job service and the factory that
 * creates it.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.push.PushRegistrationRetryJobService;

/**
 * Binds the injector factory for PushRegistrationRetryJobService. The private constructor prevents instances.
 */
public abstract class ServicesBindingModule_ContributePushRegistrationRetryJobService {
  private ServicesBindingModule_ContributePushRegistrationRetryJobService() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PushRegistrationRetryJobServiceSubcomponent.Factory builder);

  public interface PushRegistrationRetryJobServiceSubcomponent extends AndroidInjector<PushRegistrationRetryJobService> {
    public interface Factory extends AndroidInjector.Factory<PushRegistrationRetryJobService> {}
  }
}
