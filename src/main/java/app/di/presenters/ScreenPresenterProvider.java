package app.di.presenters;

import app.contacts.support.ZalbetiaManager;

import app.ui2.LifecycleObserver;

import app.webview.WebViewUtils;

import environment.EnvironmentUrls;

import mp.b_2;

import uq.a_2;

/**
 * The presenter receives EnvironmentUrls directly and also through SmartInvestorUrlHelper. The two
 * come from separate getters, repositoryProvider and presenterProvider.
 */
public final class ScreenPresenterProvider implements b_2<SmartInvestorWebViewPresenter> {
  private final a_2<LifecycleObserver> viewProvider;

  private final a_2<WebViewUtils> settingsProvider;

  private final a_2<SmartInvestorUrlHelper> presenterProvider;

  private final a_2<EnvironmentUrls> repositoryProvider;

  private final a_2<ZalbetiaManager> clockProvider;

  public ScreenPresenterProvider(a_2<LifecycleObserver> viewProvider,
      a_2<WebViewUtils> settingsProvider,
      a_2<SmartInvestorUrlHelper> presenterProvider,
      a_2<EnvironmentUrls> repositoryProvider, a_2<ZalbetiaManager> clockProvider) {
    this.viewProvider = viewProvider;
    this.settingsProvider = settingsProvider;
    this.presenterProvider = presenterProvider;
    this.repositoryProvider = repositoryProvider;
    this.clockProvider = clockProvider;
  }

  public static ScreenPresenterProvider create(a_2<LifecycleObserver> viewProvider,
      a_2<WebViewUtils> settingsProvider,
      a_2<SmartInvestorUrlHelper> presenterProvider,
      a_2<EnvironmentUrls> repositoryProvider, a_2<ZalbetiaManager> clockProvider) {
    return new ScreenPresenterProvider(viewProvider, settingsProvider, presenterProvider, repositoryProvider, clockProvider);
  }

  public static SmartInvestorWebViewPresenter newInstance(LifecycleObserver lifecycleObserver,
      WebViewUtils webViewUtils, SmartInvestorUrlHelper smartInvestorUrlHelper,
      EnvironmentUrls environmentUrls, ZalbetiaManager zalbetiaManager) {
    return new SmartInvestorWebViewPresenter(lifecycleObserver, webViewUtils, smartInvestorUrlHelper, environmentUrls, zalbetiaManager);
  }

  @Override
  public SmartInvestorWebViewPresenter get() {
    // Argument order follows the presenter constructor, not the field names. For example,
    // clockProvider supplies ZalbetiaManager and viewProvider supplies LifecycleObserver.
    return newInstance(viewProvider.get(), settingsProvider.get(), presenterProvider.get(), repositoryProvider.get(), clockProvider.get());
  }
}
