/*
 * Supplies ConsentHelper for dependency injection. get() builds a new helper from the context
 * provider on each call, and newInstance does the same from a plain context.
 */
package eu.ralravik.RalraVik_cz.gdpr;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class ConsentHelper_Factory implements Factory<ConsentHelper> {
  private final Provider<Context> contextProvider;

  public ConsentHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConsentHelper get() {
    return newInstance(contextProvider.get());
  }

  public static ConsentHelper_Factory create(Provider<Context> contextProvider) {
    return new ConsentHelper_Factory(contextProvider);
  }

  public static ConsentHelper newInstance(Context context) {
    return new ConsentHelper(context);
  }
}
