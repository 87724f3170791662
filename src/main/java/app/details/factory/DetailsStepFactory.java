package app.details.factory;

import app.config3.FeatureFlags;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.mortgage.account.MortgageAccountAnalytics;

import com.mivaria.nova.details.step.StepProductsPresenter;

import mp.b_2;

import uq.a_2;

/**
 * Builds a StepProductsPresenter from four a_2 sources. The field names do not match their types,
 * so wire each one by its declared type.
 */
public final class DetailsStepFactory implements b_2<StepProductsPresenter> {
  private final a_2<CurrencyFormatter> bankingProvider;

  private final a_2<AccountNumberFormatter> accountProvider;

  private final a_2<MortgageAccountAnalytics> formatterProvider;

  private final a_2<FeatureFlags> resourcesProvider;

  public DetailsStepFactory(a_2<CurrencyFormatter> bankingProvider,
      a_2<AccountNumberFormatter> accountProvider,
      a_2<MortgageAccountAnalytics> formatterProvider,
      a_2<FeatureFlags> resourcesProvider) {
    this.bankingProvider = bankingProvider;
    this.accountProvider = accountProvider;
    this.formatterProvider = formatterProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static DetailsStepFactory create(a_2<CurrencyFormatter> bankingProvider,
      a_2<AccountNumberFormatter> accountProvider,
      a_2<MortgageAccountAnalytics> formatterProvider,
      a_2<FeatureFlags> resourcesProvider) {
    return new DetailsStepFactory(bankingProvider, accountProvider, formatterProvider, resourcesProvider) ;
  }

  public static StepProductsPresenter createStep(CurrencyFormatter bankingSession,
      AccountNumberFormatter accountStore, MortgageAccountAnalytics formatter,
      FeatureFlags resources) {
    return new StepProductsPresenter(bankingSession, accountStore, formatter, resources) ;
  }

  @Override
  public StepProductsPresenter get() {
    // Calls get() on every source on each call, so each call builds a new presenter. Argument
    // order must match the createStep parameters.
    return createStep(bankingProvider.get(), accountProvider.get(), formatterProvider.get(), resourcesProvider.get()) ;
  }
}
