/*
 * Supplies AdNetworksModel instances for dependency injection. get() asks each provider for its
 * value and passes them to the constructor in the order settings, context, IAB model, so each call
 * builds a new model. The static create and newInstance wrap the constructors for callers that
 * hold providers or plain values.
 */
package eu.ralravik.RalraVik_cz.gdpr;

import dagger.internal.Factory;

import android.content.Context;

import eu.ralravik.RalraVik_cz.utils.settings.Settings;

import javax.inject.Provider;

public final class AdNetworksModel_Factory implements Factory<AdNetworksModel> {
  private final Provider<Settings> settingsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IabModel> iabModelProvider;

  public AdNetworksModel_Factory(Provider<Settings> settingsProvider, Provider<Context> contextProvider, Provider<IabModel> iabModelProvider) {
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
    this.iabModelProvider = iabModelProvider;
  }

  @Override
  public AdNetworksModel get() {
    // Calls the providers on every get(), so whether the dependencies are shared depends on the
    // providers.
    return newInstance(settingsProvider.get(), contextProvider.get(), iabModelProvider.get());
  }

  public static AdNetworksModel_Factory create(Provider<Settings> settingsProvider, Provider<Context> contextProvider, Provider<IabModel> iabModelProvider) {
    return new AdNetworksModel_Factory(settingsProvider, contextProvider, iabModelProvider);
  }

  public static AdNetworksModel newInstance(Settings settings, Context context, IabModel iabModel) {
    return new AdNetworksModel(settings, context, iabModel);
  }
}
