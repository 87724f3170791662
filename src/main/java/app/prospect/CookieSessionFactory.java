package app.prospect;

import android.webkit.CookieManager;

import app.config3.FeatureFlags;

/**
 * Each get() builds a new ProspectCustomerPresenter from five providers.
 */
public final class CookieSessionFactory implements mp.b_2<ProspectCustomerPresenter> {
  private final uq.a_2<ProspectAnalytics> sessionProvider;

  private final uq.a_2<FeatureFlags> configProvider;

  private final uq.a_2<s8.EnvironmentUrls> storageProvider;

  /**
   * The presenter gets whatever CookieManager this provider returns and does not look one up
   * itself.
   */
  private final uq.a_2<CookieManager> cookieManagerProvider;

  private final uq.a_2<app.webview.WebViewUtils> clientProvider;

  public CookieSessionFactory(uq.a_2<ProspectAnalytics> sessionProvider,
      uq.a_2<FeatureFlags> configProvider, uq.a_2<s8.EnvironmentUrls> storageProvider,
      uq.a_2<CookieManager> cookieManagerProvider,
      uq.a_2<app.webview.WebViewUtils> clientProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.clientProvider = clientProvider;
  }

  public static CookieSessionFactory create(uq.a_2<ProspectAnalytics> sessionProvider,
      uq.a_2<FeatureFlags> configProvider, uq.a_2<s8.EnvironmentUrls> storageProvider,
      uq.a_2<CookieManager> cookieManagerProvider,
      uq.a_2<app.webview.WebViewUtils> clientProvider) {
    return new CookieSessionFactory(sessionProvider, configProvider, storageProvider, cookieManagerProvider, clientProvider);
  }

  /**
   * Arguments pass to ProspectCustomerPresenter's constructor in the same order, so both lists
   * must change together.
   */
  public static ProspectCustomerPresenter newInstance(ProspectAnalytics prospectAnalytics,
      FeatureFlags featureFlags, s8.EnvironmentUrls environmentUrls, CookieManager cookieManager,
      app.webview.WebViewUtils webViewUtils) {
    return new ProspectCustomerPresenter(prospectAnalytics, featureFlags, environmentUrls, cookieManager, webViewUtils);
  }

  @Override
  public ProspectCustomerPresenter get() {
    // Providers are resolved left to right on every call. If one throws, the later ones are
    // skipped and no presenter is built.
    return newInstance(sessionProvider.get(), configProvider.get(), storageProvider.get(), cookieManagerProvider.get(), clientProvider.get());
  }
}
