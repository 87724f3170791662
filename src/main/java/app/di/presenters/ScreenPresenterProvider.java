/*
 * Dagger factory for SmartInvestorWebViewPresenter, which takes five collaborators: a
 * LifecycleObserver, WebViewUtils, a SmartInvestorUrlHelper, EnvironmentUrls and a
 * ZalbetiaManager. The constructor stores one provider per collaborator, create is a static entry
 * point that does the same, and each get() resolves all five providers and builds a new presenter
 * through newInstance.
 */
package app.di.presenters;

import app.contacts.support.ZalbetiaManager;

import app.ui2.LifecycleObserver;

import app.webview.WebViewUtils;

import app.environment.EnvironmentUrls;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenPresenterProvider implements Factory<SmartInvestorWebViewPresenter> {
  private final Provider<LifecycleObserver> viewProvider;

  /**
   * settingsProvider supplies the WebViewUtils, presenterProvider the SmartInvestorUrlHelper and
   * repositoryProvider the EnvironmentUrls.
   */
  private final Provider<WebViewUtils> settingsProvider;

  private final Provider<SmartInvestorUrlHelper> presenterProvider;

  private final Provider<EnvironmentUrls> repositoryProvider;

  private final Provider<ZalbetiaManager> clockProvider;

  public ScreenPresenterProvider(Provider<LifecycleObserver> viewProvider,
      Provider<WebViewUtils> settingsProvider,
      Provider<SmartInvestorUrlHelper> presenterProvider,
      Provider<EnvironmentUrls> repositoryProvider, Provider<ZalbetiaManager> clockProvider) {
    this.viewProvider = viewProvider;
    this.settingsProvider = settingsProvider;
    this.presenterProvider = presenterProvider;
    this.repositoryProvider = repositoryProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * Forwards all five providers unchanged, in the same order as the constructor.
   */
  public static ScreenPresenterProvider create(Provider<LifecycleObserver> viewProvider,
      Provider<WebViewUtils> settingsProvider,
      Provider<SmartInvestorUrlHelper> presenterProvider,
      Provider<EnvironmentUrls> repositoryProvider, Provider<ZalbetiaManager> clockProvider) {
    return new ScreenPresenterProvider(viewProvider, settingsProvider, presenterProvider, repositoryProvider, clockProvider);
  }

  /**
   * This is public and static so that callers holding all five objects can build the presenter
   * directly; parameters follow the presenter constructor's exact order.
   */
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
