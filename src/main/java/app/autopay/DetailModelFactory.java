/*
 * Supplies AutopaySetupPresenter objects to the Dagger graph from five providers: repository,
 * connectivity checker, AccountNumberValidator, tracker and error dictionary. create wraps the
 * providers once. get then draws one value from each and passes them to newInstance, which can
 * also be called directly with ready-made dependencies.
 */
package app.autopay;

import app.factory.plain.ErrorDictionaryViewModel;
import app.network.ConnectivityChecker;

import autopay2.AutopayRepository;

public final class DetailModelFactory implements dagger.internal.Factory<AutopaySetupPresenter> {
  private final javax.inject.Provider<AutopayRepository> autopayRepositoryProvider;

  private final javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider;

  /**
   * PreferenceStoreFactory.get returns a new AccountNumberValidator each time. If that factory
   * backs this provider, every presenter gets its own validator.
   */
  private final javax.inject.Provider<AccountNumberValidator> autopayValidatorProvider;

  private final javax.inject.Provider<AutopayTracker> autopayAnalyticsProvider;

  private final javax.inject.Provider<ErrorDictionaryViewModel> autopayErrorHandlerProvider;

  public DetailModelFactory(javax.inject.Provider<AutopayRepository> autopayRepositoryProvider,
      javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider,
      javax.inject.Provider<AccountNumberValidator> autopayValidatorProvider,
      javax.inject.Provider<AutopayTracker> autopayAnalyticsProvider,
      javax.inject.Provider<ErrorDictionaryViewModel> autopayErrorHandlerProvider) {
    this.autopayRepositoryProvider = autopayRepositoryProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.autopayValidatorProvider = autopayValidatorProvider;
    this.autopayAnalyticsProvider = autopayAnalyticsProvider;
    this.autopayErrorHandlerProvider = autopayErrorHandlerProvider;
  }

  public static DetailModelFactory create(javax.inject.Provider<AutopayRepository> autopayRepositoryProvider,
      javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider,
      javax.inject.Provider<AccountNumberValidator> autopayValidatorProvider,
      javax.inject.Provider<AutopayTracker> autopayAnalyticsProvider,
      javax.inject.Provider<ErrorDictionaryViewModel> autopayErrorHandlerProvider) {
    return new DetailModelFactory(autopayRepositoryProvider, connectivityCheckerProvider, autopayValidatorProvider, autopayAnalyticsProvider, autopayErrorHandlerProvider);
  }

  /**
   * The order here must mirror the AutopaySetupPresenter constructor. Since all five types differ,
   * a mismatch shows up as a compile error rather than a misrouted dependency.
   */
  public static AutopaySetupPresenter newInstance(AutopayRepository autopayRepository, ConnectivityChecker connectivityCheckerViewModel, AccountNumberValidator autopayCheckerViewModel, AutopayTracker accountPickerViewModel, ErrorDictionaryViewModel autopayErrorHandlerViewModel) {
    return new AutopaySetupPresenter(autopayRepository, connectivityCheckerViewModel, autopayCheckerViewModel, accountPickerViewModel, autopayErrorHandlerViewModel);
  }

  /**
   * Creates a new presenter on each call, pulling the dependencies in declaration order.
   */
  @Override
  public AutopaySetupPresenter get() {
    return newInstance(autopayRepositoryProvider.get(), connectivityCheckerProvider.get(), autopayValidatorProvider.get(), autopayAnalyticsProvider.get(), autopayErrorHandlerProvider.get());
  }
}
