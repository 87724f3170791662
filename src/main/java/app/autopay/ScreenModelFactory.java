/*
 * Produces AutopaySetupPresenter2 objects for the Dagger graph. It keeps seven providers
 * (repository, tracker, connectivity checker, account number formatter, error dictionary, string
 * resources and feature flags) and touches none of them at construction. get resolves all of them
 * on each call before passing the values to newInstance. Callers that already hold the seven
 * objects can call newInstance directly.
 */
package app.autopay;

import app.config3.FeatureFlags;
import app.factory.plain.ErrorDictionaryViewModel;
import app.format.AccountNumberFormatter;
import app.network.ConnectivityChecker;
import app.util.ResourceStringProvider;

import autopay2.AutopayRepository;

public final class ScreenModelFactory implements dagger.internal.Factory<AutopaySetupPresenter2> {
  private final javax.inject.Provider<AutopayRepository> autopayRepositoryProvider;

  private final javax.inject.Provider<AutopayTracker> autopayAnalyticsProvider;

  private final javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider;

  private final javax.inject.Provider<AccountNumberFormatter> accountNumberFormatProvider;

  private final javax.inject.Provider<ErrorDictionaryViewModel> autopayErrorHandlerProvider;

  /**
   * Its value reaches the presenter as the sixth constructor argument.
   */
  private final javax.inject.Provider<ResourceStringProvider> stringResourceProviderProvider;

  /**
   * Feature flags come last in every signature here. That position must stay the same in the
   * constructor, create and newInstance, because get passes values purely by position.
   */
  private final javax.inject.Provider<FeatureFlags> featureFlagsProvider;

  public ScreenModelFactory(javax.inject.Provider<AutopayRepository> autopayRepositoryProvider,
      javax.inject.Provider<AutopayTracker> autopayAnalyticsProvider,
      javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider,
      javax.inject.Provider<AccountNumberFormatter> accountNumberFormatProvider,
      javax.inject.Provider<ErrorDictionaryViewModel> autopayErrorHandlerProvider,
      javax.inject.Provider<ResourceStringProvider> stringResourceProviderProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    this.autopayRepositoryProvider = autopayRepositoryProvider;
    this.autopayAnalyticsProvider = autopayAnalyticsProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.accountNumberFormatProvider = accountNumberFormatProvider;
    this.autopayErrorHandlerProvider = autopayErrorHandlerProvider;
    this.stringResourceProviderProvider = stringResourceProviderProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  /**
   * Returns a fresh factory wrapping the given providers. The factory holds no per-presenter
   * state, so it can serve any number of get calls.
   */
  public static ScreenModelFactory create(javax.inject.Provider<AutopayRepository> autopayRepositoryProvider,
      javax.inject.Provider<AutopayTracker> autopayAnalyticsProvider,
      javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider,
      javax.inject.Provider<AccountNumberFormatter> accountNumberFormatProvider,
      javax.inject.Provider<ErrorDictionaryViewModel> autopayErrorHandlerProvider,
      javax.inject.Provider<ResourceStringProvider> stringResourceProviderProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    return new ScreenModelFactory(autopayRepositoryProvider, autopayAnalyticsProvider, connectivityCheckerProvider, accountNumberFormatProvider, autopayErrorHandlerProvider, stringResourceProviderProvider, featureFlagsProvider);
  }

  /**
   * Order differs from ReportModelFactory: the repository comes first and the string provider
   * sixth, mirroring the AutopaySetupPresenter2 constructor.
   */
  public static AutopaySetupPresenter2 newInstance(AutopayRepository autopayRepository, AutopayTracker accountPickerViewModel, ConnectivityChecker connectivityCheckerViewModel, AccountNumberFormatter accountNumberFormatter, ErrorDictionaryViewModel errorDictionaryViewModel, ResourceStringProvider configurationViewModel, FeatureFlags featureFlagViewModel) {
    return new AutopaySetupPresenter2(autopayRepository, accountPickerViewModel, connectivityCheckerViewModel, accountNumberFormatter, errorDictionaryViewModel, configurationViewModel, featureFlagViewModel);
  }

  /**
   * Each call resolves every provider and constructs a new presenter. Two presenters from one
   * factory share a dependency only if its provider returns the same object.
   */
  @Override
  public AutopaySetupPresenter2 get() {
    return newInstance(autopayRepositoryProvider.get(), autopayAnalyticsProvider.get(), connectivityCheckerProvider.get(), accountNumberFormatProvider.get(), autopayErrorHandlerProvider.get(), stringResourceProviderProvider.get(), featureFlagsProvider.get());
  }
}
