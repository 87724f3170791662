/*
 * Dagger factory that returns a new TimeOfDay on every get() or create(); one shared factory
 * instance lives in InstanceHolder and is built when that class first loads.
 */
package app.contacts;

public final class TimeOfDayProvider implements dagger.internal.Factory<TimeOfDay> {
  @Override
  public TimeOfDay get() {
    return create();
  }

  public static TimeOfDayProvider getInstance() {
    return InstanceHolder.getInstance();
  }

  public static TimeOfDay create() {
    return new TimeOfDay();
  }

  private static final class InstanceHolder {
    private static final TimeOfDayProvider instance = new TimeOfDayProvider();

    static TimeOfDayProvider getInstance() {
      return instance;
    }
  }
}
