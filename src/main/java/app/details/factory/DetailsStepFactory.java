/*
 * Supplies StepProductsPresenter objects through Dagger's Factory interface. It holds four
 * providers and passes one value from each, in order, to the StepProductsPresenter constructor.
 * Construction goes through the static createStep, the counterpart of newInstance in the other
 * factories here.
 */
package app.details.factory;

import app.config3.FeatureFlags;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.mortgage.account.MortgageAccountAnalytics;

import com.mivaria.nova.details.step.StepProductsPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a StepProductsPresenter from four Provider sources. The field names do not match their types,
 * so wire each one by its declared type.
 */
public final class DetailsStepFactory implements Factory<StepProductsPresenter> {
  private final Provider<CurrencyFormatter> bankingProvider;

  private final Provider<AccountNumberFormatter> accountProvider;

  private final Provider<MortgageAccountAnalytics> formatterProvider;

  private final Provider<FeatureFlags> resourcesProvider;

  public DetailsStepFactory(Provider<CurrencyFormatter> bankingProvider,
      Provider<AccountNumberFormatter> accountProvider,
      Provider<MortgageAccountAnalytics> formatterProvider,
      Provider<FeatureFlags> resourcesProvider) {
    this.bankingProvider = bankingProvider;
    this.accountProvider = accountProvider;
    this.formatterProvider = formatterProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Does nothing beyond the constructor; it keeps the same four-provider order.
   */
  public static DetailsStepFactory create(Provider<CurrencyFormatter> bankingProvider,
      Provider<AccountNumberFormatter> accountProvider,
      Provider<MortgageAccountAnalytics> formatterProvider,
      Provider<FeatureFlags> resourcesProvider) {
    return new DetailsStepFactory(bankingProvider, accountProvider, formatterProvider, resourcesProvider) ;
  }

  /**
   * Parameter names such as bankingSession for a CurrencyFormatter follow a different scheme from
   * the fields. The positional order CurrencyFormatter, AccountNumberFormatter,
   * MortgageAccountAnalytics, FeatureFlags is what must match the presenter constructor.
   */
  public static StepProductsPresenter createStep(CurrencyFormatter bankingSession,
      AccountNumberFormatter accountStore, MortgageAccountAnalytics formatter,
      FeatureFlags resources) {
    return new StepProductsPresenter(bankingSession, accountStore, formatter, resources) ;
  }

  @Override
  public StepProductsPresenter get() {
    // Draws one value from each provider on every call, so each call yields a new presenter.
    return createStep(bankingProvider.get(), accountProvider.get(), formatterProvider.get(), resourcesProvider.get()) ;
  }
}
