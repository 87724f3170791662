/*
 * Dagger factory for PendingTransfersPresenter2, which needs a PendingTransferRepository,
 * JsonCache, TransferAccountsResolver, ConnectivityChecker, EditTransferAnalytics, IsoDateFormat
 * and LocalizedDateFormat. get() reads each of the seven providers once and hands the values to
 * the static provideService. provideService calls ServiceModule.createPendingTransfersPresenter2
 * and rejects a null result with NullPointerException. create is a static wrapper around the
 * constructor, and no presenter is kept between calls.
 */
package app.di;

import app.factory4.EditTransferAnalytics;
import app.factory4.PendingTransfersPresenter2;
import app.format.IsoDateFormat;
import app.format.LocalizedDateFormat;
import app.network.ConnectivityChecker;
import app.storage.JsonCache;
import app.transfer.model.TransferAccountsResolver;
import app.transfer.send.PendingTransferRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceProvider implements Factory<PendingTransfersPresenter2> {
  private final ServiceModule module;

  /**
   * sessionProvider supplies the PendingTransferRepository, which is the first argument passed to
   * createPendingTransfersPresenter2.
   */
  private final Provider<PendingTransferRepository> sessionProvider;

  private final Provider<JsonCache> settingsProvider;

  private final Provider<TransferAccountsResolver> balanceProvider;

  private final Provider<ConnectivityChecker> profileProvider;

  private final Provider<EditTransferAnalytics> userProvider;

  /**
   * limitsProvider and featuresProvider supply the two date formats, IsoDateFormat and
   * LocalizedDateFormat, which are passed last and in that order.
   */
  private final Provider<IsoDateFormat> limitsProvider;

  private final Provider<LocalizedDateFormat> featuresProvider;

  /**
   * The module is kept directly rather than through a Provider, so every get() calls the same
   * ServiceModule instance.
   */
  public ServiceProvider(
      ServiceModule module,
      Provider<PendingTransferRepository> sessionProvider,
      Provider<JsonCache> settingsProvider,
      Provider<TransferAccountsResolver> balanceProvider,
      Provider<ConnectivityChecker> profileProvider,
      Provider<EditTransferAnalytics> userProvider,
      Provider<IsoDateFormat> limitsProvider,
      Provider<LocalizedDateFormat> featuresProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.balanceProvider = balanceProvider;
    this.profileProvider = profileProvider;
    this.userProvider = userProvider;
    this.limitsProvider = limitsProvider;
    this.featuresProvider = featuresProvider;
  }

  public static ServiceProvider create(
      ServiceModule module,
      Provider<PendingTransferRepository> sessionProvider,
      Provider<JsonCache> settingsProvider,
      Provider<TransferAccountsResolver> balanceProvider,
      Provider<ConnectivityChecker> profileProvider,
      Provider<EditTransferAnalytics> userProvider,
      Provider<IsoDateFormat> limitsProvider,
      Provider<LocalizedDateFormat> featuresProvider) {
    return new ServiceProvider(module, sessionProvider, settingsProvider, balanceProvider, profileProvider, userProvider, limitsProvider, featuresProvider);
  }

  public static PendingTransfersPresenter2 provideService(
      ServiceModule instance,
      PendingTransferRepository session,
      JsonCache settings,
      TransferAccountsResolver balance,
      ConnectivityChecker profile,
      EditTransferAnalytics user,
      IsoDateFormat limits,
      LocalizedDateFormat features) {
    // Argument order must match the parameter order of createPendingTransfersPresenter2; the result
    // passes through Preconditions.e before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.createPendingTransfersPresenter2(session, settings, balance, profile, user, limits, features));
  }

  @Override
  public PendingTransfersPresenter2 get() {
    // Provider lookups happen in argument order; if any provider throws, no presenter is created.
    return provideService(module, sessionProvider.get(), settingsProvider.get(), balanceProvider.get(), profileProvider.get(), userProvider.get(), limitsProvider.get(), featuresProvider.get());
  }
}
