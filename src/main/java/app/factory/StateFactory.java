/*
 * Builds OverdraftProtectionPresenter objects for Dagger from five providers held in final fields.
 * get() pulls one value from each provider and passes them in a fixed order to newInstance(),
 * which calls the presenter constructor directly. create() simply wraps the constructor. A caller
 * that already has all five dependencies can call newInstance() without any providers.
 */
package app.factory;

import app.config3.FeatureFlags;

import app.errors6.ErrorDictionary;

import app.format.AccountNumberFormatter;

import app.format.CurrencyFormatter;

import app.screens.ChequingAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StateFactory implements Factory<OverdraftProtectionPresenter> {
  private final Provider<AccountNumberFormatter> configProvider;

  private final Provider<ErrorDictionary> settingsProvider;

  private final Provider<CurrencyFormatter> resourceProvider;

  private final Provider<ChequingAnalytics> dataProvider;

  private final Provider<FeatureFlags> sessionProvider;

  public StateFactory(Provider<AccountNumberFormatter> configProvider,
      Provider<ErrorDictionary> settingsProvider, Provider<CurrencyFormatter> resourceProvider,
      Provider<ChequingAnalytics> dataProvider, Provider<FeatureFlags> sessionProvider) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.resourceProvider = resourceProvider;
    this.dataProvider = dataProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public OverdraftProtectionPresenter get() {
    // Each provider is asked once per call and a new presenter is built every time, so whether
    // dependencies are shared across presenters depends on each provider's own scoping; the
    // argument order must match the constructor's parameter order.
    return newInstance(configProvider.get(), settingsProvider.get(), resourceProvider.get(), dataProvider.get(), sessionProvider.get());
  }

  public static StateFactory create(Provider<AccountNumberFormatter> configProvider,
      Provider<ErrorDictionary> settingsProvider, Provider<CurrencyFormatter> resourceProvider,
      Provider<ChequingAnalytics> dataProvider, Provider<FeatureFlags> sessionProvider) {
    return new StateFactory(configProvider, settingsProvider, resourceProvider, dataProvider, sessionProvider);
  }

  public static OverdraftProtectionPresenter newInstance(AccountNumberFormatter config,
      ErrorDictionary settings, CurrencyFormatter resource, ChequingAnalytics data,
      FeatureFlags session) {
    return new OverdraftProtectionPresenter(config, settings, resource, data, session);
  }
}
