/*
 * Fills the pushFactory field of PackageReplacedReceiver. create or the constructor keeps a
 * provider, and each injectMembers call takes one PushFactory from it and stores it through
 * injectPushFactory.
 */
package eu.ralravik.RalraVik_cz;

import dagger.MembersInjector;

import eu.ralravik.RalraVik_cz.push.PushFactory;

import javax.inject.Provider;

public final class AppUpdatedReceiver_PackageReplacedReceiver_MembersInjector implements MembersInjector<AppUpdatedReceiver.PackageReplacedReceiver> {
  private final Provider<PushFactory> pushFactoryProvider;

  public AppUpdatedReceiver_PackageReplacedReceiver_MembersInjector(Provider<PushFactory> pushFactoryProvider) {
    this.pushFactoryProvider = pushFactoryProvider;
  }

  public static MembersInjector<AppUpdatedReceiver.PackageReplacedReceiver> create(Provider<PushFactory> pushFactoryProvider) {
    return new AppUpdatedReceiver_PackageReplacedReceiver_MembersInjector(pushFactoryProvider);
  }

  @Override
  public void injectMembers(AppUpdatedReceiver.PackageReplacedReceiver instance) {
    injectPushFactory(instance, pushFactoryProvider.get());
  }

  /**
   * Writes the package-private field directly, so this class must sit in the receiver's package.
   */
  public static void injectPushFactory(AppUpdatedReceiver.PackageReplacedReceiver instance, PushFactory pushFactory) {
    instance.pushFactory = pushFactory;
  }
}
