/*
 * Dagger factory for KeyStoreManager with no dependencies. getInstance returns one shared factory
 * held in a nested class that loads on first use, while every get() builds a new KeyStoreManager
 * with its own unloaded keystore field.
 */
package app.security.keystore;

import dagger.internal.Factory;

public final class KeyStoreManagerFactory implements Factory<KeyStoreManager> {
  public static KeyStoreManagerFactory getInstance() {
    return KeyStoreManagerFactory.SingletonHolder.get2();
  }

  public static KeyStoreManager newInstance() {
    return new KeyStoreManager();
  }

  @Override
  public KeyStoreManager get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    private static final KeyStoreManagerFactory INSTANCE = new KeyStoreManagerFactory();

    static KeyStoreManagerFactory get2() {
      return SingletonHolder.INSTANCE;
    }
  }
}
