/*
 * Supplies AutopaySetupEditPresenter objects from five providers, the same set and order
 * DetailModelFactory uses: repository, connectivity checker, AccountNumberValidator, tracker and
 * error dictionary. Providers are stored without being resolved. get draws one value from each and
 * passes them through newInstance to the constructor.
 */
package app.autopay;

import app.factory.plain.ErrorDictionaryViewModel;
import app.network.ConnectivityChecker;

import autopay2.AutopayRepository;

public final class StatusModelFactory implements dagger.internal.Factory<AutopaySetupEditPresenter> {
  private final javax.inject.Provider<AutopayRepository> autopayRepositoryProvider;

  private final javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider;

  /**
   * Provides the validator. PreferenceStoreFactory yields a new AccountNumberValidator on each
   * get, so if it backs this provider no two presenters share one.
   */
  private final javax.inject.Provider<AccountNumberValidator> autopayValidatorProvider;

  private final javax.inject.Provider<AutopayTracker> autopayAnalyticsProvider;

  private final javax.inject.Provider<ErrorDictionaryViewModel> autopayErrorHandlerProvider;

  public StatusModelFactory(javax.inject.Provider<AutopayRepository> autopayRepositoryProvider,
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

  /**
   * Static counterpart of the constructor, taking the providers in the same order.
   */
  public static StatusModelFactory create(javax.inject.Provider<AutopayRepository> autopayRepositoryProvider,
      javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider,
      javax.inject.Provider<AccountNumberValidator> autopayValidatorProvider,
      javax.inject.Provider<AutopayTracker> autopayAnalyticsProvider,
      javax.inject.Provider<ErrorDictionaryViewModel> autopayErrorHandlerProvider) {
    return new StatusModelFactory(autopayRepositoryProvider, connectivityCheckerProvider, autopayValidatorProvider, autopayAnalyticsProvider, autopayErrorHandlerProvider);
  }

  /**
   * Forwards all five arguments unchanged, in the AutopaySetupEditPresenter constructor's order.
   * Since every type differs, a wrong order fails to compile rather than misrouting a dependency.
   */
  public static AutopaySetupEditPresenter newInstance(AutopayRepository autopayRepository, ConnectivityChecker connectivityCheckerViewModel, AccountNumberValidator autopayCheckerViewModel, AutopayTracker accountPickerViewModel, ErrorDictionaryViewModel autopayErrorHandlerViewModel) {
    return new AutopaySetupEditPresenter(autopayRepository, connectivityCheckerViewModel, autopayCheckerViewModel, accountPickerViewModel, autopayErrorHandlerViewModel);
  }

  /**
   * Builds a separate presenter on each call; nothing from an earlier call is kept.
   */
  @Override
  public AutopaySetupEditPresenter get() {
    return newInstance(autopayRepositoryProvider.get(), connectivityCheckerProvider.get(), autopayValidatorProvider.get(), autopayAnalyticsProvider.get(), autopayErrorHandlerProvider.get());
  }
}
