package app.webview2;

import app.config3.FeatureFlags;
import app.environment.EnvironmentUrls;
import app.more.MoreAnalytics;
import app.network.ConnectivityChecker;
import app.ui2.LifecycleObserver;
import app.webview.WebViewUtils;

import auth.oauth.OAuthStateManager;

import mp.b_2;

import uq.a_2;

/**
 * Each get() builds a new WebViewPresenter from freshly fetched dependencies. The field names do
 * not match the types they hold.
 */
public final class WebViewPresenterFactory implements b_2<WebViewPresenter> {
  private final a_2<OAuthStateManager> sessionProvider;

  private final a_2<EnvironmentUrls> settingsProvider;

  private final a_2<ConnectivityChecker> connectivityProvider;

  private final a_2<FeatureFlags> trackerProvider;

  private final a_2<WebViewUtils> resourcesProvider;

  private final a_2<MoreAnalytics> cookieProvider;

  private final a_2<LifecycleObserver> loaderProvider;

  public WebViewPresenterFactory(a_2<OAuthStateManager> sessionProvider,
      a_2<EnvironmentUrls> settingsProvider,
      a_2<ConnectivityChecker> connectivityProvider,
      a_2<FeatureFlags> trackerProvider, a_2<WebViewUtils> resourcesProvider,
      a_2<MoreAnalytics> cookieProvider, a_2<LifecycleObserver> loaderProvider) {
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.connectivityProvider = connectivityProvider;
    this.trackerProvider = trackerProvider;
    this.resourcesProvider = resourcesProvider;
    this.cookieProvider = cookieProvider;
    this.loaderProvider = loaderProvider;
  }

  public static WebViewPresenterFactory of(a_2<OAuthStateManager> sessionProvider,
      a_2<EnvironmentUrls> settingsProvider,
      a_2<ConnectivityChecker> connectivityProvider,
      a_2<FeatureFlags> trackerProvider, a_2<WebViewUtils> resourcesProvider,
      a_2<MoreAnalytics> cookieProvider, a_2<LifecycleObserver> loaderProvider) {
    return new WebViewPresenterFactory(sessionProvider, settingsProvider, connectivityProvider, trackerProvider, resourcesProvider, cookieProvider, loaderProvider);
  }

  public static WebViewPresenter create(OAuthStateManager stateManager, EnvironmentUrls environmentUrls,
      ConnectivityChecker connectivityChecker, FeatureFlags featureFlags, WebViewUtils webViewUtils,
      MoreAnalytics moreAnalytics, LifecycleObserver lifecycleObserver) {
    return new WebViewPresenter(stateManager, environmentUrls, connectivityChecker, featureFlags, webViewUtils, moreAnalytics, lifecycleObserver);
  }

  @Override
  public WebViewPresenter get() {
    // Arguments must stay in WebViewPresenter constructor order: state manager, environment URLs,
    // connectivity, flags, web view utils, analytics, lifecycle observer.
    return create(sessionProvider.get(), settingsProvider.get(), connectivityProvider.get(), trackerProvider.get(), resourcesProvider.get(), cookieProvider.get(), loaderProvider.get());
  }
}
