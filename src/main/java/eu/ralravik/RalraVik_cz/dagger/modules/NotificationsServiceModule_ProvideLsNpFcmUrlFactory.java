/*
 * Supplies the push server address by calling NotificationsServiceModule.provideLsNpFcmUrl, which
 * reads LSNP_URL from Config.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Not scoped: each get() reads the address from the config again.
 */
public final class NotificationsServiceModule_ProvideLsNpFcmUrlFactory implements Factory<String> {
  private final NotificationsServiceModule module;

  public NotificationsServiceModule_ProvideLsNpFcmUrlFactory(NotificationsServiceModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideLsNpFcmUrl(module);
  }

  public static NotificationsServiceModule_ProvideLsNpFcmUrlFactory create(NotificationsServiceModule module) {
    return new NotificationsServiceModule_ProvideLsNpFcmUrlFactory(module);
  }

  /** Proxies {@link NotificationsServiceModule#provideLsNpFcmUrl()}. */
  public static String provideLsNpFcmUrl(NotificationsServiceModule instance) {
    // Config.get falls back last to the key's default, which is not null, so this check passes
    // even when nothing sets the address.
    return Preconditions.checkNotNull(instance.provideLsNpFcmUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
