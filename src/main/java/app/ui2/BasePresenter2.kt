/*
 * Base presenter for error-dialog screens that bundles a keep-alive observer, a web view helper
 * and a settings reload. The screen switches the keep-alive observer on and off, and the web view
 * helper wipes web data when a web view is attached. Rx subscriptions made here go into one
 * disposable set, which onDestroy disposes before the superclass teardown runs.
 */
package app.ui2

import android.webkit.WebView
import app.webview.WebViewUtils
import com.mivaria.nova.more.network.SettingsCacheClient
import app.log.Logger2
import app.scheduler.AppSchedulers
import app.scheduler.MainThreadScheduler
import io.reactivex.disposables.CompositeDisposable

abstract class BasePresenter2<V : ErrorDialogView>(private val keepAliveHelper: LifecycleObserver,
                                                   val webViewUtils: WebViewUtils)
    : ViewPresenter<V>() {

    /**
     * The set is created lazily, so if nothing was subscribed, onDestroy builds an empty set just
     * to dispose it.
     */
    private val disposables by lazy { CompositeDisposable() }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * onCompleted runs on the main thread whether the cache clear succeeds or fails, and errors
     * are only logged, so the caller continues either way.
     */
    fun loadSettings(settingsService: SettingsCacheClient, onCompleted: () -> Unit) {
        disposables.add(settingsService.clearRenriRiaExperienceCache()
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeOn(AppSchedulers.io()).subscribe({ onCompleted() }, { it ->
                    Logger2.logError(it)
                    onCompleted()
                }))
    }

    fun attachWebView(webView: WebView) {
        webViewUtils.clearWebViewData(webView)
    }

    /** The web view helper the screen's pages are loaded with. */
    fun webView() = webViewUtils

    fun startKeepAlive() {
        keepAliveHelper.onActivate()
    }

    fun stopKeepAlive() {
        keepAliveHelper.onDeactivate()
    }
}
