/*
 * Creates PushNotificationRouter instances, which take no dependencies. A nested holder class
 * keeps one shared factory; the JVM initializes that class on the first getInstance() call, so the
 * instance is made lazily and only once. get() still returns a new router on every call.
 */
package app.auth.challenge;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<PushNotificationRouter> {
  private static final class SingletonHolder {
    private static final SingletonFactory INSTANCE = new SingletonFactory();

    static SingletonFactory getInstance() {
      return INSTANCE;
    }
  }

  public static SingletonFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  public static PushNotificationRouter create() {
    return new PushNotificationRouter();
  }

  @Override
  public PushNotificationRouter get() {
    return create();
  }
}
