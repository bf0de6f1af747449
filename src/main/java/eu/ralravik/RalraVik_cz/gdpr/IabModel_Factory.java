/*
 * Supplies IabModel for dependency injection. get() takes the storage and the consent helper from
 * their providers, in that order, and builds a new model on each call. The static create and
 * newInstance wrap the two constructors.
 */
package eu.ralravik.RalraVik_cz.gdpr;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IabModel_Factory implements Factory<IabModel> {
  private final Provider<GdprStorage> gdprStorageProvider;

  private final Provider<ConsentHelper> consentHelperProvider;

  public IabModel_Factory(Provider<GdprStorage> gdprStorageProvider, Provider<ConsentHelper> consentHelperProvider) {
    this.gdprStorageProvider = gdprStorageProvider;
    this.consentHelperProvider = consentHelperProvider;
  }

  @Override
  public IabModel get() {
    // Whether the storage and the helper are shared between models depends only on the providers.
    return newInstance(gdprStorageProvider.get(), consentHelperProvider.get());
  }

  public static IabModel_Factory create(Provider<GdprStorage> gdprStorageProvider, Provider<ConsentHelper> consentHelperProvider) {
    return new IabModel_Factory(gdprStorageProvider, consentHelperProvider);
  }

  public static IabModel newInstance(GdprStorage gdprStorage, ConsentHelper consentHelper) {
    return new IabModel(gdprStorage, consentHelper);
  }
}
