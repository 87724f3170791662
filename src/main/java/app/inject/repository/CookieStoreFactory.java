/*
 * Builds a RewardsWebPresenter from an Android CookieManager and a WebViewUtils helper, each taken
 * from its own provider when get() runs.
 */
package app.inject.repository;

import android.webkit.CookieManager;

import app.webview.WebViewUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CookieStoreFactory implements Factory<RewardsWebPresenter> {
    private final Provider<CookieManager> cookieManagerProvider;
    /**
     * Despite its name, this field holds the WebViewUtils provider, which fills the presenter's
     * second constructor argument.
     */
    private final Provider<WebViewUtils> clientProvider;

    public CookieStoreFactory(Provider<CookieManager> provider, Provider<WebViewUtils> provider2) {
        this.cookieManagerProvider = provider;
        this.clientProvider = provider2;
    }

    public static CookieStoreFactory create(Provider<CookieManager> provider, Provider<WebViewUtils> provider2) {
        return new CookieStoreFactory(provider, provider2);
    }

    public static RewardsWebPresenter newInstance(CookieManager cookieManager, WebViewUtils webViewUtils) {
        return new RewardsWebPresenter(cookieManager, webViewUtils);
    }

    @Override
    public RewardsWebPresenter get() {
        // The CookieManager is read first and WebViewUtils second, matching the parameter order of
        // the presenter's constructor.
        return newInstance(cookieManagerProvider.get(), clientProvider.get());
    }
}
