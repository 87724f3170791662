/*
 * Dagger factory for AppWidgetHelper, which takes no dependencies; the factory itself is one
 * shared instance, but each get() builds a new helper.
 */
package app.factory.presenter;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<AppWidgetHelper> {
  /**
   * JVM class initialisation creates INSTANCE once, on the first create() call, with no explicit
   * locking.
   */
  private static final class InstanceHolder {
    private static final SingletonFactory INSTANCE = new SingletonFactory();
  }

  public static SingletonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppWidgetHelper newInstance() {
    return new AppWidgetHelper();
  }

  @Override
  public AppWidgetHelper get() {
    return newInstance();
  }
}
