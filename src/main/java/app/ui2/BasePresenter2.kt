package app.ui2

import android.webkit.WebView
import app.webview.WebViewUtils
import com.mivaria.nova.more.network.SettingsCacheClient
import app.log.Logger2

abstract class BasePresenter2<V : ErrorDialogView>(private val keepAliveHelper: LifecycleObserver,
                                                   val webViewUtils: WebViewUtils)
    : ViewPresenter<V>() {

    /**
     * Lazy, so onDestroy creates it even if loadSettings never ran.
     */
    private val disposables by lazy { yp.a_2() }

    override fun onDestroy() {
        disposables.d()
        super.onDestroy()
    }

    /**
     * onCompleted runs on success and on error, with the error logged first, so callers go on even
     * when clearing the cache fails.
     */
    fun loadSettings(settingsService: SettingsCacheClient, onCompleted: () -> Unit) {
        disposables.c(settingsService.clearRenriRiaExperienceCache()
                .r(xp.a_2.a())
                .z(sq.a_2.b()).x({ onCompleted() }, { it ->
                    Logger2.logError(it)
                    onCompleted()
                }))
    }

    /**
     * Only clears data; no reference to the WebView is kept.
     */
    fun attachWebView(webView: WebView) {
        webViewUtils.clearWebViewData(webView)
    }

    fun startKeepAlive() {
        keepAliveHelper.onActivate()
    }

    fun stopKeepAlive() {
        keepAliveHelper.onDeactivate()
    }
}
