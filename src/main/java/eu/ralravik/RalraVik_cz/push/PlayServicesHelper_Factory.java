/*
 * Supplies PlayServicesHelper objects to Dagger, building a new one on each get() from the Context
 * and PushLogger its two providers give at that moment.
 */
package eu.ralravik.RalraVik_cz.push;

import dagger.internal.Factory;

import android.content.Context;

import eu.ralravik.javalib.push.logger.PushLogger;

import javax.inject.Provider;

public final class PlayServicesHelper_Factory implements Factory<PlayServicesHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<PushLogger> pushLoggerProvider;

  public PlayServicesHelper_Factory(Provider<Context> contextProvider, Provider<PushLogger> pushLoggerProvider) {
    this.contextProvider = contextProvider;
    this.pushLoggerProvider = pushLoggerProvider;
  }

  @Override
  public PlayServicesHelper get() {
    // Providers are read on every call, not at construction, so each helper gets whatever
    // instances the providers hold then.
    return newInstance(contextProvider.get(), pushLoggerProvider.get());
  }

  public static PlayServicesHelper_Factory create(Provider<Context> contextProvider, Provider<PushLogger> pushLoggerProvider) {
    return new PlayServicesHelper_Factory(contextProvider, pushLoggerProvider);
  }

  /**
   * Builds a helper directly from ready instances, without going through providers.
   */
  public static PlayServicesHelper newInstance(Context context, PushLogger pushLogger) {
    return new PlayServicesHelper(context, pushLogger);
  }
}
