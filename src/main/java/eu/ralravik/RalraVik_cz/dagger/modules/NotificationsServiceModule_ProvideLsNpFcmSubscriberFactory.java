/*
 * Supplies the push server Subscriber from a NotificationsServiceModule. It passes a Context, the
 * server address and a PushSettingsProvider, each taken from its provider when get() runs. The
 * module returns a new LsNpFcmSubscriber on each call, and that subscriber keeps the address as
 * the string it was given.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import eu.ralravik.javalib.push.PushSettingsProvider;
import eu.ralravik.javalib.push.Subscriber;

import javax.inject.Provider;

public final class NotificationsServiceModule_ProvideLsNpFcmSubscriberFactory implements Factory<Subscriber> {
  private final NotificationsServiceModule module;

  private final Provider<Context> contextProvider;

  /**
   * This provider is read only inside get(). A Subscriber that is already built keeps its old
   * address after a config change, while a later get() picks up the new one.
   */
  private final Provider<String> lsNpFcmUrlProvider;

  private final Provider<PushSettingsProvider> pushSettingsProviderProvider;

  public NotificationsServiceModule_ProvideLsNpFcmSubscriberFactory(NotificationsServiceModule module, Provider<Context> contextProvider, Provider<String> lsNpFcmUrlProvider, Provider<PushSettingsProvider> pushSettingsProviderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.lsNpFcmUrlProvider = lsNpFcmUrlProvider;
    this.pushSettingsProviderProvider = pushSettingsProviderProvider;
  }

  @Override
  public Subscriber get() {
    // Arguments are fetched left to right: context, then address, then settings provider.
    return provideLsNpFcmSubscriber(module, contextProvider.get(), lsNpFcmUrlProvider.get(), pushSettingsProviderProvider.get());
  }

  public static NotificationsServiceModule_ProvideLsNpFcmSubscriberFactory create(NotificationsServiceModule module, Provider<Context> contextProvider, Provider<String> lsNpFcmUrlProvider, Provider<PushSettingsProvider> pushSettingsProviderProvider) {
    return new NotificationsServiceModule_ProvideLsNpFcmSubscriberFactory(module, contextProvider, lsNpFcmUrlProvider, pushSettingsProviderProvider);
  }

  /** Proxies {@link NotificationsServiceModule#provideLsNpFcmSubscriber(Context, String, PushSettingsProvider)}. */
  public static Subscriber provideLsNpFcmSubscriber(NotificationsServiceModule instance, Context context, String lsNpFcmUrl, PushSettingsProvider pushSettingsProvider) {
    // The module method ends in new, which never yields null, so this check always passes for it.
    return Preconditions.checkNotNull(instance.provideLsNpFcmSubscriber(context, lsNpFcmUrl, pushSettingsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
