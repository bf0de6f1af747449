/*
 * Connects RefreshPushTokenJobService to dagger.android injection. The abstract method exposes the
 * service's subcomponent Factory under the general AndroidInjector.Factory type, and the nested
 * interfaces declare that subcomponent and the factory Dagger uses to create it.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.service.refreshUserToken.RefreshPushTokenJobService;

/**
 * Binds the injector factory for RefreshPushTokenJobService. The private constructor prevents instances.
 */
public abstract class ServicesBindingModule_ContributeRefreshPushTokenJobService {
  private ServicesBindingModule_ContributeRefreshPushTokenJobService() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RefreshPushTokenJobServiceSubcomponent.Factory builder);

  public interface RefreshPushTokenJobServiceSubcomponent extends AndroidInjector<RefreshPushTokenJobService> {
    public interface Factory extends AndroidInjector.Factory<RefreshPushTokenJobService> {}
  }
}
