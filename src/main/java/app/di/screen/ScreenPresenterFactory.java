/*
 * Builds the DmmOptInPresenter of this package from sixteen dependencies. The constructor and
 * create store one Provider per dependency without calling any of them. get pulls one value from
 * each, in field order, and forwards all sixteen to the static newInstance, which passes them
 * positionally to the presenter's constructor. One dependency is a different class,
 * app.dmm.DmmOptInPresenter, written with its full name because the unqualified name here resolves
 * to the app.di.screen presenter being built. newInstance lets a caller that already holds the
 * sixteen instances build the presenter without providers.
 */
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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenPresenterFactory implements Factory<DmmOptInPresenter> {
  /**
   * Field names are unrelated to the types they supply (clockProvider yields an HtmlTextFormatter,
   * mapsSdkProvider an InsightsLoader); rely on the generic type, not the name, when changing
   * wiring.
   */
  private final Provider<ManageServicesSectionBuilder> clientInfoStoreProvider;

  private final Provider<ErrorDictionary> cacheManagerProvider;

  private final Provider<HtmlTextFormatter> clockProvider;

  private final Provider<ResourceStringProvider> analyticsTrackerProvider;

  /**
   * Must stay fully qualified: this is app.dmm.DmmOptInPresenter, a dependency, not the
   * app.di.screen.DmmOptInPresenter that get returns. Without the package prefix, the name would
   * refer to the type being built instead.
   */
  private final Provider<app.dmm.DmmOptInPresenter> mapperProvider;

  private final Provider<DmmAnalyticsTracker> resourceProvider;

  private final Provider<DmmOptInCoordinator> storeProvider;

  private final Provider<DmmErrorHandler> repositoryProvider;

  private final Provider<InsightsLoader> mapsSdkProvider;

  private final Provider<InsightsPrefetchStore> loggerProvider;

  private final Provider<ZalroNoStore> eventValidatorProvider;

  private final Provider<DmmCalteVioNavigator> formatterProvider;

  private final Provider<FeatureFlags> errorManagerProvider;

  private final Provider<FlagChecker> managerProvider;

  private final Provider<InsightsTracker> parserProvider;

  private final Provider<InsightsRepository> formValidatorProvider;

  /**
   * Only stores references, so no dependency is created until get runs.
   */
  public ScreenPresenterFactory(Provider<ManageServicesSectionBuilder> clientInfoStoreProvider,
      Provider<ErrorDictionary> cacheManagerProvider, Provider<HtmlTextFormatter> clockProvider,
      Provider<ResourceStringProvider> analyticsTrackerProvider,
      Provider<app.dmm.DmmOptInPresenter> mapperProvider,
      Provider<DmmAnalyticsTracker> resourceProvider,
      Provider<DmmOptInCoordinator> storeProvider,
      Provider<DmmErrorHandler> repositoryProvider, Provider<InsightsLoader> mapsSdkProvider,
      Provider<InsightsPrefetchStore> loggerProvider,
      Provider<ZalroNoStore> eventValidatorProvider,
      Provider<DmmCalteVioNavigator> formatterProvider,
      Provider<FeatureFlags> errorManagerProvider, Provider<FlagChecker> managerProvider,
      Provider<InsightsTracker> parserProvider,
      Provider<InsightsRepository> formValidatorProvider) {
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
    // Each call requests all sixteen values anew and returns a new presenter. The get calls run in
    // argument-list order, so any provider whose creation has side effects runs in this sequence.
    return newInstance(clientInfoStoreProvider.get(), cacheManagerProvider.get(), clockProvider.get(), analyticsTrackerProvider.get(), mapperProvider.get(), resourceProvider.get(), storeProvider.get(), repositoryProvider.get(), mapsSdkProvider.get(), loggerProvider.get(), eventValidatorProvider.get(), formatterProvider.get(), errorManagerProvider.get(), managerProvider.get(), parserProvider.get(), formValidatorProvider.get());
  }

  /**
   * Static counterpart to the constructor, taking the same sixteen providers in the same order.
   */
  public static ScreenPresenterFactory create(
      Provider<ManageServicesSectionBuilder> clientInfoStoreProvider,
      Provider<ErrorDictionary> cacheManagerProvider, Provider<HtmlTextFormatter> clockProvider,
      Provider<ResourceStringProvider> analyticsTrackerProvider,
      Provider<app.dmm.DmmOptInPresenter> mapperProvider,
      Provider<DmmAnalyticsTracker> resourceProvider,
      Provider<DmmOptInCoordinator> storeProvider,
      Provider<DmmErrorHandler> repositoryProvider, Provider<InsightsLoader> mapsSdkProvider,
      Provider<InsightsPrefetchStore> loggerProvider,
      Provider<ZalroNoStore> eventValidatorProvider,
      Provider<DmmCalteVioNavigator> formatterProvider,
      Provider<FeatureFlags> errorManagerProvider, Provider<FlagChecker> managerProvider,
      Provider<InsightsTracker> parserProvider,
      Provider<InsightsRepository> formValidatorProvider) {
    return new ScreenPresenterFactory(clientInfoStoreProvider, cacheManagerProvider, clockProvider, analyticsTrackerProvider, mapperProvider, resourceProvider, storeProvider, repositoryProvider, mapsSdkProvider, loggerProvider, eventValidatorProvider, formatterProvider, errorManagerProvider, managerProvider, parserProvider, formValidatorProvider);
  }

  /**
   * Parameter names mirror the field names, not the types, and their order must match both get and
   * the presenter constructor.
   */
  public static DmmOptInPresenter newInstance(
      ManageServicesSectionBuilder clientInfoStore, ErrorDictionary cacheManager,
      HtmlTextFormatter clock, ResourceStringProvider analyticsTracker,
      app.dmm.DmmOptInPresenter mapper, DmmAnalyticsTracker resource,
      DmmOptInCoordinator store, DmmErrorHandler repository, InsightsLoader mapsSdk,
      InsightsPrefetchStore logger, ZalroNoStore eventValidator,
      DmmCalteVioNavigator formatter, FeatureFlags errorManager, FlagChecker manager,
      InsightsTracker parser, InsightsRepository formValidator) {
    // The constructor's first argument receives the ManageServicesSectionBuilder and its fifth the
    // app.dmm presenter; keep these positions in step with the constructor's signature.
    return new DmmOptInPresenter(clientInfoStore, cacheManager, clock, analyticsTracker, mapper, resource, store, repository, mapsSdk, logger, eventValidator, formatter, errorManager, manager, parser, formValidator);
  }
}
