package eu.ralravik.RalraVik_cz.dagger.modules;

import a.b.c_2;
import a.b.g;

import com.google.firebase.analytics.FirebaseAnalytics;

import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

import javax.a.a_2;

/**
 * Factory for the AnalyticsWrapper. Each get resolves both providers and calls the module again,
 * which also overwrites the static holder each time.
 */
public final class AnalyticsModule_ProvideAnalyticsFactory implements c_2<AnalyticsWrapper> {
  private final AnalyticsModule module;

  private final a_2<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final a_2<Boolean> analyticsEnabledProvider;

  public AnalyticsModule_ProvideAnalyticsFactory(AnalyticsModule module,
      a_2<FirebaseAnalytics> firebaseAnalyticsProvider,
      a_2<Boolean> analyticsEnabledProvider) {
    this.module = module;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.analyticsEnabledProvider = analyticsEnabledProvider;
  }

  @Override
  public AnalyticsWrapper get() { 
    // The enabled flag comes from analyticsEnabledProvider, which reads Settings anew on every
    // call.
    return provideAnalytics(module, firebaseAnalyticsProvider.get(), analyticsEnabledProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsFactory create(AnalyticsModule module,
      a_2<FirebaseAnalytics> firebaseAnalyticsProvider,
      a_2<Boolean> analyticsEnabledProvider) {
    return new AnalyticsModule_ProvideAnalyticsFactory(module, firebaseAnalyticsProvider, analyticsEnabledProvider);
  }

  /** Proxies {@link AnalyticsModule#provideAnalytics(FirebaseAnalytics, boolean)}. */
  public static AnalyticsWrapper provideAnalytics(AnalyticsModule instance,
      FirebaseAnalytics firebaseAnalytics,
      boolean analyticsEnabled) { 
    // The module result is passed through g.a together with the non-null message.
    return g.a(instance.provideAnalytics(firebaseAnalytics, analyticsEnabled), "Cannot return null from a non-@Nullable @Provides method");
  }
}
