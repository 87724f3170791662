/*
 * Builds AutopaySelectorPresenter objects from six providers: account number formatter, tracker,
 * repository, error dictionary, feature flags and connectivity checker. The Dagger graph calls
 * create once with the providers, then get per presenter. get resolves each provider and hands the
 * values to newInstance, which simply calls the constructor.
 */
package app.autopay;

import app.config3.FeatureFlags;
import app.factory.plain.ErrorDictionaryViewModel;
import app.format.AccountNumberFormatter;
import app.network.ConnectivityChecker;

import autopay2.AutopayRepository;

public final class ProfileModelFactory implements dagger.internal.Factory<AutopaySelectorPresenter> {
  private final javax.inject.Provider<AccountNumberFormatter> accountNumberFormatProvider;

  private final javax.inject.Provider<AutopayTracker> autopayAnalyticsProvider;

  private final javax.inject.Provider<AutopayRepository> autopayRepositoryProvider;

  private final javax.inject.Provider<ErrorDictionaryViewModel> autopayErrorHandlerProvider;

  /**
   * Feature flags are read through a provider like every other dependency. The presenter receives
   * whatever FeatureFlags object the binding returns at the moment get runs.
   */
  private final javax.inject.Provider<FeatureFlags> featureFlagsProvider;

  private final javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider;

  public ProfileModelFactory(javax.inject.Provider<AccountNumberFormatter> accountNumberFormatProvider,
      javax.inject.Provider<AutopayTracker> autopayAnalyticsProvider,
      javax.inject.Provider<AutopayRepository> autopayRepositoryProvider,
      javax.inject.Provider<ErrorDictionaryViewModel> autopayErrorHandlerProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider) {
    this.accountNumberFormatProvider = accountNumberFormatProvider;
    this.autopayAnalyticsProvider = autopayAnalyticsProvider;
    this.autopayRepositoryProvider = autopayRepositoryProvider;
    this.autopayErrorHandlerProvider = autopayErrorHandlerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
  }

  /**
   * Static counterpart of the constructor. It takes the providers in the same order and keeps them
   * without resolving any.
   */
  public static ProfileModelFactory create(
      javax.inject.Provider<AccountNumberFormatter> accountNumberFormatProvider,
      javax.inject.Provider<AutopayTracker> autopayAnalyticsProvider,
      javax.inject.Provider<AutopayRepository> autopayRepositoryProvider,
      javax.inject.Provider<ErrorDictionaryViewModel> autopayErrorHandlerProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider) {
    return new ProfileModelFactory(accountNumberFormatProvider, autopayAnalyticsProvider, autopayRepositoryProvider, autopayErrorHandlerProvider, featureFlagsProvider, connectivityCheckerProvider);
  }

  /**
   * Parameter order differs from DetailModelFactory: the formatter comes first and the
   * connectivity checker last, matching the AutopaySelectorPresenter constructor.
   */
  public static AutopaySelectorPresenter newInstance(AccountNumberFormatter accountNumberFormatter, AutopayTracker accountPickerViewModel, AutopayRepository autopayRepository, ErrorDictionaryViewModel errorDictionaryViewModel, FeatureFlags featureFlagViewModel, ConnectivityChecker connectivityCheckerViewModel) {
    return new AutopaySelectorPresenter(accountNumberFormatter, accountPickerViewModel, autopayRepository, errorDictionaryViewModel, featureFlagViewModel, connectivityCheckerViewModel);
  }

  /**
   * Each call resolves all six providers, left to right, and returns a separate presenter
   * instance.
   */
  @Override
  public AutopaySelectorPresenter get() {
    return newInstance(accountNumberFormatProvider.get(), autopayAnalyticsProvider.get(), autopayRepositoryProvider.get(), autopayErrorHandlerProvider.get(), featureFlagsProvider.get(), connectivityCheckerProvider.get());
  }
}
