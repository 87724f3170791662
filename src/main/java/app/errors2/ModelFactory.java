/*
 * Dagger factory for ErrorRouter: create() returns one shared factory, built when its holder class
 * first loads, and each get() builds a new ErrorRouter.
 */
package app.errors2;

import dagger.internal.Factory;

public final class ModelFactory implements Factory<ErrorRouter> {
  @Override
  public ErrorRouter get() {
    return newInstance();
  }

  public static ModelFactory create() {
    return InstanceHolder.instance();
  }

  public static ErrorRouter newInstance() {
    return new ErrorRouter();
  }

  private static final class InstanceHolder {
    private static final ModelFactory INSTANCE = new ModelFactory();

    static ModelFactory instance() {
      return INSTANCE;
    }
  }
}
