/*
 * Makes a new CamsPushCrypto on every get(), with no inputs. Only the factory object is shared:
 * InstanceHolder creates it once, on the first getInstance() call.
 */
package app.di.core;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<CamsPushCrypto> {
  public static SingletonFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static CamsPushCrypto newInstance() {
    return new CamsPushCrypto();
  }

  @Override
  public CamsPushCrypto get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final SingletonFactory instance = new SingletonFactory();

    static SingletonFactory getInstance() {
      return instance;
    }
  }
}
