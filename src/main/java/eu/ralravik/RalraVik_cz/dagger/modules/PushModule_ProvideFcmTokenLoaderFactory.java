/*
 * Supplies the FCM token loader by passing a PushLogger and a PlayServicesHelper, each fetched
 * from its provider when get() runs, to PushModule.provideFcmTokenLoader. Because that method
 * calls new, each get() yields a separate FcmTokenLoader.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.ralravik.RalraVik_cz.push.PlayServicesHelper;
import eu.ralravik.javalib.push.UserTokenManager;
import eu.ralravik.javalib.push.logger.PushLogger;

import javax.inject.Provider;

public final class PushModule_ProvideFcmTokenLoaderFactory implements Factory<UserTokenManager.TokenLoader> {
  /**
   * The same module object serves every get(); PushModule has no fields, so sharing it carries no
   * state.
   */
  private final PushModule module;

  private final Provider<PushLogger> pushLoggerProvider;

  private final Provider<PlayServicesHelper> playServicesHelperProvider;

  public PushModule_ProvideFcmTokenLoaderFactory(PushModule module, Provider<PushLogger> pushLoggerProvider, Provider<PlayServicesHelper> playServicesHelperProvider) {
    this.module = module;
    this.pushLoggerProvider = pushLoggerProvider;
    this.playServicesHelperProvider = playServicesHelperProvider;
  }

  @Override
  public UserTokenManager.TokenLoader get() {
    // The logger is fetched before the helper, matching the argument order.
    return provideFcmTokenLoader(module, pushLoggerProvider.get(), playServicesHelperProvider.get());
  }

  public static PushModule_ProvideFcmTokenLoaderFactory create(PushModule module, Provider<PushLogger> pushLoggerProvider, Provider<PlayServicesHelper> playServicesHelperProvider) {
    return new PushModule_ProvideFcmTokenLoaderFactory(module, pushLoggerProvider, playServicesHelperProvider);
  }

  /** Proxies {@link PushModule#provideFcmTokenLoader(PushLogger, PlayServicesHelper)}. */
  public static UserTokenManager.TokenLoader provideFcmTokenLoader(PushModule instance, PushLogger pushLogger, PlayServicesHelper playServicesHelper) {
    // PushModule's method ends in new, so the result is never null and this check always passes.
    return Preconditions.checkNotNull(instance.provideFcmTokenLoader(pushLogger, playServicesHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
