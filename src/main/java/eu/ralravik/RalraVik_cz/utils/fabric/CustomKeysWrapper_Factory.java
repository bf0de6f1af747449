/*
 * Dagger factory for CustomKeysWrapper: create returns one shared factory, while get and
 * newInstance each build a new wrapper with no arguments.
 */
package eu.ralravik.RalraVik_cz.utils.fabric;

import dagger.internal.Factory;

public final class CustomKeysWrapper_Factory implements Factory<CustomKeysWrapper> {
  private static final CustomKeysWrapper_Factory INSTANCE = new CustomKeysWrapper_Factory();

  @Override
  public CustomKeysWrapper get() {
    return new CustomKeysWrapper();
  }

  public static CustomKeysWrapper_Factory create() {
    return INSTANCE;
  }

  public static CustomKeysWrapper newInstance() {
    return new CustomKeysWrapper();
  }
}
