/*
 * Builds AutopayEditPresenter objects for the Dagger graph from four providers: repository,
 * connectivity checker, tracker and error dictionary. The constructor and create only store the
 * providers. get draws one value from each provider and passes them through newInstance to the
 * presenter constructor. Callers that already hold the four dependencies can call newInstance
 * directly.
 */
package app.autopay;

import app.factory.plain.ErrorDictionaryViewModel;
import app.network.ConnectivityChecker;

import autopay2.AutopayRepository;

public final class ContentModelFactory implements dagger.internal.Factory<AutopayEditPresenter> {
  /**
   * Each provider is asked for a value on every get call. Whether the repository, checker, tracker
   * and error dictionary are shared or fresh therefore depends on how the providers were bound,
   * not on this class.
   */
  private final javax.inject.Provider<AutopayRepository> autopayRepositoryProvider;

  private final javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider;

  private final javax.inject.Provider<AutopayTracker> autopayAnalyticsProvider;

  private final javax.inject.Provider<ErrorDictionaryViewModel> autopayErrorHandlerProvider;

  public ContentModelFactory(javax.inject.Provider<AutopayRepository> autopayRepositoryProvider,
      javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider,
      javax.inject.Provider<AutopayTracker> autopayAnalyticsProvider,
      javax.inject.Provider<ErrorDictionaryViewModel> autopayErrorHandlerProvider) {
    this.autopayRepositoryProvider = autopayRepositoryProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.autopayAnalyticsProvider = autopayAnalyticsProvider;
    this.autopayErrorHandlerProvider = autopayErrorHandlerProvider;
  }

  public static ContentModelFactory create(javax.inject.Provider<AutopayRepository> autopayRepositoryProvider,
      javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider,
      javax.inject.Provider<AutopayTracker> autopayAnalyticsProvider,
      javax.inject.Provider<ErrorDictionaryViewModel> autopayErrorHandlerProvider) {
    return new ContentModelFactory(autopayRepositoryProvider, connectivityCheckerProvider, autopayAnalyticsProvider, autopayErrorHandlerProvider);
  }

  /**
   * Passes its four arguments straight through, in the order the AutopayEditPresenter constructor
   * takes them.
   */
  public static AutopayEditPresenter newInstance(AutopayRepository autopayRepository, ConnectivityChecker connectivityCheckerViewModel, AutopayTracker accountPickerViewModel, ErrorDictionaryViewModel autopayErrorHandlerViewModel) {
    return new AutopayEditPresenter(autopayRepository, connectivityCheckerViewModel, accountPickerViewModel, autopayErrorHandlerViewModel);
  }

  /**
   * Resolves the providers left to right and returns a new presenter on every call; nothing is
   * cached here.
   */
  @Override
  public AutopayEditPresenter get() {
    return newInstance(autopayRepositoryProvider.get(), connectivityCheckerProvider.get(), autopayAnalyticsProvider.get(), autopayErrorHandlerProvider.get());
  }
}
