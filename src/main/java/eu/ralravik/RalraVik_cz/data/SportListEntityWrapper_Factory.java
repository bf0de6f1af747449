/*
 * Dagger factory for SportListEntityWrapper: one shared factory instance whose get() and static
 * newInstance() each build a new wrapper, since the wrapper's constructor takes no dependencies.
 */
package eu.ralravik.RalraVik_cz.data;

import dagger.internal.Factory;

public final class SportListEntityWrapper_Factory implements Factory<SportListEntityWrapper> {
  private static final SportListEntityWrapper_Factory INSTANCE = new SportListEntityWrapper_Factory();

  @Override
  public SportListEntityWrapper get() {
    return new SportListEntityWrapper();
  }

  public static SportListEntityWrapper_Factory create() {
    return INSTANCE;
  }

  public static SportListEntityWrapper newInstance() {
    return new SportListEntityWrapper();
  }
}
