/*
 * Supplies WebViewPresenter instances for dependency injection. It stores one Provider per
 * presenter dependency, and each get() pulls a value from each of the seven and passes them to
 * create(), which calls the presenter constructor. create() can also be called directly with ready
 * instances.
 */
package app.webview2;

import app.config3.FeatureFlags;
import app.environment.EnvironmentUrls;
import app.more.MoreAnalytics;
import app.network.ConnectivityChecker;
import app.ui2.LifecycleObserver;
import app.webview.WebViewUtils;

import auth.oauth.OAuthStateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewPresenterFactory implements Factory<WebViewPresenter> {
  /**
   * Several field names differ from the types they supply: settingsProvider gives EnvironmentUrls,
   * trackerProvider FeatureFlags, resourcesProvider WebViewUtils, cookieProvider MoreAnalytics and
   * loaderProvider LifecycleObserver. get() passes them in the order of the presenter
   * constructor's parameters.
   */
  private final Provider<OAuthStateManager> sessionProvider;

  private final Provider<EnvironmentUrls> settingsProvider;

  private final Provider<ConnectivityChecker> connectivityProvider;

  private final Provider<FeatureFlags> trackerProvider;

  private final Provider<WebViewUtils> resourcesProvider;

  private final Provider<MoreAnalytics> cookieProvider;

  private final Provider<LifecycleObserver> loaderProvider;

  public WebViewPresenterFactory(Provider<OAuthStateManager> sessionProvider,
      Provider<EnvironmentUrls> settingsProvider,
      Provider<ConnectivityChecker> connectivityProvider,
      Provider<FeatureFlags> trackerProvider, Provider<WebViewUtils> resourcesProvider,
      Provider<MoreAnalytics> cookieProvider, Provider<LifecycleObserver> loaderProvider) {
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.connectivityProvider = connectivityProvider;
    this.trackerProvider = trackerProvider;
    this.resourcesProvider = resourcesProvider;
    this.cookieProvider = cookieProvider;
    this.loaderProvider = loaderProvider;
  }

  public static WebViewPresenterFactory of(Provider<OAuthStateManager> sessionProvider,
      Provider<EnvironmentUrls> settingsProvider,
      Provider<ConnectivityChecker> connectivityProvider,
      Provider<FeatureFlags> trackerProvider, Provider<WebViewUtils> resourcesProvider,
      Provider<MoreAnalytics> cookieProvider, Provider<LifecycleObserver> loaderProvider) {
    return new WebViewPresenterFactory(sessionProvider, settingsProvider, connectivityProvider, trackerProvider, resourcesProvider, cookieProvider, loaderProvider);
  }

  public static WebViewPresenter create(OAuthStateManager stateManager, EnvironmentUrls environmentUrls,
      ConnectivityChecker connectivityChecker, FeatureFlags featureFlags, WebViewUtils webViewUtils,
      MoreAnalytics moreAnalytics, LifecycleObserver lifecycleObserver) {
    return new WebViewPresenter(stateManager, environmentUrls, connectivityChecker, featureFlags, webViewUtils, moreAnalytics, lifecycleObserver);
  }

  @Override
  public WebViewPresenter get() {
    // Each call builds a new presenter, so its base URL is read from EnvironmentUrls at that
    // moment rather than shared between instances.
    return create(sessionProvider.get(), settingsProvider.get(), connectivityProvider.get(), trackerProvider.get(), resourcesProvider.get(), cookieProvider.get(), loaderProvider.get());
  }
}
