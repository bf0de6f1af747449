/*
 * Builds PrivacyModel instances for Dagger. The factory keeps one Provider for each constructor
 * argument. Each get() asks every provider for a value and passes the values to newInstance, which
 * calls the constructor with analytics, settings, ad networks and context, in that order.
 */
package eu.ralravik.RalraVik_cz.gdpr;

import dagger.internal.Factory;

import android.content.Context;

import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

import javax.inject.Provider;

public final class PrivacyModel_Factory implements Factory<PrivacyModel> {
  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<AdNetworksModel> adNetworksModelProvider;

  private final Provider<Context> contextProvider;

  public PrivacyModel_Factory(Provider<AnalyticsWrapper> analyticsProvider, Provider<Settings> settingsProvider, Provider<AdNetworksModel> adNetworksModelProvider, Provider<Context> contextProvider) {
    this.analyticsProvider = analyticsProvider;
    this.settingsProvider = settingsProvider;
    this.adNetworksModelProvider = adNetworksModelProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PrivacyModel get() {
    // The providers are asked on every call, so whether the arguments are shared or new each time
    // depends on the providers, not on this factory.
    return newInstance(analyticsProvider.get(), settingsProvider.get(), adNetworksModelProvider.get(), contextProvider.get());
  }

  /**
   * Only stores the providers and calls none of them, so nothing is built until get().
   */
  public static PrivacyModel_Factory create(Provider<AnalyticsWrapper> analyticsProvider, Provider<Settings> settingsProvider, Provider<AdNetworksModel> adNetworksModelProvider, Provider<Context> contextProvider) {
    return new PrivacyModel_Factory(analyticsProvider, settingsProvider, adNetworksModelProvider, contextProvider);
  }

  /**
   * Builds the model straight from arguments that are already at hand, without going through any
   * provider.
   */
  public static PrivacyModel newInstance(AnalyticsWrapper analytics, Settings settings, AdNetworksModel adNetworksModel, Context context) {
    return new PrivacyModel(analytics, settings, adNetworksModel, context);
  }
}
