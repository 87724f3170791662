/*
 * Supplies StatementsPresenter instances by holding seven providers and resolving them only inside
 * get(), never earlier. get() calls each provider once, in field order, and passes the results by
 * position to newInstance(), which calls the StatementsPresenter constructor. The
 * StatementsAnalytics input is the type DetailsModelFactory builds. Each call gives a new
 * presenter.
 */
package app.di.statements;

import app.errors6.ErrorDictionary;
import app.format.IsoDateFormat;
import app.network.ConnectivityChecker;
import app.storage.JsonCache;
import app.util.ResourceStringProvider;

import com.mivaria.nova.details.statements.StatementsPresenter;
import com.mivaria.nova.details.statements.network.StatementsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Field names do not match the types they supply: networkProvider yields a StatementsRepository,
 * clockProvider a JsonCache, and schedulerProvider an IsoDateFormat. Wire these by type and
 * position.
 */
public final class StatementsFactory implements Factory<StatementsPresenter> {
  private final Provider<StatementsRepository> networkProvider;

  private final Provider<ConnectivityChecker> repositoryProvider;

  private final Provider<JsonCache> clockProvider;

  private final Provider<IsoDateFormat> schedulerProvider;

  private final Provider<ErrorDictionary> storeProvider;

  private final Provider<StatementsAnalytics> mapperProvider;

  private final Provider<ResourceStringProvider> resourceProvider;

  public StatementsFactory(Provider<StatementsRepository> networkProvider,
      Provider<ConnectivityChecker> repositoryProvider, Provider<JsonCache> clockProvider,
      Provider<IsoDateFormat> schedulerProvider, Provider<ErrorDictionary> storeProvider,
      Provider<StatementsAnalytics> mapperProvider,
      Provider<ResourceStringProvider> resourceProvider) {
    this.networkProvider = networkProvider;
    this.repositoryProvider = repositoryProvider;
    this.clockProvider = clockProvider;
    this.schedulerProvider = schedulerProvider;
    this.storeProvider = storeProvider;
    this.mapperProvider = mapperProvider;
    this.resourceProvider = resourceProvider;
  }

  public static StatementsFactory create(
      Provider<StatementsRepository> networkProvider,
      Provider<ConnectivityChecker> repositoryProvider, Provider<JsonCache> clockProvider,
      Provider<IsoDateFormat> schedulerProvider, Provider<ErrorDictionary> storeProvider,
      Provider<StatementsAnalytics> mapperProvider,
      Provider<ResourceStringProvider> resourceProvider) {
    return new StatementsFactory(networkProvider, repositoryProvider, clockProvider, schedulerProvider, storeProvider, mapperProvider, resourceProvider);
  }

  /**
   * Constructs a StatementsPresenter from values already resolved, without touching any provider.
   * Its parameter order must stay aligned with the presenter constructor and with the call in
   * get().
   */
  public static StatementsPresenter newInstance(StatementsRepository network,
      ConnectivityChecker repository, JsonCache clock, IsoDateFormat scheduler,
      ErrorDictionary store, StatementsAnalytics mapper, ResourceStringProvider resource) {
    return new StatementsPresenter(network, repository, clock, scheduler, store, mapper, resource);
  }

  @Override
  public StatementsPresenter get() {
    // If a provider throws, the later ones are not called and no presenter is returned; a null
    // provider fails here, not when the factory is built.
    return newInstance(networkProvider.get(), repositoryProvider.get(), clockProvider.get(), schedulerProvider.get(), storeProvider.get(), mapperProvider.get(), resourceProvider.get());
  }
}
