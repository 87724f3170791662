package app.autopay;

import app.factory.plain.ErrorDictionaryViewModel;
import app.network.ConnectivityChecker;

import autopay2.AutopayRepository;

/**
 * Supplies AutopaySetupEditPresenter. The AccountNumberValidator arrives as
 * autopayCheckerViewModel, and the AutopayTracker arrives as accountPickerViewModel.
 */
public final class StatusModelFactory implements mp.Factory<AutopaySetupEditPresenter> {
  private final uq.Provider<AutopayRepository> autopayRepositoryProvider;

  private final uq.Provider<ConnectivityChecker> connectivityCheckerProvider;

  private final uq.Provider<AccountNumberValidator> autopayValidatorProvider;

  private final uq.Provider<AutopayTracker> autopayAnalyticsProvider;

  private final uq.Provider<ErrorDictionaryViewModel> autopayErrorHandlerProvider;

  public StatusModelFactory(uq.Provider<AutopayRepository> autopayRepositoryProvider,
      uq.Provider<ConnectivityChecker> connectivityCheckerProvider,
      uq.Provider<AccountNumberValidator> autopayValidatorProvider,
      uq.Provider<AutopayTracker> autopayAnalyticsProvider,
      uq.Provider<ErrorDictionaryViewModel> autopayErrorHandlerProvider) {
    this.autopayRepositoryProvider = autopayRepositoryProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.autopayValidatorProvider = autopayValidatorProvider;
    this.autopayAnalyticsProvider = autopayAnalyticsProvider;
    this.autopayErrorHandlerProvider = autopayErrorHandlerProvider;
  }

  public static StatusModelFactory create(uq.Provider<AutopayRepository> autopayRepositoryProvider,
      uq.Provider<ConnectivityChecker> connectivityCheckerProvider,
      uq.Provider<AccountNumberValidator> autopayValidatorProvider,
      uq.Provider<AutopayTracker> autopayAnalyticsProvider,
      uq.Provider<ErrorDictionaryViewModel> autopayErrorHandlerProvider) {
    return new StatusModelFactory(autopayRepositoryProvider, connectivityCheckerProvider, autopayValidatorProvider, autopayAnalyticsProvider, autopayErrorHandlerProvider);
  }

  /**
   * Takes the same five types in the same order as DetailModelFactory; only the presenter class
   * differs. The types are distinct, so a swap fails to compile.
   */
  public static AutopaySetupEditPresenter newInstance(AutopayRepository autopayRepository, ConnectivityChecker connectivityCheckerViewModel, AccountNumberValidator autopayCheckerViewModel, AutopayTracker accountPickerViewModel, ErrorDictionaryViewModel autopayErrorHandlerViewModel) {
    return new AutopaySetupEditPresenter(autopayRepository, connectivityCheckerViewModel, autopayCheckerViewModel, accountPickerViewModel, autopayErrorHandlerViewModel);
  }

  @Override
  public AutopaySetupEditPresenter get() {
    // Each provider is called once, left to right, for every new presenter.
    return newInstance(autopayRepositoryProvider.get(), connectivityCheckerProvider.get(), autopayValidatorProvider.get(), autopayAnalyticsProvider.get(), autopayErrorHandlerProvider.get());
  }
}
