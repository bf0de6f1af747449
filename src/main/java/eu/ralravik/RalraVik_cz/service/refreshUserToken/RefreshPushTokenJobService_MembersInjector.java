/*
 * Dagger members injector for RefreshPushTokenJobService: injectMembers pulls a PushFactory from
 * the provider on each call and writes it into the service's package-private field.
 */
package eu.ralravik.RalraVik_cz.service.refreshUserToken;

import dagger.MembersInjector;

import eu.ralravik.RalraVik_cz.push.PushFactory;

import javax.inject.Provider;

public final class RefreshPushTokenJobService_MembersInjector implements MembersInjector<RefreshPushTokenJobService> {
  private final Provider<PushFactory> pushFactoryProvider;

  public RefreshPushTokenJobService_MembersInjector(Provider<PushFactory> pushFactoryProvider) {
    this.pushFactoryProvider = pushFactoryProvider;
  }

  public static MembersInjector<RefreshPushTokenJobService> create(Provider<PushFactory> pushFactoryProvider) {
    return new RefreshPushTokenJobService_MembersInjector(pushFactoryProvider);
  }

  @Override
  public void injectMembers(RefreshPushTokenJobService instance) {
    injectPushFactory(instance, pushFactoryProvider.get());
  }

  /**
   * Being static, this lets a given PushFactory be set without a provider; it must run before
   * onStartJob reads the field.
   */
  public static void injectPushFactory(RefreshPushTokenJobService instance, PushFactory pushFactory) {
    instance.pushFactory = pushFactory;
  }
}
