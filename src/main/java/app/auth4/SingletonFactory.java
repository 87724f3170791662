/*
 * Dagger factory for ErrorStateHolder, which takes no dependencies. One shared factory lives in a
 * nested holder class that the JVM initialises on the first getInstance call, yet every get()
 * still returns a new ErrorStateHolder.
 */
package app.auth4;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<ErrorStateHolder> {
  @Override
  public ErrorStateHolder get() {
    return newInstance();
  }

  public static SingletonFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  public static ErrorStateHolder newInstance() {
    return new ErrorStateHolder();
  }

  private static final class SingletonHolder {
    private static final SingletonFactory INSTANCE = new SingletonFactory();

    static SingletonFactory getInstance() {
      return INSTANCE;
    }
  }
}
