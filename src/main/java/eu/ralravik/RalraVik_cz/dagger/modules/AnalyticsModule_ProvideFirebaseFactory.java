package eu.ralravik.RalraVik_cz.dagger.modules;

import a.b.c_2;
import a.b.g;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.a.a_2;

/**
 * Factory for FirebaseAnalytics. It resolves the context and the enabled flag on every get, so the
 * flag is applied again on each call.
 */
public final class AnalyticsModule_ProvideFirebaseFactory implements c_2<FirebaseAnalytics> {
  private final AnalyticsModule module;

  private final a_2<Context> contextProvider;

  private final a_2<Boolean> analyticsEnabledProvider;

  public AnalyticsModule_ProvideFirebaseFactory(AnalyticsModule module,
      a_2<Context> contextProvider, a_2<Boolean> analyticsEnabledProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticsEnabledProvider = analyticsEnabledProvider;
  }

  @Override
  public FirebaseAnalytics get() { 
    // Both providers are asked anew on every call.
    return provideFirebase(module, contextProvider.get(), analyticsEnabledProvider.get());
  }

  public static AnalyticsModule_ProvideFirebaseFactory create(AnalyticsModule module,
      a_2<Context> contextProvider, a_2<Boolean> analyticsEnabledProvider) {
    return new AnalyticsModule_ProvideFirebaseFactory(module, contextProvider, analyticsEnabledProvider);
  }

  /** Proxies {@link AnalyticsModule#provideFirebase(Context, boolean)}. */
  public static FirebaseAnalytics provideFirebase(AnalyticsModule instance, Context context,
      boolean analyticEnabled) { 
    return g.a(instance.provideFirebase(context, analyticEnabled), "Cannot return null from a non-@Nullable @Provides method");
  }
}
