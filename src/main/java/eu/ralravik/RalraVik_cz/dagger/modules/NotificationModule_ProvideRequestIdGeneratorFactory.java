/*
 * Supplies a RequestIdGenerator from a NotificationModule; it needs no other dependencies, so only
 * the module is stored.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.ralravik.javalib.push.notificationHandler.RequestIdGenerator;

public final class NotificationModule_ProvideRequestIdGeneratorFactory implements Factory<RequestIdGenerator> {
  private final NotificationModule module;

  public NotificationModule_ProvideRequestIdGeneratorFactory(NotificationModule module) {
    this.module = module;
  }

  @Override
  public RequestIdGenerator get() {
    // Calls the module on every get(); whether the same generator comes back depends on the module
    // method, not on this factory.
    return provideRequestIdGenerator(module);
  }

  public static NotificationModule_ProvideRequestIdGeneratorFactory create(NotificationModule module) {
    return new NotificationModule_ProvideRequestIdGeneratorFactory(module);
  }

  /** Proxies {@link NotificationModule#provideRequestIdGenerator()}. */
  public static RequestIdGenerator provideRequestIdGenerator(NotificationModule instance) {
    // A null generator from the module throws NullPointerException here.
    return Preconditions.checkNotNull(instance.provideRequestIdGenerator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
