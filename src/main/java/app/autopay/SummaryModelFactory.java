/*
 * Creates OfiAutopayAmountPresenter objects for the Dagger graph from six providers: repository,
 * connectivity checker, account number formatter, tracker, error dictionary and string resources.
 * The constructor and create only store the providers. get resolves each one and passes the values
 * to newInstance, which calls the presenter constructor with them unchanged. Unlike
 * ReportModelFactory and ScreenModelFactory, it takes no FeatureFlags provider.
 */
package app.autopay;

import app.factory.plain.ErrorDictionaryViewModel;
import app.format.AccountNumberFormatter;
import app.network.ConnectivityChecker;
import app.util.ResourceStringProvider;

import autopay2.AutopayRepository;

public final class SummaryModelFactory implements dagger.internal.Factory<OfiAutopayAmountPresenter> {
  private final javax.inject.Provider<AutopayRepository> autopayRepositoryProvider;

  private final javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider;

  /**
   * The formatter and the string provider are what this presenter takes beyond the four
   * dependencies ContentModelFactory passes to AutopayEditPresenter.
   */
  private final javax.inject.Provider<AccountNumberFormatter> accountNumberFormatProvider;

  private final javax.inject.Provider<AutopayTracker> autopayAnalyticsProvider;

  private final javax.inject.Provider<ErrorDictionaryViewModel> autopayErrorHandlerProvider;

  private final javax.inject.Provider<ResourceStringProvider> stringResourceProviderProvider;

  public SummaryModelFactory(javax.inject.Provider<AutopayRepository> autopayRepositoryProvider,
      javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider,
      javax.inject.Provider<AccountNumberFormatter> accountNumberFormatProvider,
      javax.inject.Provider<AutopayTracker> autopayAnalyticsProvider,
      javax.inject.Provider<ErrorDictionaryViewModel> autopayErrorHandlerProvider,
      javax.inject.Provider<ResourceStringProvider> stringResourceProviderProvider) {
    this.autopayRepositoryProvider = autopayRepositoryProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.accountNumberFormatProvider = accountNumberFormatProvider;
    this.autopayAnalyticsProvider = autopayAnalyticsProvider;
    this.autopayErrorHandlerProvider = autopayErrorHandlerProvider;
    this.stringResourceProviderProvider = stringResourceProviderProvider;
  }

  /**
   * Returns a new factory around the given providers without resolving them.
   */
  public static SummaryModelFactory create(
      javax.inject.Provider<AutopayRepository> autopayRepositoryProvider,
      javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider,
      javax.inject.Provider<AccountNumberFormatter> accountNumberFormatProvider,
      javax.inject.Provider<AutopayTracker> autopayAnalyticsProvider,
      javax.inject.Provider<ErrorDictionaryViewModel> autopayErrorHandlerProvider,
      javax.inject.Provider<ResourceStringProvider> stringResourceProviderProvider) {
    return new SummaryModelFactory(autopayRepositoryProvider, connectivityCheckerProvider, accountNumberFormatProvider, autopayAnalyticsProvider, autopayErrorHandlerProvider, stringResourceProviderProvider);
  }

  /**
   * The string resource provider goes last, after the error dictionary. get passes values by
   * position, so the two signatures must stay in step.
   */
  public static OfiAutopayAmountPresenter newInstance(AutopayRepository autopayRepository, ConnectivityChecker connectivityCheckerViewModel, AccountNumberFormatter accountNumberFormatter, AutopayTracker accountPickerViewModel, ErrorDictionaryViewModel errorDictionaryViewModel, ResourceStringProvider configurationViewModel) {
    return new OfiAutopayAmountPresenter(autopayRepository, connectivityCheckerViewModel, accountNumberFormatter, accountPickerViewModel, errorDictionaryViewModel, configurationViewModel);
  }

  /**
   * Resolves the six providers left to right on every call and returns a new presenter; no
   * presenter is kept or reused.
   */
  @Override
  public OfiAutopayAmountPresenter get() {
    return newInstance(autopayRepositoryProvider.get(), connectivityCheckerProvider.get(), accountNumberFormatProvider.get(), autopayAnalyticsProvider.get(), autopayErrorHandlerProvider.get(), stringResourceProviderProvider.get());
  }
}
