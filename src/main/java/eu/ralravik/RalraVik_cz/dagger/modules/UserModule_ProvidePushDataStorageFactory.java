/*
 * Supplies the DataStorage that holds push data. get() takes a Context from its provider, and
 * UserModule.providePushDataStorage builds a DataStorage named "push" with it. The static proxy
 * rejects a null result.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import eu.ralravik.RalraVik_cz.storage.DataStorage;

import javax.inject.Provider;

public final class UserModule_ProvidePushDataStorageFactory implements Factory<DataStorage> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  public UserModule_ProvidePushDataStorageFactory(UserModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStorage get() {
    // Every call creates a new DataStorage object, but each one is given the same name "push", so
    // the instances differ while the storage name does not.
    return providePushDataStorage(module, contextProvider.get());
  }

  public static UserModule_ProvidePushDataStorageFactory create(UserModule module, Provider<Context> contextProvider) {
    return new UserModule_ProvidePushDataStorageFactory(module, contextProvider);
  }

  /** Proxies {@link UserModule#providePushDataStorage(Context)}. */
  public static DataStorage providePushDataStorage(UserModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providePushDataStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
