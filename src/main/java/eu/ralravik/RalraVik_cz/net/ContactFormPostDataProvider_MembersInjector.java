/*
 * Fills the pushFactory and pushLogger fields of a ContactFormPostDataProvider from two
 * javax.inject providers. injectMembers asks each provider for a value at call time, the factory
 * first and then the logger. The static inject methods set one field each and can also be called
 * directly with a ready value.
 */
package eu.ralravik.RalraVik_cz.net;

import dagger.MembersInjector;

import eu.ralravik.RalraVik_cz.push.PushFactory;
import eu.ralravik.javalib.push.logger.PushLogger;

import javax.inject.Provider;

public final class ContactFormPostDataProvider_MembersInjector implements MembersInjector<ContactFormPostDataProvider> {
  private final Provider<PushFactory> pushFactoryProvider;

  private final Provider<PushLogger> pushLoggerProvider;

  public ContactFormPostDataProvider_MembersInjector(Provider<PushFactory> pushFactoryProvider, Provider<PushLogger> pushLoggerProvider) {
    this.pushFactoryProvider = pushFactoryProvider;
    this.pushLoggerProvider = pushLoggerProvider;
  }

  public static MembersInjector<ContactFormPostDataProvider> create(Provider<PushFactory> pushFactoryProvider, Provider<PushLogger> pushLoggerProvider) {
    return new ContactFormPostDataProvider_MembersInjector(pushFactoryProvider, pushLoggerProvider);
  }

  @Override
  public void injectMembers(ContactFormPostDataProvider instance) {
    // Each call takes values from the providers anew; whether the instance is the same each time
    // depends on how each provider is scoped.
    injectPushFactory(instance, pushFactoryProvider.get());
    injectPushLogger(instance, pushLoggerProvider.get());
  }

  public static void injectPushFactory(ContactFormPostDataProvider instance, PushFactory pushFactory) {
    instance.pushFactory = pushFactory;
  }

  public static void injectPushLogger(ContactFormPostDataProvider instance, PushLogger pushLogger) {
    instance.pushLogger = pushLogger;
  }
}
