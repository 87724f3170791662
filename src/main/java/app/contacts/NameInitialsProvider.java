/*
 * Dagger factory that returns a new NameInitials on every get() or create(); the factory itself is
 * one shared instance, built when InstanceHolder is first loaded.
 */
package app.contacts;

public final class NameInitialsProvider implements dagger.internal.Factory<NameInitials> {
  @Override
  public NameInitials get() {
    return create();
  }

  public static NameInitialsProvider getInstance() {
    return InstanceHolder.getInstance();
  }

  public static NameInitials create() {
    return new NameInitials();
  }

  private static final class InstanceHolder {
    private static final NameInitialsProvider instance = new NameInitialsProvider();

    static NameInitialsProvider getInstance() {
      return instance;
    }
  }
}
