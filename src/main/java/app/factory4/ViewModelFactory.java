package app.factory4;

import app.di.factory.TransferAnalytics;

import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.IsoDateFormat;
import app.format.LocalizedDateFormat;
import app.format.TransferAccountLabels;

import app.config3.FeatureFlags;

import app.transfer.send.PendingTransferRepository;

import mp.b_2;

import uq.a_2;

/**
 * Each get() builds a fresh PendingTransferPresenter from one value per field, and no instance is
 * reused between calls.
 */
public final class ViewModelFactory implements b_2<PendingTransferPresenter> {
  private final a_2<PendingTransferRepository> repositoryProvider;

  /**
   * Field names do not match their types. configProvider carries CurrencyFormatter and
   * trackerProvider carries FeatureFlags, so pair them by type when editing.
   */
  private final a_2<CurrencyFormatter> configProvider;

  private final a_2<AccountNumberFormatter> sessionProvider;

  private final a_2<IsoDateFormat> clientProvider;

  private final a_2<LocalizedDateFormat> storeProvider;

  private final a_2<TransferAccountLabels> loggerProvider;

  private final a_2<TransferAnalytics> navigatorProvider;

  private final a_2<EditTransferAnalytics> dataHolderProvider;

  private final a_2<FeatureFlags> trackerProvider;

  public ViewModelFactory(a_2<PendingTransferRepository> repositoryProvider,
      a_2<CurrencyFormatter> configProvider, a_2<AccountNumberFormatter> sessionProvider,
      a_2<IsoDateFormat> clientProvider, a_2<LocalizedDateFormat> storeProvider,
      a_2<TransferAccountLabels> loggerProvider,
      a_2<TransferAnalytics> navigatorProvider,
      a_2<EditTransferAnalytics> dataHolderProvider,
      a_2<FeatureFlags> trackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
    this.storeProvider = storeProvider;
    this.loggerProvider = loggerProvider;
    this.navigatorProvider = navigatorProvider;
    this.dataHolderProvider = dataHolderProvider;
    this.trackerProvider = trackerProvider;
  }

  public static ViewModelFactory create(a_2<PendingTransferRepository> repositoryProvider,
      a_2<CurrencyFormatter> configProvider, a_2<AccountNumberFormatter> sessionProvider,
      a_2<IsoDateFormat> clientProvider, a_2<LocalizedDateFormat> storeProvider,
      a_2<TransferAccountLabels> loggerProvider,
      a_2<TransferAnalytics> navigatorProvider,
      a_2<EditTransferAnalytics> dataHolderProvider,
      a_2<FeatureFlags> trackerProvider) {
    return new ViewModelFactory(repositoryProvider, configProvider, sessionProvider, clientProvider, storeProvider, loggerProvider, navigatorProvider, dataHolderProvider, trackerProvider);
  }

  /**
   * Arguments are passed by position into the PendingTransferPresenter constructor, so reordering
   * any of the nine changes which collaborator lands where.
   */
  public static PendingTransferPresenter newInstance(PendingTransferRepository repository,
      CurrencyFormatter config, AccountNumberFormatter session, IsoDateFormat client,
      LocalizedDateFormat store, TransferAccountLabels logger, TransferAnalytics navigator,
      EditTransferAnalytics dataHolder, FeatureFlags tracker) {
    return new PendingTransferPresenter(repository, config, session, client, store, logger, navigator, dataHolder, tracker);
  }

  @Override
  public PendingTransferPresenter get() {
    // Every source is read once per call, left to right, even if the presenter never uses a value.
    return newInstance(repositoryProvider.get(), configProvider.get(), sessionProvider.get(), clientProvider.get(), storeProvider.get(), loggerProvider.get(), navigatorProvider.get(), dataHolderProvider.get(), trackerProvider.get());
  }
}
