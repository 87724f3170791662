/*
 * Dagger factory for NoticeDateFilter. InstanceHolder creates the shared factory the first time
 * getInstance is called, while get and create return a new filter on every call.
 */
package app.updates;

import dagger.internal.Factory;

public final class UpdatesProvider implements Factory<NoticeDateFilter> {
  public static UpdatesProvider getInstance() {
    return InstanceHolder.getInstance();
  }

  public static NoticeDateFilter create() {
    return new NoticeDateFilter();
  }

  @Override
  public NoticeDateFilter get() {
    return create();
  }

  private static final class InstanceHolder {
    private static final UpdatesProvider instance = new UpdatesProvider();

    static UpdatesProvider getInstance() {
      return instance;
    }
  }
}
