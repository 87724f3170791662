package app.di.statements;

import app.errors6.ErrorDictionary;
import app.format.IsoDateFormat;
import app.network.ConnectivityChecker;
import app.storage.JsonCache;
import app.util.ResourceStringProvider;

import com.mivaria.nova.details.statements.StatementsPresenter;
import com.mivaria.nova.details.statements.network.StatementsRepository;

import mp.b_2;

import uq.a_2;

/**
 * Builds a new StatementsPresenter on every get(), calling all seven providers each time in
 * constructor order.
 */
public final class StatementsFactory implements b_2<StatementsPresenter> {
  /**
   * Field names do not describe the held types; this one holds the repository and
   * repositoryProvider holds the connectivity checker. Go by the type, not the name.
   */
  private final a_2<StatementsRepository> networkProvider;

  private final a_2<ConnectivityChecker> repositoryProvider;

  private final a_2<JsonCache> clockProvider;

  private final a_2<IsoDateFormat> schedulerProvider;

  private final a_2<ErrorDictionary> storeProvider;

  private final a_2<StatementsAnalytics> mapperProvider;

  private final a_2<ResourceStringProvider> resourceProvider;

  public StatementsFactory(a_2<StatementsRepository> networkProvider,
      a_2<ConnectivityChecker> repositoryProvider, a_2<JsonCache> clockProvider,
      a_2<IsoDateFormat> schedulerProvider, a_2<ErrorDictionary> storeProvider,
      a_2<StatementsAnalytics> mapperProvider,
      a_2<ResourceStringProvider> resourceProvider) {
    this.networkProvider = networkProvider;
    this.repositoryProvider = repositoryProvider;
    this.clockProvider = clockProvider;
    this.schedulerProvider = schedulerProvider;
    this.storeProvider = storeProvider;
    this.mapperProvider = mapperProvider;
    this.resourceProvider = resourceProvider;
  }

  public static StatementsFactory create(
      a_2<StatementsRepository> networkProvider,
      a_2<ConnectivityChecker> repositoryProvider, a_2<JsonCache> clockProvider,
      a_2<IsoDateFormat> schedulerProvider, a_2<ErrorDictionary> storeProvider,
      a_2<StatementsAnalytics> mapperProvider,
      a_2<ResourceStringProvider> resourceProvider) {
    return new StatementsFactory(networkProvider, repositoryProvider, clockProvider, schedulerProvider, storeProvider, mapperProvider, resourceProvider);
  }

  public static StatementsPresenter newInstance(StatementsRepository network,
      ConnectivityChecker repository, JsonCache clock, IsoDateFormat scheduler,
      ErrorDictionary store, StatementsAnalytics mapper, ResourceStringProvider resource) {
    // Arguments are positional and must follow the StatementsPresenter constructor: repository,
    // connectivity checker, cache, date format, error dictionary, analytics, strings. Every type
    // is distinct, so the compiler catches a swap.
    return new StatementsPresenter(network, repository, clock, scheduler, store, mapper, resource);
  }

  @Override
  public StatementsPresenter get() {
    return newInstance(networkProvider.get(), repositoryProvider.get(), clockProvider.get(), schedulerProvider.get(), storeProvider.get(), mapperProvider.get(), resourceProvider.get());
  }
}
