/*
 * Dagger factory with no dependencies: get() returns a fresh ManageServicesSectionBuilder each
 * time, while the factory itself is one shared instance reached through getInstance.
 */
package app.di.network;

import dagger.internal.Factory;

public final class DetailsServiceProvider implements Factory<ManageServicesSectionBuilder> {
  public static DetailsServiceProvider getInstance() {
    return InstanceHolder.getInstance();
  }

  public static ManageServicesSectionBuilder newInstance() {
    return new ManageServicesSectionBuilder();
  }

  @Override
  public ManageServicesSectionBuilder get() {
    return newInstance();
  }

  /**
   * The JVM initializes this holder on first use, so the shared factory is created lazily and
   * exactly once.
   */
  private static final class InstanceHolder {
    private static final DetailsServiceProvider instance = new DetailsServiceProvider();

    static DetailsServiceProvider getInstance() {
      return instance;
    }
  }
}
