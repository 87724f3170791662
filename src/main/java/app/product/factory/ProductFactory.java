package app.product.factory;

import app.preferences.PreferenceStore;

import mp.b_2;

import uq.a_2;

public final class ProductFactory implements b_2<CreditAccountViewModel> {
  private final a_2<PreferenceStore> provider;

  public ProductFactory(a_2<PreferenceStore> provider) {
    this.provider = provider;
  }

  public static ProductFactory create(a_2<PreferenceStore> provider) {
    return new ProductFactory(provider) ;
  }

  public static CreditAccountViewModel newInstance(PreferenceStore preferences) {
    return new CreditAccountViewModel(preferences) ;
  }

  @Override
  public CreditAccountViewModel get() {
    // Builds a new CreditAccountViewModel on each call from the current PreferenceStore source.
    // Nothing is kept here between calls.
    return newInstance(provider.get()) ;
  }
}
