/*
 * Supplies the PushSettingsProvider through PushModule.providePushSettingProvider, which returns a
 * new PushSettingsProviderImpl each time.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.ralravik.javalib.push.PushSettingsProvider;

public final class PushModule_ProvidePushSettingProviderFactory implements Factory<PushSettingsProvider> {
  private final PushModule module;

  public PushModule_ProvidePushSettingProviderFactory(PushModule module) {
    this.module = module;
  }

  @Override
  public PushSettingsProvider get() {
    // Nothing is cached here, so every get() yields a separate settings provider object.
    return providePushSettingProvider(module);
  }

  public static PushModule_ProvidePushSettingProviderFactory create(PushModule module) {
    return new PushModule_ProvidePushSettingProviderFactory(module);
  }

  /** Proxies {@link PushModule#providePushSettingProvider()}. */
  public static PushSettingsProvider providePushSettingProvider(PushModule instance) {
    // The module's result comes from new and is never null, so this check always passes.
    return Preconditions.checkNotNull(instance.providePushSettingProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
