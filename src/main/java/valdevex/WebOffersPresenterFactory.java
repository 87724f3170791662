/*
 * Builds WebOffersPresenter objects from ten providers. Construction only stores them; get() calls
 * each provider once and passes the values by position to the presenter constructor through
 * newInstance, which callers may also use directly with ready-made dependencies. Each call returns
 * a new presenter, and since the presenter copies its URLs from EnvironmentUrls in its
 * constructor, it uses the URLs current when get() runs.
 */
package valdevex;

import android.webkit.CookieManager;

import app.campaigns.CampaignRewardsRepository;

import app.environment.EnvironmentUrls;

import app.device.DeviceInfo;

import app.network.ConnectivityChecker;

import app.ui2.LifecycleObserver;

import app.webview.WebViewUtils;

import auth.SessionService;

import auth.oauth.OAuthStateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebOffersPresenterFactory implements Factory<WebOffersPresenter> {
  private final Provider<EnvironmentUrls> sessionSource;

  private final Provider<OAuthStateManager> clientSource;

  private final Provider<ConnectivityChecker> networkSource;

  private final Provider<SessionService> repositorySource;

  private final Provider<CampaignRewardsRepository> accountSource;

  private final Provider<DeviceInfo> trackerSource;

  private final Provider<CookieManager> cookieSource;

  /**
   * Supplies the LifecycleObserver that the presenter passes on to BasePresenter2 together with
   * the WebViewUtils.
   */
  private final Provider<LifecycleObserver> schedulerSource;

  private final Provider<PigeonAnalytics> navigatorSource;

  private final Provider<WebViewUtils> httpSource;

  /**
   * Providers are stored, not called, so no dependency is created before get().
   */
  public WebOffersPresenterFactory(Provider<EnvironmentUrls> sessionSource,
      Provider<OAuthStateManager> clientSource, Provider<ConnectivityChecker> networkSource,
      Provider<SessionService> repositorySource,
      Provider<CampaignRewardsRepository> accountSource, Provider<DeviceInfo> trackerSource,
      Provider<CookieManager> cookieSource, Provider<LifecycleObserver> schedulerSource,
      Provider<PigeonAnalytics> navigatorSource, Provider<WebViewUtils> httpSource) {
    this.sessionSource = sessionSource;
    this.clientSource = clientSource;
    this.networkSource = networkSource;
    this.repositorySource = repositorySource;
    this.accountSource = accountSource;
    this.trackerSource = trackerSource;
    this.cookieSource = cookieSource;
    this.schedulerSource = schedulerSource;
    this.navigatorSource = navigatorSource;
    this.httpSource = httpSource;
  }

  public static WebOffersPresenterFactory create(Provider<EnvironmentUrls> sessionSource,
      Provider<OAuthStateManager> clientSource, Provider<ConnectivityChecker> networkSource,
      Provider<SessionService> repositorySource,
      Provider<CampaignRewardsRepository> accountSource, Provider<DeviceInfo> trackerSource,
      Provider<CookieManager> cookieSource, Provider<LifecycleObserver> schedulerSource,
      Provider<PigeonAnalytics> navigatorSource, Provider<WebViewUtils> httpSource) {
    return new WebOffersPresenterFactory(sessionSource, clientSource, networkSource, repositorySource, accountSource, trackerSource, cookieSource, schedulerSource, navigatorSource, httpSource);
  }

  /**
   * These parameters follow the presenter constructor's order; names such as identityProvider or
   * rxSchedulerProvider are labels only, and the declared types decide which value goes where.
   */
  public static WebOffersPresenter newInstance(EnvironmentUrls environmentUrls,
      OAuthStateManager clientInfo, ConnectivityChecker connectivityChecker,
      SessionService identityProvider, CampaignRewardsRepository campaignsRepository,
      DeviceInfo deviceInformationProvider, CookieManager cookieManager,
      LifecycleObserver rxSchedulerProvider, PigeonAnalytics analytics, WebViewUtils httpClient) {
    return new WebOffersPresenter(environmentUrls, clientInfo, connectivityChecker, identityProvider, campaignsRepository, deviceInformationProvider, cookieManager, rxSchedulerProvider, analytics, httpClient);
  }

  @Override
  public WebOffersPresenter get() {
    // Each provider is queried once per call; whether two presenters share a dependency such as
    // the CookieManager depends on how that provider is scoped.
    return newInstance(sessionSource.get(), clientSource.get(), networkSource.get(), repositorySource.get(), accountSource.get(), trackerSource.get(), cookieSource.get(), schedulerSource.get(), navigatorSource.get(), httpSource.get());
  }
}
