/*
 * Lets dagger.android build the members injector for a PushMessagingService. The abstract method
 * maps the service's own subcomponent Factory to the general AndroidInjector.Factory type, and the
 * nested interfaces declare that subcomponent and its factory.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.push.PushMessagingService;

/**
 * Binds the injector factory for PushMessagingService. The private constructor prevents instances.
 */
public abstract class ServicesBindingModule_ContributePushMessagingService {
  private ServicesBindingModule_ContributePushMessagingService() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PushMessagingServiceSubcomponent.Factory builder);

  public interface PushMessagingServiceSubcomponent extends AndroidInjector<PushMessagingService> {
    public interface Factory extends AndroidInjector.Factory<PushMessagingService> {}
  }
}
