/*
 * Fills the pushFactory field of MyPackageReplacedReceiver. create or the constructor keeps a
 * provider, and each injectMembers call takes one PushFactory from it and stores it through
 * injectPushFactory.
 */
package eu.ralravik.RalraVik_cz;

import dagger.MembersInjector;

import eu.ralravik.RalraVik_cz.push.PushFactory;

import javax.inject.Provider;

public final class AppUpdatedReceiver_MyPackageReplacedReceiver_MembersInjector implements MembersInjector<AppUpdatedReceiver.MyPackageReplacedReceiver> {
  private final Provider<PushFactory> pushFactoryProvider;

  public AppUpdatedReceiver_MyPackageReplacedReceiver_MembersInjector(Provider<PushFactory> pushFactoryProvider) {
    this.pushFactoryProvider = pushFactoryProvider;
  }

  public static MembersInjector<AppUpdatedReceiver.MyPackageReplacedReceiver> create(Provider<PushFactory> pushFactoryProvider) {
    return new AppUpdatedReceiver_MyPackageReplacedReceiver_MembersInjector(pushFactoryProvider);
  }

  @Override
  public void injectMembers(AppUpdatedReceiver.MyPackageReplacedReceiver instance) {
    injectPushFactory(instance, pushFactoryProvider.get());
  }

  /**
   * Writes the package-private field directly, so this class must sit in the receiver's package.
   */
  public static void injectPushFactory(AppUpdatedReceiver.MyPackageReplacedReceiver instance, PushFactory pushFactory) {
    instance.pushFactory = pushFactory;
  }
}
