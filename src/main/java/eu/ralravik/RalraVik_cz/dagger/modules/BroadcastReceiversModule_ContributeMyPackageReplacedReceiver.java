package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.AppUpdatedReceiver;

/**
 * Binds the injector factory for MyPackageReplacedReceiver. The private constructor prevents
 * instances.
 */
public abstract class BroadcastReceiversModule_ContributeMyPackageReplacedReceiver {
  private BroadcastReceiversModule_ContributeMyPackageReplacedReceiver() {}

  abstract b_2.a_2<?> bindAndroidInjectorFactory(MyPackageReplacedReceiverSubcomponent.Factory builder);

  public interface MyPackageReplacedReceiverSubcomponent extends b_2<AppUpdatedReceiver.MyPackageReplacedReceiver> {
    public interface Factory extends b_2.a_2<AppUpdatedReceiver.MyPackageReplacedReceiver> {}
  }
}
