/*
 * Factory for FirebaseAnalytics. get fetches a Context and the enabled flag from their providers
 * and hands them to AnalyticsModule.provideFirebase through the static proxy. If the module
 * returns null, the proxy throws NullPointerException with its message.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideFirebaseFactory implements Factory<FirebaseAnalytics> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Boolean> analyticsEnabledProvider;

  public AnalyticsModule_ProvideFirebaseFactory(AnalyticsModule module,
      Provider<Context> contextProvider, Provider<Boolean> analyticsEnabledProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticsEnabledProvider = analyticsEnabledProvider;
  }

  @Override
  public FirebaseAnalytics get() { 
    // Both providers are asked on every get, so collection is set to the flag value current at
    // that call. The Boolean is unboxed when it is passed to the proxy.
    return provideFirebase(module, contextProvider.get(), analyticsEnabledProvider.get());
  }

  public static AnalyticsModule_ProvideFirebaseFactory create(AnalyticsModule module,
      Provider<Context> contextProvider, Provider<Boolean> analyticsEnabledProvider) {
    return new AnalyticsModule_ProvideFirebaseFactory(module, contextProvider, analyticsEnabledProvider);
  }

  /** Proxies {@link AnalyticsModule#provideFirebase(Context, boolean)}. */
  public static FirebaseAnalytics provideFirebase(AnalyticsModule instance, Context context,
      boolean analyticEnabled) { 
    return Preconditions.checkNotNull(instance.provideFirebase(context, analyticEnabled), "Cannot return null from a non-@Nullable @Provides method");
  }
}
