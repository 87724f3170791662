/*
 * Builds AutopayLandingPresenter objects from three providers: repository, PreferenceStore and
 * connectivity checker. create stores the providers. get resolves them on each call and passes the
 * results through newInstance to the presenter constructor.
 */
package app.autopay;

import app.network.ConnectivityChecker;
import app.preferences.PreferenceStore;

import autopay2.AutopayRepository;

public final class ResultModelFactory implements dagger.internal.Factory<AutopayLandingPresenter> {
  private final javax.inject.Provider<AutopayRepository> autopayRepositoryProvider;

  /**
   * Supplies the PreferenceStore handed to the presenter; no other factory in this package passes
   * one.
   */
  private final javax.inject.Provider<PreferenceStore> persistentStorageProvider;

  private final javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider;

  public ResultModelFactory(javax.inject.Provider<AutopayRepository> autopayRepositoryProvider,
      javax.inject.Provider<PreferenceStore> persistentStorageProvider,
      javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider) {
    this.autopayRepositoryProvider = autopayRepositoryProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
  }

  public static ResultModelFactory create(javax.inject.Provider<AutopayRepository> autopayRepositoryProvider,
      javax.inject.Provider<PreferenceStore> persistentStorageProvider,
      javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider) {
    return new ResultModelFactory(autopayRepositoryProvider, persistentStorageProvider, connectivityCheckerProvider);
  }

  /**
   * Direct construction path for callers that already hold the three dependencies.
   */
  public static AutopayLandingPresenter newInstance(AutopayRepository autopayRepository, PreferenceStore preferenceStore, ConnectivityChecker connectivityCheckerViewModel) {
    return new AutopayLandingPresenter(autopayRepository, preferenceStore, connectivityCheckerViewModel);
  }

  /**
   * Returns a new presenter on every call; the three providers are resolved in the constructor's
   * argument order.
   */
  @Override
  public AutopayLandingPresenter get() {
    return newInstance(autopayRepositoryProvider.get(), persistentStorageProvider.get(), connectivityCheckerProvider.get());
  }
}
