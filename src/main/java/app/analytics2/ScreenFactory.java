/*
 * Builds CreditorInsurancePresenter objects for Dagger from ten providers, which the constructor
 * and create() only store. Each get() resolves all ten in argument order and hands them to
 * newInstance, which calls the presenter constructor in that same order. A new presenter comes
 * back each time, while each dependency is new or shared as its provider decides.
 */
package app.analytics2;

import app.config3.FeatureFlags;
import app.contacts.support.HtmlTextFormatter;
import app.errors.ErrorViewModel;
import app.errors6.ErrorDictionary;
import app.format.AccountNumberFormatter;
import app.format.PhoneNumberFormatter;
import app.insurance.InsuranceDetailsRepository;
import app.network.ConnectivityChecker;
import app.util.ResourceStringProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScreenFactory implements Factory<CreditorInsurancePresenter> {
  private final Provider<AccountNumberFormatter> accountProvider;

  /**
   * Supplies the CreditAccountAnalytics type that ModelFactory builds, the same analytics type
   * CreditDetailsFactory feeds to its presenter.
   */
  private final Provider<CreditAccountAnalytics> modelProvider;

  private final Provider<InsuranceDetailsRepository> formProvider;

  private final Provider<ResourceStringProvider> gatewayProvider;

  private final Provider<ConnectivityChecker> cacheProvider;

  private final Provider<ErrorDictionary> tokenProvider;

  private final Provider<HtmlTextFormatter> clockProvider;

  private final Provider<PhoneNumberFormatter> mapperProvider;

  /**
   * This ErrorViewModel is the app.errors type, not the app.errors3 one SummaryFactory injects, so
   * the two are separate bindings.
   */
  private final Provider<ErrorViewModel> auditProvider;

  private final Provider<FeatureFlags> routerProvider;

  /**
   * No provider is called or null-checked here; a null one fails only when get() reaches it.
   */
  public ScreenFactory(Provider<AccountNumberFormatter> accountProvider,
      Provider<CreditAccountAnalytics> modelProvider,
      Provider<InsuranceDetailsRepository> formProvider,
      Provider<ResourceStringProvider> gatewayProvider, Provider<ConnectivityChecker> cacheProvider,
      Provider<ErrorDictionary> tokenProvider, Provider<HtmlTextFormatter> clockProvider,
      Provider<PhoneNumberFormatter> mapperProvider, Provider<ErrorViewModel> auditProvider,
      Provider<FeatureFlags> routerProvider) {
    this.accountProvider = accountProvider;
    this.modelProvider = modelProvider;
    this.formProvider = formProvider;
    this.gatewayProvider = gatewayProvider;
    this.cacheProvider = cacheProvider;
    this.tokenProvider = tokenProvider;
    this.clockProvider = clockProvider;
    this.mapperProvider = mapperProvider;
    this.auditProvider = auditProvider;
    this.routerProvider = routerProvider;
  }

  public static ScreenFactory create(Provider<AccountNumberFormatter> accountProvider,
      Provider<CreditAccountAnalytics> modelProvider,
      Provider<InsuranceDetailsRepository> formProvider,
      Provider<ResourceStringProvider> gatewayProvider, Provider<ConnectivityChecker> cacheProvider,
      Provider<ErrorDictionary> tokenProvider, Provider<HtmlTextFormatter> clockProvider,
      Provider<PhoneNumberFormatter> mapperProvider, Provider<ErrorViewModel> auditProvider,
      Provider<FeatureFlags> routerProvider) {
    return new ScreenFactory(accountProvider, modelProvider, formProvider, gatewayProvider, cacheProvider, tokenProvider, clockProvider, mapperProvider, auditProvider, routerProvider);
  }

  /**
   * Builds the presenter from dependencies the caller already holds, passing them unchanged to the
   * constructor in declaration order.
   */
  public static CreditorInsurancePresenter newInstance(AccountNumberFormatter accountNumberFormatter,
      CreditAccountAnalytics creditAccountAnalytics,
      InsuranceDetailsRepository insuranceDetailsRepository,
      ResourceStringProvider resourceStringProvider, ConnectivityChecker connectivityChecker,
      ErrorDictionary errorDictionary, HtmlTextFormatter htmlTextFormatter,
      PhoneNumberFormatter phoneNumberFormatter, ErrorViewModel errorViewModel,
      FeatureFlags featureFlags) {
    return new CreditorInsurancePresenter(accountNumberFormatter, creditAccountAnalytics, insuranceDetailsRepository, resourceStringProvider, connectivityChecker, errorDictionary, htmlTextFormatter, phoneNumberFormatter, errorViewModel, featureFlags);
  }

  @Override
  public CreditorInsurancePresenter get() {
    // All ten parameter types differ, so a misordered argument is a compile error rather than a
    // silent mix-up.
    return newInstance(accountProvider.get(), modelProvider.get(), formProvider.get(), gatewayProvider.get(), cacheProvider.get(), tokenProvider.get(), clockProvider.get(), mapperProvider.get(), auditProvider.get(), routerProvider.get());
  }
}
