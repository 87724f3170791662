/*
 * A shared, dependency-free factory whose get() returns a new PriviTorErrorViewModel each time.
 */
package app.inject2;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<PriviTorErrorViewModel> {
  public static ServiceFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static PriviTorErrorViewModel newInstance() {
    return new PriviTorErrorViewModel();
  }

  @Override
  public PriviTorErrorViewModel get() {
    return newInstance();
  }

  /**
   * The JVM initializes this holder on the first getInstance call, creating the one shared factory
   * lazily without locks.
   */
  private static final class InstanceHolder {
    private static final ServiceFactory instance = new ServiceFactory();

    static ServiceFactory getInstance() {
      return instance;
    }
  }
}
