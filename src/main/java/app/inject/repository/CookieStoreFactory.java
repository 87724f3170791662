package app.inject.repository;

import android.webkit.CookieManager;

import app.webview.WebViewUtils;

import mp.b_2;

import uq.a_2;

/**
 * Each get() returns a new RewardsWebPresenter. The CookieManager comes through a provider like
 * the other dependency, so this class never obtains one itself.
 */
public final class CookieStoreFactory implements b_2<RewardsWebPresenter> {
    private final a_2<CookieManager> cookieManagerProvider;
    private final a_2<WebViewUtils> clientProvider;

    public CookieStoreFactory(a_2<CookieManager> provider, a_2<WebViewUtils> provider2) {
        this.cookieManagerProvider = provider;
        this.clientProvider = provider2;
    }

    public static CookieStoreFactory create(a_2<CookieManager> provider, a_2<WebViewUtils> provider2) {
        return new CookieStoreFactory(provider, provider2);
    }

    public static RewardsWebPresenter newInstance(CookieManager cookieManager, WebViewUtils webViewUtils) {
        return new RewardsWebPresenter(cookieManager, webViewUtils);
    }

    @Override
    public RewardsWebPresenter get() {
        return newInstance(cookieManagerProvider.get(), clientProvider.get());
    }
}
