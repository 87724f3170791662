/*
 * Has the same dependency-free shape for SmartMoneySettingsSectionBuilder: callers share one
 * factory through getInstance, but every get() makes a new builder.
 */
package app.di.network;

import dagger.internal.Factory;

public final class ListServiceProvider implements Factory<SmartMoneySettingsSectionBuilder> {
  public static ListServiceProvider getInstance() {
    return InstanceHolder.getInstance();
  }

  public static SmartMoneySettingsSectionBuilder newInstance() {
    return new SmartMoneySettingsSectionBuilder();
  }

  @Override
  public SmartMoneySettingsSectionBuilder get() {
    return newInstance();
  }

  /**
   * Lazy, one-time creation of the shared factory comes from class initialization of this nested
   * holder.
   */
  private static final class InstanceHolder {
    private static final ListServiceProvider instance = new ListServiceProvider();

    static ListServiceProvider getInstance() {
      return instance;
    }
  }
}
