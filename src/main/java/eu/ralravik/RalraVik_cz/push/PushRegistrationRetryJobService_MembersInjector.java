/*
 * Sets PushRegistrationRetryJobService's pushFactory from its provider when the job service
 * injects itself in onCreate. This way onStartJob can call retryRegistration.
 */
package eu.ralravik.RalraVik_cz.push;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushRegistrationRetryJobService_MembersInjector implements MembersInjector<PushRegistrationRetryJobService> {
  private final Provider<PushFactory> pushFactoryProvider;

  public PushRegistrationRetryJobService_MembersInjector(Provider<PushFactory> pushFactoryProvider) {
    this.pushFactoryProvider = pushFactoryProvider;
  }

  public static MembersInjector<PushRegistrationRetryJobService> create(Provider<PushFactory> pushFactoryProvider) {
    return new PushRegistrationRetryJobService_MembersInjector(pushFactoryProvider);
  }

  @Override
  public void injectMembers(PushRegistrationRetryJobService instance) {
    // The provider is asked once per injection.
    injectPushFactory(instance, pushFactoryProvider.get());
  }

  public static void injectPushFactory(PushRegistrationRetryJobService instance, PushFactory pushFactory) {
    instance.pushFactory = pushFactory;
  }
}
