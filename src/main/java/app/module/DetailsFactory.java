/*
 * Builds SlicePlanCancellationPresenter objects for Dagger from seven providers stored in final
 * fields at construction. get() reads one value from each provider and forwards them to
 * newInstance(), in the same order as the constructor parameters, and newInstance() calls the
 * presenter constructor. create() just wraps the constructor. A caller can use newInstance() to
 * assemble a presenter from ready-made dependencies without providers.
 */
package app.module;

import app.accounts3.SliceAnalyticsTracker;

import app.config3.FeatureFlags;

import app.di.mapper.SliceRepository;

import app.errors3.ErrorViewModel;

import app.errors6.ErrorDictionary;

import app.network.ConnectivityChecker;

import app.util.ResourceStringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailsFactory implements Factory<SlicePlanCancellationPresenter> {
  private final Provider<SliceRepository> repositoryProvider;

  private final Provider<SliceAnalyticsTracker> clientProvider;

  private final Provider<ErrorViewModel> mapperProvider;

  private final Provider<ErrorDictionary> settingsProvider;

  private final Provider<ConnectivityChecker> formatterProvider;

  private final Provider<ResourceStringProvider> contextProvider;

  private final Provider<FeatureFlags> sessionProvider;

  public DetailsFactory(Provider<SliceRepository> repositoryProvider,
      Provider<SliceAnalyticsTracker> clientProvider, Provider<ErrorViewModel> mapperProvider,
      Provider<ErrorDictionary> settingsProvider,
      Provider<ConnectivityChecker> formatterProvider,
      Provider<ResourceStringProvider> contextProvider, Provider<FeatureFlags> sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.clientProvider = clientProvider;
    this.mapperProvider = mapperProvider;
    this.settingsProvider = settingsProvider;
    this.formatterProvider = formatterProvider;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SlicePlanCancellationPresenter get() {
    // A new presenter is built on every call, and whether the seven dependencies are fresh or
    // shared comes from how each provider is scoped; each argument has a distinct type, so the
    // compiler rejects any reordering.
    return newInstance(repositoryProvider.get(), clientProvider.get(), mapperProvider.get(), settingsProvider.get(), formatterProvider.get(), contextProvider.get(), sessionProvider.get());
  }

  public static DetailsFactory create(Provider<SliceRepository> repositoryProvider,
      Provider<SliceAnalyticsTracker> clientProvider, Provider<ErrorViewModel> mapperProvider,
      Provider<ErrorDictionary> settingsProvider,
      Provider<ConnectivityChecker> formatterProvider,
      Provider<ResourceStringProvider> contextProvider, Provider<FeatureFlags> sessionProvider) {
    return new DetailsFactory(repositoryProvider, clientProvider, mapperProvider, settingsProvider, formatterProvider, contextProvider, sessionProvider);
  }

  /**
   * Parameter names follow the provider fields rather than the types, so match arguments by type
   * when calling this directly.
   */
  public static SlicePlanCancellationPresenter newInstance(SliceRepository repository,
      SliceAnalyticsTracker client, ErrorViewModel mapper, ErrorDictionary settings,
      ConnectivityChecker formatter, ResourceStringProvider context, FeatureFlags session) {
    return new SlicePlanCancellationPresenter(repository, client, mapper, settings, formatter, context, session);
  }
}
