/*
 * Creates AutopayDetailsPresenter2 objects for the Dagger graph from seven providers: string
 * resources, tracker, repository, connectivity checker, account number formatter, error dictionary
 * and feature flags. The constructor and create store the providers, and nothing is resolved until
 * get. get draws one value from each and passes them to newInstance. newInstance lets callers that
 * already hold the dependencies build a presenter without providers.
 */
package app.autopay;

import app.config3.FeatureFlags;
import app.factory.plain.ErrorDictionaryViewModel;
import app.format.AccountNumberFormatter;
import app.network.ConnectivityChecker;
import app.util.ResourceStringProvider;

import autopay2.AutopayRepository;

public final class ReportModelFactory implements dagger.internal.Factory<AutopayDetailsPresenter2> {
  /**
   * Supplies the ResourceStringProvider for the presenter. Like the other six providers, it is
   * only asked for a value inside get.
   */
  private final javax.inject.Provider<ResourceStringProvider> stringResourceProviderProvider;

  private final javax.inject.Provider<AutopayTracker> autopayAnalyticsProvider;

  private final javax.inject.Provider<AutopayRepository> autopayRepositoryProvider;

  private final javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider;

  private final javax.inject.Provider<AccountNumberFormatter> accountNumberFormatProvider;

  private final javax.inject.Provider<ErrorDictionaryViewModel> autopayErrorHandlerProvider;

  private final javax.inject.Provider<FeatureFlags> featureFlagsProvider;

  public ReportModelFactory(javax.inject.Provider<ResourceStringProvider> stringResourceProviderProvider,
      javax.inject.Provider<AutopayTracker> autopayAnalyticsProvider,
      javax.inject.Provider<AutopayRepository> autopayRepositoryProvider,
      javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider,
      javax.inject.Provider<AccountNumberFormatter> accountNumberFormatProvider,
      javax.inject.Provider<ErrorDictionaryViewModel> autopayErrorHandlerProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    this.stringResourceProviderProvider = stringResourceProviderProvider;
    this.autopayAnalyticsProvider = autopayAnalyticsProvider;
    this.autopayRepositoryProvider = autopayRepositoryProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.accountNumberFormatProvider = accountNumberFormatProvider;
    this.autopayErrorHandlerProvider = autopayErrorHandlerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  /**
   * Equivalent to the constructor: it takes the providers in the same order and returns a new
   * factory on each call.
   */
  public static ReportModelFactory create(
      javax.inject.Provider<ResourceStringProvider> stringResourceProviderProvider,
      javax.inject.Provider<AutopayTracker> autopayAnalyticsProvider,
      javax.inject.Provider<AutopayRepository> autopayRepositoryProvider,
      javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider,
      javax.inject.Provider<AccountNumberFormatter> accountNumberFormatProvider,
      javax.inject.Provider<ErrorDictionaryViewModel> autopayErrorHandlerProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    return new ReportModelFactory(stringResourceProviderProvider, autopayAnalyticsProvider, autopayRepositoryProvider, connectivityCheckerProvider, accountNumberFormatProvider, autopayErrorHandlerProvider, featureFlagsProvider);
  }

  /**
   * Pure pass-through. The seven arguments reach the AutopayDetailsPresenter2 constructor in the
   * order written, with the string provider first and feature flags last.
   */
  public static AutopayDetailsPresenter2 newInstance(ResourceStringProvider stringResourceProvider, AutopayTracker autopayAnalytics, AutopayRepository autopayRepository, ConnectivityChecker connectivityCheckerViewModel, AccountNumberFormatter accountNumberFormatter, ErrorDictionaryViewModel errorDictionaryViewModel, FeatureFlags featureFlagViewModel) {
    return new AutopayDetailsPresenter2(stringResourceProvider, autopayAnalytics, autopayRepository, connectivityCheckerViewModel, accountNumberFormatter, errorDictionaryViewModel, featureFlagViewModel);
  }

  /**
   * No caching: every call resolves the seven providers again and builds a new presenter. Two
   * calls give two presenters even if the providers return shared dependencies.
   */
  @Override
  public AutopayDetailsPresenter2 get() {
    return newInstance(stringResourceProviderProvider.get(), autopayAnalyticsProvider.get(), autopayRepositoryProvider.get(), connectivityCheckerProvider.get(), accountNumberFormatProvider.get(), autopayErrorHandlerProvider.get(), featureFlagsProvider.get());
  }
}
