/*
 * Binding holder that maps the PackageReplacedReceiverSubcomponent factory to an
 * AndroidInjector.Factory, so AppUpdatedReceiver.PackageReplacedReceiver instances can be
 * injected. The private constructor blocks instantiation, and the abstract method only declares
 * the binding.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.AppUpdatedReceiver;

public abstract class BroadcastReceiversModule_ContributeApkUpdatedReceivers {
  private BroadcastReceiversModule_ContributeApkUpdatedReceivers() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PackageReplacedReceiverSubcomponent.Factory builder);

  public interface PackageReplacedReceiverSubcomponent extends AndroidInjector<AppUpdatedReceiver.PackageReplacedReceiver> {
    public interface Factory extends AndroidInjector.Factory<AppUpdatedReceiver.PackageReplacedReceiver> {}
  }
}
