/*
 * Builds SlicePlanOptionsPresenter objects from eight providers, from the SliceRepository through
 * to the string resources. get() resolves each provider once per call, in declaration order, and
 * newInstance passes the results unchanged to the presenter constructor. Every call returns a new
 * presenter whose dependencies are fresh or shared as each provider decides.
 */
package app.slice2;

import app.accounts3.SliceAnalyticsTracker;
import app.config3.FeatureFlags;
import app.di.mapper.SliceRepository;
import app.errors3.ErrorViewModel;
import app.errors6.ErrorDictionary;
import app.format.CurrencyFormatter;
import app.network.ConnectivityChecker;
import app.util.ResourceStringProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SummaryFactory implements Factory<SlicePlanOptionsPresenter> {
  private final Provider<SliceRepository> clientProvider;

  private final Provider<CurrencyFormatter> repositoryProvider;

  private final Provider<SliceAnalyticsTracker> mapperProvider;

  /**
   * This ErrorViewModel is the app.errors3 type, distinct from the app.errors one ScreenFactory
   * injects, so the two cannot stand in for each other.
   */
  private final Provider<ErrorViewModel> strategyProvider;

  private final Provider<ErrorDictionary> tokenProvider;

  private final Provider<ConnectivityChecker> cacheProvider;

  private final Provider<FeatureFlags> routerProvider;

  private final Provider<ResourceStringProvider> configProvider;

  /**
   * Stores the providers only; none is called or null-checked until get().
   */
  public SummaryFactory(Provider<SliceRepository> clientProvider,
      Provider<CurrencyFormatter> repositoryProvider,
      Provider<SliceAnalyticsTracker> mapperProvider, Provider<ErrorViewModel> strategyProvider,
      Provider<ErrorDictionary> tokenProvider, Provider<ConnectivityChecker> cacheProvider,
      Provider<FeatureFlags> routerProvider, Provider<ResourceStringProvider> configProvider) {
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
    this.strategyProvider = strategyProvider;
    this.tokenProvider = tokenProvider;
    this.cacheProvider = cacheProvider;
    this.routerProvider = routerProvider;
    this.configProvider = configProvider;
  }

  public static SummaryFactory create(Provider<SliceRepository> clientProvider,
      Provider<CurrencyFormatter> repositoryProvider,
      Provider<SliceAnalyticsTracker> mapperProvider, Provider<ErrorViewModel> strategyProvider,
      Provider<ErrorDictionary> tokenProvider, Provider<ConnectivityChecker> cacheProvider,
      Provider<FeatureFlags> routerProvider, Provider<ResourceStringProvider> configProvider) {
    return new SummaryFactory(clientProvider, repositoryProvider, mapperProvider, strategyProvider, tokenProvider, cacheProvider, routerProvider, configProvider);
  }

  /**
   * Builds the presenter directly from resolved dependencies, passed in the same order as the
   * presenter constructor.
   */
  public static SlicePlanOptionsPresenter newInstance(SliceRepository sliceRepository,
      CurrencyFormatter currencyFormatter, SliceAnalyticsTracker sliceAnalyticsTracker,
      ErrorViewModel errorViewModel, ErrorDictionary errorDictionary,
      ConnectivityChecker connectivityChecker, FeatureFlags featureFlags,
      ResourceStringProvider resourceStringProvider) {
    return new SlicePlanOptionsPresenter(sliceRepository, currencyFormatter, sliceAnalyticsTracker, errorViewModel, errorDictionary, connectivityChecker, featureFlags, resourceStringProvider);
  }

  /**
   * A provider that throws stops the build before the later providers run; the eight distinct
   * parameter types turn an out-of-order argument into a compile error.
   */
  @Override
  public SlicePlanOptionsPresenter get() {
    return newInstance(clientProvider.get(), repositoryProvider.get(), mapperProvider.get(), strategyProvider.get(), tokenProvider.get(), cacheProvider.get(), routerProvider.get(), configProvider.get());
  }
}
