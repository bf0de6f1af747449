package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.utils.debug.DebugSendIntentReceiver;

/**
 * Binds the injector factory for DebugSendIntentReceiver. The private constructor prevents
 * instances.
 */
public abstract class BroadcastReceiversModule_ContributeDebugSendIntentReceiver {
  private BroadcastReceiversModule_ContributeDebugSendIntentReceiver() {}

  abstract b_2.a_2<?> bindAndroidInjectorFactory(DebugSendIntentReceiverSubcomponent.Factory builder);

  public interface DebugSendIntentReceiverSubcomponent extends b_2<DebugSendIntentReceiver> {
    public interface Factory extends b_2.a_2<DebugSendIntentReceiver> {}
  }
}
