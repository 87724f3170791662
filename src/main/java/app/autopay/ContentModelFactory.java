package app.autopay;

import app.factory.plain.ErrorDictionaryViewModel;
import app.network.ConnectivityChecker;

import autopay2.AutopayRepository;

/**
 * Supplies AutopayEditPresenter. Unlike StatusModelFactory it takes no AccountNumberValidator. The
 * AutopayTracker arrives as accountPickerViewModel.
 */
public final class ContentModelFactory implements mp.Factory<AutopayEditPresenter> {
  private final uq.Provider<AutopayRepository> autopayRepositoryProvider;

  private final uq.Provider<ConnectivityChecker> connectivityCheckerProvider;

  private final uq.Provider<AutopayTracker> autopayAnalyticsProvider;

  private final uq.Provider<ErrorDictionaryViewModel> autopayErrorHandlerProvider;

  public ContentModelFactory(uq.Provider<AutopayRepository> autopayRepositoryProvider,
      uq.Provider<ConnectivityChecker> connectivityCheckerProvider,
      uq.Provider<AutopayTracker> autopayAnalyticsProvider,
      uq.Provider<ErrorDictionaryViewModel> autopayErrorHandlerProvider) {
    this.autopayRepositoryProvider = autopayRepositoryProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.autopayAnalyticsProvider = autopayAnalyticsProvider;
    this.autopayErrorHandlerProvider = autopayErrorHandlerProvider;
  }

  public static ContentModelFactory create(uq.Provider<AutopayRepository> autopayRepositoryProvider,
      uq.Provider<ConnectivityChecker> connectivityCheckerProvider,
      uq.Provider<AutopayTracker> autopayAnalyticsProvider,
      uq.Provider<ErrorDictionaryViewModel> autopayErrorHandlerProvider) {
    return new ContentModelFactory(autopayRepositoryProvider, connectivityCheckerProvider, autopayAnalyticsProvider, autopayErrorHandlerProvider);
  }

  /**
   * Argument order matches the AutopayEditPresenter constructor. The four types differ, so a swap
   * fails to compile.
   */
  public static AutopayEditPresenter newInstance(AutopayRepository autopayRepository, ConnectivityChecker connectivityCheckerViewModel, AutopayTracker accountPickerViewModel, ErrorDictionaryViewModel autopayErrorHandlerViewModel) {
    return new AutopayEditPresenter(autopayRepository, connectivityCheckerViewModel, accountPickerViewModel, autopayErrorHandlerViewModel);
  }

  @Override
  public AutopayEditPresenter get() {
    // Creates one new presenter per call, with providers called left to right.
    return newInstance(autopayRepositoryProvider.get(), connectivityCheckerProvider.get(), autopayAnalyticsProvider.get(), autopayErrorHandlerProvider.get());
  }
}
