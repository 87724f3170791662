package app.autopay;

import app.network.ConnectivityChecker;
import app.storage.PreferenceStore;

import autopay2.AutopayRepository;

/**
 * Supplies AutopayLandingPresenter. persistentStorageProvider yields the PreferenceStore.
 */
public final class ResultModelFactory implements mp.Factory<AutopayLandingPresenter> {
  private final uq.Provider<AutopayRepository> autopayRepositoryProvider;

  private final uq.Provider<PreferenceStore> persistentStorageProvider;

  private final uq.Provider<ConnectivityChecker> connectivityCheckerProvider;

  public ResultModelFactory(uq.Provider<AutopayRepository> autopayRepositoryProvider,
      uq.Provider<PreferenceStore> persistentStorageProvider,
      uq.Provider<ConnectivityChecker> connectivityCheckerProvider) {
    this.autopayRepositoryProvider = autopayRepositoryProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
  }

  public static ResultModelFactory create(uq.Provider<AutopayRepository> autopayRepositoryProvider,
      uq.Provider<PreferenceStore> persistentStorageProvider,
      uq.Provider<ConnectivityChecker> connectivityCheckerProvider) {
    return new ResultModelFactory(autopayRepositoryProvider, persistentStorageProvider, connectivityCheckerProvider);
  }

  /**
   * The order is repository, preference store, then connectivity checker, as in the
   * AutopayLandingPresenter constructor.
   */
  public static AutopayLandingPresenter newInstance(AutopayRepository autopayRepository, PreferenceStore preferenceStore, ConnectivityChecker connectivityCheckerViewModel) {
    return new AutopayLandingPresenter(autopayRepository, preferenceStore, connectivityCheckerViewModel);
  }

  @Override
  public AutopayLandingPresenter get() {
    // A new presenter is created per call, with the three providers called left to right.
    return newInstance(autopayRepositoryProvider.get(), persistentStorageProvider.get(), connectivityCheckerProvider.get());
  }
}
