/*
 * Hands Dagger the Settings made by the static SettingsModule.provideSettings. get() takes a
 * Context from its provider and calls the proxy, which rejects a null result.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import eu.ralravik.RalraVik_cz.utils.settings.Settings;

import javax.inject.Provider;

/**
 * The module method is static, so no module instance is kept.
 */
public final class SettingsModule_ProvideSettingsFactory implements Factory<Settings> {
  private final Provider<Context> contextProvider;

  public SettingsModule_ProvideSettingsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Settings get() {
    // Each call builds a new Settings and overwrites Settings.INSTANCE with it, so non-injected
    // code sees whichever Settings was built last.
    return provideSettings(contextProvider.get());
  }

  public static SettingsModule_ProvideSettingsFactory create(Provider<Context> contextProvider) {
    return new SettingsModule_ProvideSettingsFactory(contextProvider);
  }

  /** Proxies {@link SettingsModule#provideSettings(Context)}. */
  public static Settings provideSettings(Context context) {
    return Preconditions.checkNotNull(SettingsModule.provideSettings(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
