/*
 * Dagger factory for DialogManager: create returns one shared factory, while get and newInstance
 * each build a new DialogManager with no arguments.
 */
package eu.ralravik.RalraVik_cz.utils.dialogs;

import dagger.internal.Factory;

public final class DialogManager_Factory implements Factory<DialogManager> {
  private static final DialogManager_Factory INSTANCE = new DialogManager_Factory();

  @Override
  public DialogManager get() {
    return new DialogManager();
  }

  public static DialogManager_Factory create() {
    return INSTANCE;
  }

  public static DialogManager newInstance() {
    return new DialogManager();
  }
}
