/*
 * Supplies the push user (eu.ralravik.javalib.push.User), which UserModule builds around the push
 * DataStorage. get() resolves the storage from its provider, and the static proxy calls the module
 * and rejects a null result. The constructor and create() store only the module and the provider.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.ralravik.RalraVik_cz.storage.DataStorage;
import eu.ralravik.javalib.push.User;

import javax.inject.Provider;

public final class UserModule_ProvideLsNpUserFactory implements Factory<User> {
  private final UserModule module;

  private final Provider<DataStorage> pushDataStorageProvider;

  public UserModule_ProvideLsNpUserFactory(UserModule module, Provider<DataStorage> pushDataStorageProvider) {
    this.module = module;
    this.pushDataStorageProvider = pushDataStorageProvider;
  }

  @Override
  public User get() {
    // UserModule wraps the given storage in a new User on each call, so users from two get() calls
    // are separate objects even when they receive the same storage.
    return provideLsNpUser(module, pushDataStorageProvider.get());
  }

  public static UserModule_ProvideLsNpUserFactory create(UserModule module, Provider<DataStorage> pushDataStorageProvider) {
    return new UserModule_ProvideLsNpUserFactory(module, pushDataStorageProvider);
  }

  /** Proxies {@link UserModule#provideLsNpUser(DataStorage)}. */
  public static User provideLsNpUser(UserModule instance, DataStorage pushDataStorage) {
    return Preconditions.checkNotNull(instance.provideLsNpUser(pushDataStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
