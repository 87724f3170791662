/*
 * Supplies PendingTransferPresenter instances for dependency injection from nine providers. These
 * are a repository, currency and account-number formatters, two date formats, account labels, two
 * analytics objects and feature flags. get() resolves every provider on each call and passes the
 * results to newInstance, so each call builds a fresh presenter. Whether its dependencies are
 * shared depends on their providers.
 */
package app.factory4;

import app.di.factory.TransferAnalytics;

import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.IsoDateFormat;
import app.format.LocalizedDateFormat;
import app.format.TransferAccountLabels;

import app.config3.FeatureFlags;

import app.transfer.send.PendingTransferRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactory implements Factory<PendingTransferPresenter> {
  private final Provider<PendingTransferRepository> repositoryProvider;

  private final Provider<CurrencyFormatter> configProvider;

  private final Provider<AccountNumberFormatter> sessionProvider;

  private final Provider<IsoDateFormat> clientProvider;

  private final Provider<LocalizedDateFormat> storeProvider;

  private final Provider<TransferAccountLabels> loggerProvider;

  private final Provider<TransferAnalytics> navigatorProvider;

  /**
   * Supplies the EditTransferAnalytics type that DataHolderFactory builds.
   */
  private final Provider<EditTransferAnalytics> dataHolderProvider;

  private final Provider<FeatureFlags> trackerProvider;

  public ViewModelFactory(Provider<PendingTransferRepository> repositoryProvider,
      Provider<CurrencyFormatter> configProvider, Provider<AccountNumberFormatter> sessionProvider,
      Provider<IsoDateFormat> clientProvider, Provider<LocalizedDateFormat> storeProvider,
      Provider<TransferAccountLabels> loggerProvider,
      Provider<TransferAnalytics> navigatorProvider,
      Provider<EditTransferAnalytics> dataHolderProvider,
      Provider<FeatureFlags> trackerProvider) {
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

  public static ViewModelFactory create(Provider<PendingTransferRepository> repositoryProvider,
      Provider<CurrencyFormatter> configProvider, Provider<AccountNumberFormatter> sessionProvider,
      Provider<IsoDateFormat> clientProvider, Provider<LocalizedDateFormat> storeProvider,
      Provider<TransferAccountLabels> loggerProvider,
      Provider<TransferAnalytics> navigatorProvider,
      Provider<EditTransferAnalytics> dataHolderProvider,
      Provider<FeatureFlags> trackerProvider) {
    // Static entry point that produces the same result as calling the constructor.
    return new ViewModelFactory(repositoryProvider, configProvider, sessionProvider, clientProvider, storeProvider, loggerProvider, navigatorProvider, dataHolderProvider, trackerProvider);
  }

  public static PendingTransferPresenter newInstance(PendingTransferRepository repository,
      CurrencyFormatter config, AccountNumberFormatter session, IsoDateFormat client,
      LocalizedDateFormat store, TransferAccountLabels logger, TransferAnalytics navigator,
      EditTransferAnalytics dataHolder, FeatureFlags tracker) {
    return new PendingTransferPresenter(repository, config, session, client, store, logger, navigator, dataHolder, tracker);
  }

  @Override
  public PendingTransferPresenter get() {
    // Every provider is queried on each call, in parameter order. For example, the
    // CurrencyFormatter comes from configProvider and the AccountNumberFormatter from
    // sessionProvider. All nine types are distinct, so swapping two arguments here would not
    // compile.
    return newInstance(repositoryProvider.get(), configProvider.get(), sessionProvider.get(), clientProvider.get(), storeProvider.get(), loggerProvider.get(), navigatorProvider.get(), dataHolderProvider.get(), trackerProvider.get());
  }
}
