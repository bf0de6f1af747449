/*
 * Supplies the account user (eu.ralravik.javalib.lsid.User). get() takes a Push from its provider
 * and passes it, with the stored UserModule, to the static proxy. The proxy calls
 * UserModule.provideLsIdUser and turns a null result into a NullPointerException.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.ralravik.javalib.lsid.User;
import eu.ralravik.javalib.push.Push;

import javax.inject.Provider;

public final class UserModule_ProvideLsIdUserFactory implements Factory<User> {
  private final UserModule module;

  private final Provider<Push> pushProvider;

  public UserModule_ProvideLsIdUserFactory(UserModule module, Provider<Push> pushProvider) {
    this.module = module;
    this.pushProvider = pushProvider;
  }

  @Override
  public User get() {
    // UserModule.provideLsIdUser constructs a new user on each call, so two get() calls yield two
    // different objects.
    return provideLsIdUser(module, pushProvider.get());
  }

  public static UserModule_ProvideLsIdUserFactory create(UserModule module, Provider<Push> pushProvider) {
    return new UserModule_ProvideLsIdUserFactory(module, pushProvider);
  }

  /** Proxies {@link UserModule#provideLsIdUser(Push)}. */
  public static User provideLsIdUser(UserModule instance, Push push) {
    return Preconditions.checkNotNull(instance.provideLsIdUser(push), "Cannot return null from a non-@Nullable @Provides method");
  }
}
