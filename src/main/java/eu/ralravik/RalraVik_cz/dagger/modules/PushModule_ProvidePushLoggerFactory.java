/*
 * Supplies the push logger by calling PushModule.providePushLogger, which delegates to
 * PushLoggerFactory.make().
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.ralravik.javalib.push.logger.PushLogger;

public final class PushModule_ProvidePushLoggerFactory implements Factory<PushLogger> {
  private final PushModule module;

  public PushModule_ProvidePushLoggerFactory(PushModule module) {
    this.module = module;
  }

  @Override
  public PushLogger get() {
    return providePushLogger(module);
  }

  public static PushModule_ProvidePushLoggerFactory create(PushModule module) {
    return new PushModule_ProvidePushLoggerFactory(module);
  }

  /** Proxies {@link PushModule#providePushLogger()}. */
  public static PushLogger providePushLogger(PushModule instance) {
    // Unlike the other PushModule methods, this one does not call new. This check is therefore
    // where a null from PushLoggerFactory.make() would surface, as a NullPointerException.
    return Preconditions.checkNotNull(instance.providePushLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
