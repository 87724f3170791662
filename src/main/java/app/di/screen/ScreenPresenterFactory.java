package app.di.screen;

import app.dmm.DmmAnalyticsTracker;

import app.dmm.DmmErrorHandler;

import app.dmm.DmmOptInCoordinator;

import app.mimevan.ZalroNoStore;

import app.mimevan.InsightsPrefetchStore;

import app.di.network.ManageServicesSectionBuilder;

import app.caltevio.insights.DmmCalteVioNavigator;

import app.caltevio.insights.InsightsLoader;

import app.config3.FeatureFlags;

import app.contacts.support.HtmlTextFormatter;

import app.errors6.ErrorDictionary;

import app.factory.context.FlagChecker;

import app.insights.InsightsTracker;

import account.prefetch.InsightsRepository;

import app.util.ResourceStringProvider;

import mp.b_2;

import uq.a_2;

/**
 * Builds the DmmOptInPresenter of this package from sixteen dependencies. None of the field or
 * parameter names match their types; mapsSdkProvider, for instance, supplies an InsightsLoader.
 * Always go by the declared type.
 */
public final class ScreenPresenterFactory implements b_2<DmmOptInPresenter> {
  private final a_2<ManageServicesSectionBuilder> clientInfoStoreProvider;

  private final a_2<ErrorDictionary> cacheManagerProvider;

  private final a_2<HtmlTextFormatter> clockProvider;

  private final a_2<ResourceStringProvider> analyticsTrackerProvider;

  /**
   * This is app.dmm.DmmOptInPresenter, a different class from the DmmOptInPresenter this factory
   * returns. It must stay fully qualified, because an import would clash with the same-named class
   * in this package.
   */
  private final a_2<app.dmm.DmmOptInPresenter> mapperProvider;

  private final a_2<DmmAnalyticsTracker> resourceProvider;

  private final a_2<DmmOptInCoordinator> storeProvider;

  private final a_2<DmmErrorHandler> repositoryProvider;

  private final a_2<InsightsLoader> mapsSdkProvider;

  private final a_2<InsightsPrefetchStore> loggerProvider;

  private final a_2<ZalroNoStore> eventValidatorProvider;

  private final a_2<DmmCalteVioNavigator> formatterProvider;

  private final a_2<FeatureFlags> errorManagerProvider;

  private final a_2<FlagChecker> managerProvider;

  private final a_2<InsightsTracker> parserProvider;

  private final a_2<InsightsRepository> formValidatorProvider;

  public ScreenPresenterFactory(a_2<ManageServicesSectionBuilder> clientInfoStoreProvider,
      a_2<ErrorDictionary> cacheManagerProvider, a_2<HtmlTextFormatter> clockProvider,
      a_2<ResourceStringProvider> analyticsTrackerProvider,
      a_2<app.dmm.DmmOptInPresenter> mapperProvider,
      a_2<DmmAnalyticsTracker> resourceProvider,
      a_2<DmmOptInCoordinator> storeProvider,
      a_2<DmmErrorHandler> repositoryProvider, a_2<InsightsLoader> mapsSdkProvider,
      a_2<InsightsPrefetchStore> loggerProvider,
      a_2<ZalroNoStore> eventValidatorProvider,
      a_2<DmmCalteVioNavigator> formatterProvider,
      a_2<FeatureFlags> errorManagerProvider, a_2<FlagChecker> managerProvider,
      a_2<InsightsTracker> parserProvider,
      a_2<InsightsRepository> formValidatorProvider) {
    this.clientInfoStoreProvider = clientInfoStoreProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.clockProvider = clockProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.mapperProvider = mapperProvider;
    this.resourceProvider = resourceProvider;
    this.storeProvider = storeProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapsSdkProvider = mapsSdkProvider;
    this.loggerProvider = loggerProvider;
    this.eventValidatorProvider = eventValidatorProvider;
    this.formatterProvider = formatterProvider;
    this.errorManagerProvider = errorManagerProvider;
    this.managerProvider = managerProvider;
    this.parserProvider = parserProvider;
    this.formValidatorProvider = formValidatorProvider;
  }

  @Override
  public DmmOptInPresenter get() {
    // All sixteen suppliers are queried on every call, in constructor order. Each get() therefore
    // builds the presenter from whatever each supplier returns at that moment.
    return newInstance(clientInfoStoreProvider.get(), cacheManagerProvider.get(), clockProvider.get(), analyticsTrackerProvider.get(), mapperProvider.get(), resourceProvider.get(), storeProvider.get(), repositoryProvider.get(), mapsSdkProvider.get(), loggerProvider.get(), eventValidatorProvider.get(), formatterProvider.get(), errorManagerProvider.get(), managerProvider.get(), parserProvider.get(), formValidatorProvider.get());
  }

  public static ScreenPresenterFactory create(
      a_2<ManageServicesSectionBuilder> clientInfoStoreProvider,
      a_2<ErrorDictionary> cacheManagerProvider, a_2<HtmlTextFormatter> clockProvider,
      a_2<ResourceStringProvider> analyticsTrackerProvider,
      a_2<app.dmm.DmmOptInPresenter> mapperProvider,
      a_2<DmmAnalyticsTracker> resourceProvider,
      a_2<DmmOptInCoordinator> storeProvider,
      a_2<DmmErrorHandler> repositoryProvider, a_2<InsightsLoader> mapsSdkProvider,
      a_2<InsightsPrefetchStore> loggerProvider,
      a_2<ZalroNoStore> eventValidatorProvider,
      a_2<DmmCalteVioNavigator> formatterProvider,
      a_2<FeatureFlags> errorManagerProvider, a_2<FlagChecker> managerProvider,
      a_2<InsightsTracker> parserProvider,
      a_2<InsightsRepository> formValidatorProvider) {
    return new ScreenPresenterFactory(clientInfoStoreProvider, cacheManagerProvider, clockProvider, analyticsTrackerProvider, mapperProvider, resourceProvider, storeProvider, repositoryProvider, mapsSdkProvider, loggerProvider, eventValidatorProvider, formatterProvider, errorManagerProvider, managerProvider, parserProvider, formValidatorProvider);
  }

  /**
   * The argument order is positional and must match the DmmOptInPresenter constructor. The
   * parameter named mapper is the app.dmm presenter passed in as a dependency. It is not the
   * returned object.
   */
  public static DmmOptInPresenter newInstance(
      ManageServicesSectionBuilder clientInfoStore, ErrorDictionary cacheManager,
      HtmlTextFormatter clock, ResourceStringProvider analyticsTracker,
      app.dmm.DmmOptInPresenter mapper, DmmAnalyticsTracker resource,
      DmmOptInCoordinator store, DmmErrorHandler repository, InsightsLoader mapsSdk,
      InsightsPrefetchStore logger, ZalroNoStore eventValidator,
      DmmCalteVioNavigator formatter, FeatureFlags errorManager, FlagChecker manager,
      InsightsTracker parser, InsightsRepository formValidator) {
    return new DmmOptInPresenter(clientInfoStore, cacheManager, clock, analyticsTracker, mapper, resource, store, repository, mapsSdk, logger, eventValidator, formatter, errorManager, manager, parser, formValidator);
  }
}
