/*
 * Supplies DatabaseProvider to Dagger: create always returns the one shared factory, while each
 * get call builds a new provider and with it a new database object.
 */
package eu.ralravik.RalraVik_cz.db;

import dagger.internal.Factory;

public final class DatabaseProvider_Factory implements Factory<DatabaseProvider> {
  private static final DatabaseProvider_Factory INSTANCE = new DatabaseProvider_Factory();

  @Override
  public DatabaseProvider get() {
    return newInstance();
  }

  public static DatabaseProvider_Factory create() {
    return INSTANCE;
  }

  public static DatabaseProvider newInstance() {
    return new DatabaseProvider();
  }
}
