package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.AppUpdatedReceiver;

/**
 * The binding is for PackageReplacedReceiver, as the method signature shows, not for anything
 * named ApkUpdated.
 */
public abstract class BroadcastReceiversModule_ContributeApkUpdatedReceivers {
  private BroadcastReceiversModule_ContributeApkUpdatedReceivers() {}

  abstract b_2.a_2<?> bindAndroidInjectorFactory(PackageReplacedReceiverSubcomponent.Factory builder);

  public interface PackageReplacedReceiverSubcomponent extends b_2<AppUpdatedReceiver.PackageReplacedReceiver> {
    public interface Factory extends b_2.a_2<AppUpdatedReceiver.PackageReplacedReceiver> {}
  }
}
