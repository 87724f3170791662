package com.mivaria.nova.kepler

import android.webkit.JavascriptInterface
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Bridge exposing app actions to JavaScript running in a WebView. Each call is forwarded to
 * [Callback] on the main thread.
 */
class KeplerJavascriptInterface(private val callback: Callback) {
    /**
     * JavaScript bridge methods are called on a WebView background thread, so each call is
     * launched here to reach the callback on the main thread.
     */
    private val scope = MainScope()

    /** Exit the Web View */
    @JavascriptInterface
    fun dismissWebView() {
        scope.launch { callback.dismiss() }
    }

    /** Display a toast */
    @JavascriptInterface
    fun sendToast(message: String?) {
        // A null message is passed to the callback as is.
        scope.launch { callback.showToast(message) }
    }

    /** Update the username */
    @JavascriptInterface
    fun usernameUpdated(username: String?) {
        scope.launch { callback.onUsernameUpdated(username) }
    }

    /** Receives the actions triggered from JavaScript */
    interface Callback {
        fun dismiss()
        fun showToast(message: String?)
        fun onUsernameUpdated(username: String?)
    }
}
