/*
 * Builds ProspectCustomerPresenter objects for Dagger from five providers: ProspectAnalytics,
 * FeatureFlags, EnvironmentUrls, the platform CookieManager and WebViewUtils. get() resolves them
 * in that order and passes them to newInstance, which creates a new presenter on each call.
 */
package app.prospect;

import android.webkit.CookieManager;

import app.config3.FeatureFlags;

public final class CookieSessionFactory implements dagger.internal.Factory<ProspectCustomerPresenter> {
  /**
   * Supplies ProspectAnalytics, the type that TokenFactory in this package builds.
   */
  private final javax.inject.Provider<ProspectAnalytics> sessionProvider;

  private final javax.inject.Provider<FeatureFlags> configProvider;

  private final javax.inject.Provider<app.environment.EnvironmentUrls> storageProvider;

  /**
   * CookieManager arrives through a provider instead of being looked up here, so the presenter
   * receives whatever instance the graph binds.
   */
  private final javax.inject.Provider<CookieManager> cookieManagerProvider;

  private final javax.inject.Provider<app.webview.WebViewUtils> clientProvider;

  public CookieSessionFactory(javax.inject.Provider<ProspectAnalytics> sessionProvider,
      javax.inject.Provider<FeatureFlags> configProvider, javax.inject.Provider<app.environment.EnvironmentUrls> storageProvider,
      javax.inject.Provider<CookieManager> cookieManagerProvider,
      javax.inject.Provider<app.webview.WebViewUtils> clientProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.clientProvider = clientProvider;
  }

  public static CookieSessionFactory create(javax.inject.Provider<ProspectAnalytics> sessionProvider,
      javax.inject.Provider<FeatureFlags> configProvider, javax.inject.Provider<app.environment.EnvironmentUrls> storageProvider,
      javax.inject.Provider<CookieManager> cookieManagerProvider,
      javax.inject.Provider<app.webview.WebViewUtils> clientProvider) {
    // Forwards the five providers to the constructor unchanged.
    return new CookieSessionFactory(sessionProvider, configProvider, storageProvider, cookieManagerProvider, clientProvider);
  }

  public static ProspectCustomerPresenter newInstance(ProspectAnalytics prospectAnalytics,
      FeatureFlags featureFlags, app.environment.EnvironmentUrls environmentUrls, CookieManager cookieManager,
      app.webview.WebViewUtils webViewUtils) {
    // Passes the arguments to the presenter constructor in its parameter order.
    return new ProspectCustomerPresenter(prospectAnalytics, featureFlags, environmentUrls, cookieManager, webViewUtils);
  }

  @Override
  public ProspectCustomerPresenter get() {
    // Each provider is queried on every get(), never at construction time.
    return newInstance(sessionProvider.get(), configProvider.get(), storageProvider.get(), cookieManagerProvider.get(), clientProvider.get());
  }
}
