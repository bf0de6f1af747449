/*
 * Supplies the push notification Manager from a NotificationModule, which receives a
 * RequestIdGenerator, a Context and a PushLogger. The three providers are only stored at
 * construction and are read each time get() runs, so the Manager is built from whatever they
 * return at that point. A null Manager from the module stops with NullPointerException.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import eu.ralravik.javalib.push.logger.PushLogger;
import eu.ralravik.javalib.push.notificationHandler.Manager;
import eu.ralravik.javalib.push.notificationHandler.RequestIdGenerator;

import javax.inject.Provider;

public final class NotificationModule_ProvideNotificationManagerFactory implements Factory<Manager> {
  private final NotificationModule module;

  private final Provider<RequestIdGenerator> requestIdGeneratorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PushLogger> pushLoggerProvider;

  public NotificationModule_ProvideNotificationManagerFactory(NotificationModule module, Provider<RequestIdGenerator> requestIdGeneratorProvider, Provider<Context> contextProvider, Provider<PushLogger> pushLoggerProvider) {
    this.module = module;
    this.requestIdGeneratorProvider = requestIdGeneratorProvider;
    this.contextProvider = contextProvider;
    this.pushLoggerProvider = pushLoggerProvider;
  }

  @Override
  public Manager get() {
    // Java evaluates arguments left to right, so the providers are asked in this order: request id
    // generator, context, logger.
    return provideNotificationManager(module, requestIdGeneratorProvider.get(), contextProvider.get(), pushLoggerProvider.get());
  }

  public static NotificationModule_ProvideNotificationManagerFactory create(NotificationModule module, Provider<RequestIdGenerator> requestIdGeneratorProvider, Provider<Context> contextProvider, Provider<PushLogger> pushLoggerProvider) {
    return new NotificationModule_ProvideNotificationManagerFactory(module, requestIdGeneratorProvider, contextProvider, pushLoggerProvider);
  }

  /** Proxies {@link NotificationModule#provideNotificationManager(RequestIdGenerator, Context, PushLogger)}. */
  public static Manager provideNotificationManager(NotificationModule instance, RequestIdGenerator requestIdGenerator, Context context, PushLogger pushLogger) {
    // This static form lets a caller that already holds the three values get the Manager without
    // creating a factory object.
    return Preconditions.checkNotNull(instance.provideNotificationManager(requestIdGenerator, context, pushLogger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
