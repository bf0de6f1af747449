/*
 * Supplies a Subscriber that PushModule builds from another Subscriber and a PushLogger. Both
 * inputs come from their providers each time get() runs. They go through the static proxy to the
 * module method, and a null result is turned into an exception rather than handed to the caller.
 * create() and the constructor only store the module and the two providers.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.ralravik.javalib.push.Subscriber;
import eu.ralravik.javalib.push.logger.PushLogger;

import javax.inject.Provider;

public final class PushModule_ProvidesSubscriberInterceptorFactory implements Factory<Subscriber> {
  private final PushModule module;

  private final Provider<Subscriber> subscriberProvider;

  private final Provider<PushLogger> pushLoggerProvider;

  public PushModule_ProvidesSubscriberInterceptorFactory(PushModule module, Provider<Subscriber> subscriberProvider, Provider<PushLogger> pushLoggerProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.pushLoggerProvider = pushLoggerProvider;
  }

  @Override
  public Subscriber get() {
    // The inner Subscriber is resolved before the PushLogger, in the order of the module method's
    // parameters.
    return providesSubscriberInterceptor(module, subscriberProvider.get(), pushLoggerProvider.get());
  }

  public static PushModule_ProvidesSubscriberInterceptorFactory create(PushModule module, Provider<Subscriber> subscriberProvider, Provider<PushLogger> pushLoggerProvider) {
    return new PushModule_ProvidesSubscriberInterceptorFactory(module, subscriberProvider, pushLoggerProvider);
  }

  /** Proxies {@link PushModule#providesSubscriberInterceptor(Subscriber, PushLogger)}. */
  public static Subscriber providesSubscriberInterceptor(PushModule instance, Subscriber subscriber, PushLogger pushLogger) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null, so no caller ever receives null from this factory.
    return Preconditions.checkNotNull(instance.providesSubscriberInterceptor(subscriber, pushLogger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
