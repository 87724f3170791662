/*
 * Dagger factory for PinExceptionHandler, which has no dependencies. One shared factory instance
 * serves every create() call.
 */
package app.factory.transfers;

import dagger.internal.Factory;

public final class TransferStatusFactory implements Factory<PinExceptionHandler> {
  /**
   * Holder idiom: the JVM creates the instance once, when create() first touches this class.
   */
  private static final class SingletonHolder {
    private static final TransferStatusFactory instance = new TransferStatusFactory();

    static TransferStatusFactory getInstance() {
      return instance;
    }
  }

  public static TransferStatusFactory create() {
    return SingletonHolder.getInstance();
  }

  public static PinExceptionHandler newInstance() {
    return new PinExceptionHandler();
  }

  @Override
  public PinExceptionHandler get() {
    return newInstance();
  }
}
