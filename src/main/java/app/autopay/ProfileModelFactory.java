package app.autopay;

import app.config3.FeatureFlags;
import app.factory.plain.ErrorDictionaryViewModel;
import app.format.AccountNumberFormatter;
import app.network.ConnectivityChecker;

import autopay2.AutopayRepository;

/**
 * Supplies AutopaySelectorPresenter. The formatter comes first and the connectivity checker last;
 * the fields, constructor, create, newInstance and get all keep this order.
 */
public final class ProfileModelFactory implements mp.Factory<AutopaySelectorPresenter> {
  private final uq.Provider<AccountNumberFormatter> accountNumberFormatProvider;

  private final uq.Provider<AutopayTracker> autopayAnalyticsProvider;

  private final uq.Provider<AutopayRepository> autopayRepositoryProvider;

  private final uq.Provider<ErrorDictionaryViewModel> autopayErrorHandlerProvider;

  private final uq.Provider<FeatureFlags> featureFlagsProvider;

  private final uq.Provider<ConnectivityChecker> connectivityCheckerProvider;

  public ProfileModelFactory(uq.Provider<AccountNumberFormatter> accountNumberFormatProvider,
      uq.Provider<AutopayTracker> autopayAnalyticsProvider,
      uq.Provider<AutopayRepository> autopayRepositoryProvider,
      uq.Provider<ErrorDictionaryViewModel> autopayErrorHandlerProvider,
      uq.Provider<FeatureFlags> featureFlagsProvider,
      uq.Provider<ConnectivityChecker> connectivityCheckerProvider) {
    this.accountNumberFormatProvider = accountNumberFormatProvider;
    this.autopayAnalyticsProvider = autopayAnalyticsProvider;
    this.autopayRepositoryProvider = autopayRepositoryProvider;
    this.autopayErrorHandlerProvider = autopayErrorHandlerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
  }

  public static ProfileModelFactory create(
      uq.Provider<AccountNumberFormatter> accountNumberFormatProvider,
      uq.Provider<AutopayTracker> autopayAnalyticsProvider,
      uq.Provider<AutopayRepository> autopayRepositoryProvider,
      uq.Provider<ErrorDictionaryViewModel> autopayErrorHandlerProvider,
      uq.Provider<FeatureFlags> featureFlagsProvider,
      uq.Provider<ConnectivityChecker> connectivityCheckerProvider) {
    return new ProfileModelFactory(accountNumberFormatProvider, autopayAnalyticsProvider, autopayRepositoryProvider, autopayErrorHandlerProvider, featureFlagsProvider, connectivityCheckerProvider);
  }

  /**
   * The AutopayTracker arrives as accountPickerViewModel. The six types are distinct, so the
   * compiler rejects a swapped argument.
   */
  public static AutopaySelectorPresenter newInstance(AccountNumberFormatter accountNumberFormatter, AutopayTracker accountPickerViewModel, AutopayRepository autopayRepository, ErrorDictionaryViewModel errorDictionaryViewModel, FeatureFlags featureFlagViewModel, ConnectivityChecker connectivityCheckerViewModel) {
    return new AutopaySelectorPresenter(accountNumberFormatter, accountPickerViewModel, autopayRepository, errorDictionaryViewModel, featureFlagViewModel, connectivityCheckerViewModel);
  }

  @Override
  public AutopaySelectorPresenter get() {
    // A new presenter is created per call, with each provider called once, left to right.
    return newInstance(accountNumberFormatProvider.get(), autopayAnalyticsProvider.get(), autopayRepositoryProvider.get(), autopayErrorHandlerProvider.get(), featureFlagsProvider.get(), connectivityCheckerProvider.get());
  }
}
