/*
 * Builds RdcPresenter instances for dependency injection by holding twelve providers and pulling
 * one value from each on every get call. The create method only wraps the providers in a new
 * factory. The newInstance method is the plain constructor call that get uses, and other code can
 * call it directly with ready-made dependencies. Arguments are matched to presenter parameters by
 * position, not by name. The field names do not describe the types they hold; for example,
 * serviceProvider supplies the CurrencyFormatter. Any change to the presenter's constructor order
 * must be mirrored in all three parameter lists.
 */
package app.di2;

import app.accounts4.AppReviewManager;
import app.capture.RdcAnalytics;
import app.config3.FeatureFlags;
import app.contacts.support.HtmlTextFormatter;
import app.contacts.support.ZalbetiaManager;
import app.errors6.ErrorDictionary;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.LocalizedDateFormat;
import app.util.ResourceStringProvider;

import errorhandling.ErrorViewModel;

import dagger.internal.Factory;

import rdc.DepositRepository;

import javax.inject.Provider;

/**
 * Implements dagger's Factory interface, so the injector calls get each time it needs an
 * RdcPresenter from this binding.
 */
public final class ViewModelFactory implements Factory<RdcPresenter> {
  /**
   * Go by the declared type parameter, not the field name, when deciding which presenter argument
   * a provider feeds.
   */
  private final Provider<CurrencyFormatter> serviceProvider;

  private final Provider<LocalizedDateFormat> storeProvider;

  private final Provider<AccountNumberFormatter> cacheProvider;

  private final Provider<DepositRepository> gatewayProvider;

  private final Provider<RdcAnalytics> sessionProvider;

  private final Provider<ErrorViewModel> analyticsProvider;

  private final Provider<ResourceStringProvider> configProvider;

  private final Provider<FeatureFlags> clientProvider;

  private final Provider<ZalbetiaManager> presenterProvider;

  private final Provider<HtmlTextFormatter> viewProvider;

  private final Provider<ErrorDictionary> resourceProvider;

  private final Provider<AppReviewManager> handlerProvider;

  public ViewModelFactory(Provider<CurrencyFormatter> serviceProvider,
      Provider<LocalizedDateFormat> storeProvider, Provider<AccountNumberFormatter> cacheProvider,
      Provider<DepositRepository> gatewayProvider, Provider<RdcAnalytics> sessionProvider,
      Provider<ErrorViewModel> analyticsProvider,
      Provider<ResourceStringProvider> configProvider, Provider<FeatureFlags> clientProvider,
      Provider<ZalbetiaManager> presenterProvider, Provider<HtmlTextFormatter> viewProvider,
      Provider<ErrorDictionary> resourceProvider, Provider<AppReviewManager> handlerProvider) {
    // The constructor stores the providers without calling them; no dependency is created until
    // get runs.
    this.serviceProvider = serviceProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
    this.gatewayProvider = gatewayProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
    this.resourceProvider = resourceProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public RdcPresenter get() {
    // Calls get on all twelve providers in declaration order and passes the results positionally.
    // Whether each call returns a new object or a shared one depends on how that Provider is
    // bound, so two presenters may or may not share dependencies.
    return newInstance(serviceProvider.get(), storeProvider.get(), cacheProvider.get(), gatewayProvider.get(), sessionProvider.get(), analyticsProvider.get(), configProvider.get(), clientProvider.get(), presenterProvider.get(), viewProvider.get(), resourceProvider.get(), handlerProvider.get());
  }

  public static ViewModelFactory create(Provider<CurrencyFormatter> serviceProvider,
      Provider<LocalizedDateFormat> storeProvider, Provider<AccountNumberFormatter> cacheProvider,
      Provider<DepositRepository> gatewayProvider, Provider<RdcAnalytics> sessionProvider,
      Provider<ErrorViewModel> analyticsProvider,
      Provider<ResourceStringProvider> configProvider, Provider<FeatureFlags> clientProvider,
      Provider<ZalbetiaManager> presenterProvider, Provider<HtmlTextFormatter> viewProvider,
      Provider<ErrorDictionary> resourceProvider, Provider<AppReviewManager> handlerProvider) {
    // A static entry point that performs no calls on the providers; it only constructs the
    // factory.
    return new ViewModelFactory(serviceProvider, storeProvider, cacheProvider, gatewayProvider, sessionProvider, analyticsProvider, configProvider, clientProvider, presenterProvider, viewProvider, resourceProvider, handlerProvider);
  }

  public static RdcPresenter newInstance(CurrencyFormatter currencyFormatter,
      LocalizedDateFormat dateFormat, AccountNumberFormatter accountNumberFormatter,
      DepositRepository depositRepository, RdcAnalytics rdcAnalytics,
      ErrorViewModel errorViewModel, ResourceStringProvider resourceStringProvider,
      FeatureFlags featureFlags, ZalbetiaManager zalbetiaManager,
      HtmlTextFormatter htmlTextFormatter, ErrorDictionary errorDictionary,
      AppReviewManager appReviewManager) {
    // Forwards every argument unchanged and in the same order; a mismatch here would only compile
    // if the swapped types happened to line up.
    return new RdcPresenter(currencyFormatter, dateFormat, accountNumberFormatter, depositRepository, rdcAnalytics, errorViewModel, resourceStringProvider, featureFlags, zalbetiaManager, htmlTextFormatter, errorDictionary, appReviewManager);
  }
}
