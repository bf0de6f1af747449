package eu.ralravik.RalraVik_cz.dagger.modules;

import a.b.c_2;

import eu.ralravik.RalraVik_cz.utils.settings.Settings;

import javax.a.a_2;

/**
 * Factory for the ANALYTICS_ENABLED flag. Each get asks settingsProvider for Settings again;
 * nothing is cached here.
 */
public final class AnalyticsModule_ProvideAnalyticsEnabledFactory implements c_2<Boolean> {
  private final AnalyticsModule module;

  private final a_2<Settings> settingsProvider;

  public AnalyticsModule_ProvideAnalyticsEnabledFactory(
      AnalyticsModule module, a_2<Settings> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Boolean get() { 
    return provideAnalyticsEnabled(module, settingsProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same arguments.
   */
  public static AnalyticsModule_ProvideAnalyticsEnabledFactory create(
      AnalyticsModule module, a_2<Settings> settingsProvider) {
    return new AnalyticsModule_ProvideAnalyticsEnabledFactory(module, settingsProvider);
  }

  /** Proxies {@link AnalyticsModule#provideAnalyticsEnabled(Settings)}. */
  public static boolean provideAnalyticsEnabled(AnalyticsModule instance, Settings settings) { 
    // Static, so the module method can be called without an instance of this factory.
    return instance.provideAnalyticsEnabled(settings);
  }
}
