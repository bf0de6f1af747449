/*
 * Factory for the analytics-enabled flag. Each get asks the Settings provider for an instance,
 * delegates to AnalyticsModule.provideAnalyticsEnabled, and boxes the boolean result.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.internal.Factory;

import eu.ralravik.RalraVik_cz.utils.settings.Settings;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalyticsEnabledFactory implements Factory<Boolean> {
  private final AnalyticsModule module;

  private final Provider<Settings> settingsProvider;

  public AnalyticsModule_ProvideAnalyticsEnabledFactory(
      AnalyticsModule module, Provider<Settings> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Boolean get() { 
    // A Settings instance is requested on every get and nothing here caches the flag, so a changed
    // setting is read again on the next call.
    return provideAnalyticsEnabled(module, settingsProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsEnabledFactory create(
      AnalyticsModule module, Provider<Settings> settingsProvider) {
    return new AnalyticsModule_ProvideAnalyticsEnabledFactory(module, settingsProvider);
  }

  /** Proxies {@link AnalyticsModule#provideAnalyticsEnabled(Settings)}. */
  public static boolean provideAnalyticsEnabled(AnalyticsModule instance, Settings settings) { 
    return instance.provideAnalyticsEnabled(settings);
  }
}
