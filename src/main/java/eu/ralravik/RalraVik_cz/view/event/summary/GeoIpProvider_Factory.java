/*
 * Dagger Factory whose get() returns a new GeoIpProvider on each call, while create() always
 * returns the same single factory instance.
 */
package eu.ralravik.RalraVik_cz.view.event.summary;

import dagger.internal.Factory;

public final class GeoIpProvider_Factory implements Factory<GeoIpProvider> {
  private static final GeoIpProvider_Factory INSTANCE = new GeoIpProvider_Factory();

  @Override
  public GeoIpProvider get() {
    return newInstance();
  }

  public static GeoIpProvider_Factory create() {
    return INSTANCE;
  }

  public static GeoIpProvider newInstance() {
    return new GeoIpProvider();
  }
}
