/*
 * Binding holder that maps the DebugSendIntentReceiverSubcomponent factory to an
 * AndroidInjector.Factory, so DebugSendIntentReceiver instances can be injected. The private
 * constructor blocks instantiation, and the abstract method only declares the binding.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.utils.debug.DebugSendIntentReceiver;

public abstract class BroadcastReceiversModule_ContributeDebugSendIntentReceiver {
  private BroadcastReceiversModule_ContributeDebugSendIntentReceiver() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DebugSendIntentReceiverSubcomponent.Factory builder);

  public interface DebugSendIntentReceiverSubcomponent extends AndroidInjector<DebugSendIntentReceiver> {
    public interface Factory extends AndroidInjector.Factory<DebugSendIntentReceiver> {}
  }
}
