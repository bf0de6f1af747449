/*
 * Supplies the Push the app uses, by wrapping the Push from pushProvider in a new PushWrapper
 * through PushModule.providePushWrapper.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.ralravik.javalib.push.Push;

import javax.inject.Provider;

public final class PushModule_ProvidePushWrapperFactory implements Factory<Push> {
  private final PushModule module;

  /**
   * This provider must yield the inner Push and not this factory itself, or get() would recurse
   * without end.
   */
  private final Provider<Push> pushProvider;

  public PushModule_ProvidePushWrapperFactory(PushModule module, Provider<Push> pushProvider) {
    this.module = module;
    this.pushProvider = pushProvider;
  }

  @Override
  public Push get() {
    // A new wrapper is built on each call, around whatever Push the provider returns at that
    // moment.
    return providePushWrapper(module, pushProvider.get());
  }

  public static PushModule_ProvidePushWrapperFactory create(PushModule module, Provider<Push> pushProvider) {
    return new PushModule_ProvidePushWrapperFactory(module, pushProvider);
  }

  /** Proxies {@link PushModule#providePushWrapper(Push)}. */
  public static Push providePushWrapper(PushModule instance, Push push) {
    return Preconditions.checkNotNull(instance.providePushWrapper(push), "Cannot return null from a non-@Nullable @Provides method");
  }
}
