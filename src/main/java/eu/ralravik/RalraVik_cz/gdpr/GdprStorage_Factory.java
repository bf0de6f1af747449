/*
 * Supplies GdprStorage for dependency injection. get() asks the provider for a context and builds
 * a new storage on each call, and newInstance builds one from a given context.
 */
package eu.ralravik.RalraVik_cz.gdpr;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class GdprStorage_Factory implements Factory<GdprStorage> {
  private final Provider<Context> contextProvider;

  public GdprStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GdprStorage get() {
    return newInstance(contextProvider.get());
  }

  public static GdprStorage_Factory create(Provider<Context> contextProvider) {
    return new GdprStorage_Factory(contextProvider);
  }

  public static GdprStorage newInstance(Context context) {
    return new GdprStorage(context);
  }
}
