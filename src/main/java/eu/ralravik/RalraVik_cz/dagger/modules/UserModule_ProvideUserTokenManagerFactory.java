/*
 * Supplies the UserTokenManager that UserModule builds from three inputs: the push DataStorage, a
 * UserTokenManager.TokenLoader and a Subscriber. The constructor and create() only keep the module
 * and the three providers. get() resolves all three and passes them to the static proxy, which
 * calls the module and turns a null result into a NullPointerException.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.ralravik.RalraVik_cz.storage.DataStorage;
import eu.ralravik.javalib.push.Subscriber;
import eu.ralravik.javalib.push.UserTokenManager;

import javax.inject.Provider;

public final class UserModule_ProvideUserTokenManagerFactory implements Factory<UserTokenManager> {
  private final UserModule module;

  private final Provider<DataStorage> pushDataStorageProvider;

  private final Provider<UserTokenManager.TokenLoader> tokenLoaderProvider;

  private final Provider<Subscriber> subscriberProvider;

  public UserModule_ProvideUserTokenManagerFactory(UserModule module, Provider<DataStorage> pushDataStorageProvider, Provider<UserTokenManager.TokenLoader> tokenLoaderProvider, Provider<Subscriber> subscriberProvider) {
    this.module = module;
    this.pushDataStorageProvider = pushDataStorageProvider;
    this.tokenLoaderProvider = tokenLoaderProvider;
    this.subscriberProvider = subscriberProvider;
  }

  @Override
  public UserTokenManager get() {
    // The providers are asked in the order storage, loader, subscriber, once each per call, and
    // UserModule constructs a new manager from them every time.
    return provideUserTokenManager(module, pushDataStorageProvider.get(), tokenLoaderProvider.get(), subscriberProvider.get());
  }

  public static UserModule_ProvideUserTokenManagerFactory create(UserModule module, Provider<DataStorage> pushDataStorageProvider, Provider<UserTokenManager.TokenLoader> tokenLoaderProvider, Provider<Subscriber> subscriberProvider) {
    return new UserModule_ProvideUserTokenManagerFactory(module, pushDataStorageProvider, tokenLoaderProvider, subscriberProvider);
  }

  /** Proxies {@link UserModule#provideUserTokenManager(DataStorage, UserTokenManager.TokenLoader, Subscriber)}. */
  public static UserTokenManager provideUserTokenManager(UserModule instance, DataStorage pushDataStorage, UserTokenManager.TokenLoader tokenLoader, Subscriber subscriber) {
    // Because this method is static, a caller that already holds the three values can build a
    // manager without a factory instance. A null from the module ends in a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(instance.provideUserTokenManager(pushDataStorage, tokenLoader, subscriber), "Cannot return null from a non-@Nullable @Provides method");
  }
}
