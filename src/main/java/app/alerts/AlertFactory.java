/*
 * Supplies PriviTorRepository objects through Dagger's Factory contract, building each one from a
 * PriviTorRepository2 taken from the stored provider.
 */
package app.alerts;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Wraps the provider's repository in a new PriviTorRepository on every get().
 */
public final class AlertFactory implements Factory<PriviTorRepository> {
  private final Provider<PriviTorRepository2> first;
  
  public AlertFactory(Provider<PriviTorRepository2> provider) {
    this.first = provider;
  }
  
  public static AlertFactory create(Provider<PriviTorRepository2> provider) {
    return new AlertFactory(provider);
  }
  
  /**
   * Static construction path that works without a provider; get() goes through it, so both routes
   * build the repository the same way.
   */
  public static PriviTorRepository newInstance(PriviTorRepository2 priviTorRepository2) {
    return new PriviTorRepository(priviTorRepository2);
  }
  @Override
  public PriviTorRepository get() {
    return newInstance(first.get());
  }
}
