/*
 * Dagger Factory that returns a new NotificationJsonHelper on every get(); the helper's
 * constructor takes no dependencies, so no providers are held.
 */
package eu.ralravik.RalraVik_cz.push;

import dagger.internal.Factory;

public final class NotificationJsonHelper_Factory implements Factory<NotificationJsonHelper> {
  public NotificationJsonHelper_Factory() {
  }

  @Override
  public NotificationJsonHelper get() {
    return newInstance();
  }

  public static NotificationJsonHelper_Factory create() {
    return new NotificationJsonHelper_Factory();
  }

  public static NotificationJsonHelper newInstance() {
    return new NotificationJsonHelper();
  }
}
