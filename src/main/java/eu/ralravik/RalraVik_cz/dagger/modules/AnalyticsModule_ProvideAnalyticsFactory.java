/*
 * Factory for AnalyticsWrapper. get pulls a FirebaseAnalytics and the enabled flag from their
 * providers, then the static proxy calls AnalyticsModule.provideAnalytics and rejects a null
 * result. create and the constructor only store the module and providers; no work happens until
 * get.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.firebase.analytics.FirebaseAnalytics;

import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalyticsFactory implements Factory<AnalyticsWrapper> {
  private final AnalyticsModule module;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<Boolean> analyticsEnabledProvider;

  public AnalyticsModule_ProvideAnalyticsFactory(AnalyticsModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<Boolean> analyticsEnabledProvider) {
    this.module = module;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.analyticsEnabledProvider = analyticsEnabledProvider;
  }

  @Override
  public AnalyticsWrapper get() { 
    // Each get runs the module method again, which builds a new wrapper and overwrites the static
    // Analytics holder. The Boolean from the provider is unboxed here, so a null flag throws
    // NullPointerException.
    return provideAnalytics(module, firebaseAnalyticsProvider.get(), analyticsEnabledProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsFactory create(AnalyticsModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<Boolean> analyticsEnabledProvider) {
    return new AnalyticsModule_ProvideAnalyticsFactory(module, firebaseAnalyticsProvider, analyticsEnabledProvider);
  }

  /** Proxies {@link AnalyticsModule#provideAnalytics(FirebaseAnalytics, boolean)}. */
  public static AnalyticsWrapper provideAnalytics(AnalyticsModule instance,
      FirebaseAnalytics firebaseAnalytics,
      boolean analyticsEnabled) { 
    // The module result is passed through Preconditions.checkNotNull together with the non-null message.
    return Preconditions.checkNotNull(instance.provideAnalytics(firebaseAnalytics, analyticsEnabled), "Cannot return null from a non-@Nullable @Provides method");
  }
}
