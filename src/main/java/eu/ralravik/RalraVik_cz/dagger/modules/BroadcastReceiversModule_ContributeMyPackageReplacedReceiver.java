/*
 * Binding holder that maps the MyPackageReplacedReceiverSubcomponent factory to an
 * AndroidInjector.Factory, so AppUpdatedReceiver.MyPackageReplacedReceiver instances can be
 * injected. The private constructor blocks instantiation, and the abstract method only declares
 * the binding.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.AppUpdatedReceiver;

public abstract class BroadcastReceiversModule_ContributeMyPackageReplacedReceiver {
  private BroadcastReceiversModule_ContributeMyPackageReplacedReceiver() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MyPackageReplacedReceiverSubcomponent.Factory builder);

  public interface MyPackageReplacedReceiverSubcomponent extends AndroidInjector<AppUpdatedReceiver.MyPackageReplacedReceiver> {
    public interface Factory extends AndroidInjector.Factory<AppUpdatedReceiver.MyPackageReplacedReceiver> {}
  }
}
