/*
 * Supplies the core Push. On each get() it asks its four providers for a User, a Subscriber, a
 * UserTokenManager and a ReSubscribeScheduler, in that order. It then passes them to
 * PushModule.providePush, which builds a new PushImpl. The Subscriber is whatever its provider
 * returns; this factory does not choose between the interceptor and the plain subscriber.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.ralravik.javalib.push.Push;
import eu.ralravik.javalib.push.ReSubscribeScheduler;
import eu.ralravik.javalib.push.Subscriber;
import eu.ralravik.javalib.push.User;
import eu.ralravik.javalib.push.UserTokenManager;

import javax.inject.Provider;

public final class PushModule_ProvidePushFactory implements Factory<Push> {
  private final PushModule module;

  private final Provider<User> userProvider;

  /**
   * This provider is asked again on every get(), so each Push gets whatever Subscriber the
   * provider returns at that call.
   */
  private final Provider<Subscriber> subscriberProvider;

  private final Provider<UserTokenManager> userTokenManagerProvider;

  private final Provider<ReSubscribeScheduler> reSubscribeSchedulerProvider;

  public PushModule_ProvidePushFactory(PushModule module, Provider<User> userProvider, Provider<Subscriber> subscriberProvider, Provider<UserTokenManager> userTokenManagerProvider, Provider<ReSubscribeScheduler> reSubscribeSchedulerProvider) {
    this.module = module;
    this.userProvider = userProvider;
    this.subscriberProvider = subscriberProvider;
    this.userTokenManagerProvider = userTokenManagerProvider;
    this.reSubscribeSchedulerProvider = reSubscribeSchedulerProvider;
  }

  @Override
  public Push get() {
    // Each call builds another PushImpl; a caller that needs one shared Push must keep it outside
    // this class.
    return providePush(module, userProvider.get(), subscriberProvider.get(), userTokenManagerProvider.get(), reSubscribeSchedulerProvider.get());
  }

  public static PushModule_ProvidePushFactory create(PushModule module, Provider<User> userProvider, Provider<Subscriber> subscriberProvider, Provider<UserTokenManager> userTokenManagerProvider, Provider<ReSubscribeScheduler> reSubscribeSchedulerProvider) {
    return new PushModule_ProvidePushFactory(module, userProvider, subscriberProvider, userTokenManagerProvider, reSubscribeSchedulerProvider);
  }

  /** Proxies {@link PushModule#providePush(User, Subscriber, UserTokenManager, ReSubscribeScheduler)}. */
  public static Push providePush(PushModule instance, User user, Subscriber subscriber, UserTokenManager userTokenManager, ReSubscribeScheduler reSubscribeScheduler) {
    // PushImpl comes from new, so the result is never null and this check always passes.
    return Preconditions.checkNotNull(instance.providePush(user, subscriber, userTokenManager, reSubscribeScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
