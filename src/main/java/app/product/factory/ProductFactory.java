/*
 * Supplies CreditAccountViewModel objects through Dagger's Factory interface, each built from a
 * PreferenceStore drawn from the held provider.
 */
package app.product.factory;

import app.preferences.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductFactory implements Factory<CreditAccountViewModel> {
  private final Provider<PreferenceStore> provider;

  public ProductFactory(Provider<PreferenceStore> provider) {
    this.provider = provider;
  }

  public static ProductFactory create(Provider<PreferenceStore> provider) {
    return new ProductFactory(provider) ;
  }

  public static CreditAccountViewModel newInstance(PreferenceStore preferences) {
    return new CreditAccountViewModel(preferences) ;
  }

  @Override
  public CreditAccountViewModel get() {
    // Asks the provider for a PreferenceStore on each call and builds a new view model around it.
    return newInstance(provider.get()) ;
  }
}
