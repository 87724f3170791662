/*
 * Builds CreditScorePresenter objects for Dagger. The factory holds eleven providers, and each
 * get() takes one value from every provider and hands them in a fixed order to newInstance, which
 * calls the presenter constructor. The constructor and create take the providers in that same
 * order. The field names do not describe what each provider supplies, so read each field's generic
 * type instead. No provider is called before get(), so building the factory resolves nothing.
 */
package app.creditscore;

import app.util.ResourceStringProvider;

import app.format.LocalizedDateFormat;
import app.format.PhoneNumberFormatter;

import app.credit2.CreditRepository;

import app.config3.FeatureFlags;

public final class Q0Factory implements dagger.internal.Factory<CreditScorePresenter> {
  /**
   * Supplies the CreditRepository, which becomes the presenter's first constructor argument.
   */
  private final javax.inject.Provider<CreditRepository> configProvider;

  private final javax.inject.Provider<app.preferences.PreferenceStore> sessionProvider;

  private final javax.inject.Provider<app.errors6.ErrorDictionary> cacheProvider;

  /**
   * Supplies the ConnectivityChecker, which is passed fourth.
   */
  private final javax.inject.Provider<app.network.ConnectivityChecker> clockProvider;

  /**
   * Supplies the MeldeDorAnalytics instance, which is passed fifth.
   */
  private final javax.inject.Provider<service.factories.MeldeDorAnalytics> analyticsProvider;

  private final javax.inject.Provider<PhoneNumberFormatter> httpProvider;

  private final javax.inject.Provider<ResourceStringProvider> authProvider;

  private final javax.inject.Provider<FeatureFlags> deviceProvider;

  private final javax.inject.Provider<app.format.DateFormatter> storageProvider;

  /**
   * Supplies the IsoDateFormat. It sits next to the DateFormatter and LocalizedDateFormat
   * providers, and all three are distinct types with their own constructor slots.
   */
  private final javax.inject.Provider<app.format.IsoDateFormat> networkProvider;

  private final javax.inject.Provider<LocalizedDateFormat> loggerProvider;

  public Q0Factory(javax.inject.Provider<CreditRepository> configProvider,
      javax.inject.Provider<app.preferences.PreferenceStore> sessionProvider,
      javax.inject.Provider<app.errors6.ErrorDictionary> cacheProvider,
      javax.inject.Provider<app.network.ConnectivityChecker> clockProvider,
      javax.inject.Provider<service.factories.MeldeDorAnalytics> analyticsProvider,
      javax.inject.Provider<PhoneNumberFormatter> httpProvider,
      javax.inject.Provider<ResourceStringProvider> authProvider,
      javax.inject.Provider<FeatureFlags> deviceProvider,
      javax.inject.Provider<app.format.DateFormatter> storageProvider,
      javax.inject.Provider<app.format.IsoDateFormat> networkProvider,
      javax.inject.Provider<LocalizedDateFormat> loggerProvider) {
    // Only stores the providers; none of their get() methods runs here.
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.cacheProvider = cacheProvider;
    this.clockProvider = clockProvider;
    this.analyticsProvider = analyticsProvider;
    this.httpProvider = httpProvider;
    this.authProvider = authProvider;
    this.deviceProvider = deviceProvider;
    this.storageProvider = storageProvider;
    this.networkProvider = networkProvider;
    this.loggerProvider = loggerProvider;
  }

  public static Q0Factory create(javax.inject.Provider<CreditRepository> configProvider,
      javax.inject.Provider<app.preferences.PreferenceStore> sessionProvider,
      javax.inject.Provider<app.errors6.ErrorDictionary> cacheProvider,
      javax.inject.Provider<app.network.ConnectivityChecker> clockProvider,
      javax.inject.Provider<service.factories.MeldeDorAnalytics> analyticsProvider,
      javax.inject.Provider<PhoneNumberFormatter> httpProvider,
      javax.inject.Provider<ResourceStringProvider> authProvider,
      javax.inject.Provider<FeatureFlags> deviceProvider,
      javax.inject.Provider<app.format.DateFormatter> storageProvider,
      javax.inject.Provider<app.format.IsoDateFormat> networkProvider,
      javax.inject.Provider<LocalizedDateFormat> loggerProvider) {
    // Static alternative to the constructor that forwards the eleven providers unchanged and adds
    // no checks.
    return new Q0Factory(configProvider, sessionProvider, cacheProvider, clockProvider, analyticsProvider, httpProvider, authProvider, deviceProvider, storageProvider, networkProvider, loggerProvider);
  }

  public static CreditScorePresenter newInstance(CreditRepository creditRepository,
      app.preferences.PreferenceStore preferenceStore, app.errors6.ErrorDictionary errorDictionary,
      app.network.ConnectivityChecker connectivityChecker, service.factories.MeldeDorAnalytics meldeDorAnalytics,
      PhoneNumberFormatter phoneNumberFormatter, ResourceStringProvider resourceStringProvider,
      FeatureFlags featureFlags, app.format.DateFormatter dateFormatter, app.format.IsoDateFormat isoDateFormat,
      LocalizedDateFormat localizedDateFormat) {
    // Passes the dependencies straight through in the presenter constructor's parameter order.
    // Every call creates a new presenter, and nothing is cached in this class.
    return new CreditScorePresenter(creditRepository, preferenceStore, errorDictionary, connectivityChecker, meldeDorAnalytics, phoneNumberFormatter, resourceStringProvider, featureFlags, dateFormatter, isoDateFormat, localizedDateFormat);
  }

  @Override
  public CreditScorePresenter get() {
    // Calls get() on each provider left to right in field order, then delegates to newInstance.
    // Whether a provider returns a shared or a fresh dependency is decided by that provider, not
    // here.
    return newInstance(configProvider.get(), sessionProvider.get(), cacheProvider.get(), clockProvider.get(), analyticsProvider.get(), httpProvider.get(), authProvider.get(), deviceProvider.get(), storageProvider.get(), networkProvider.get(), loggerProvider.get());
  }
}
