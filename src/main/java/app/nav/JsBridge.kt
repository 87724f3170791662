/*
 * Exposes execute to page JavaScript and forwards each string unchanged to the Callback.
 */
package app.nav

import android.webkit.JavascriptInterface

class JsBridge(private val callback: Callback) {

    interface Callback {
        fun onDataReceived(data: String)
    }

    @JavascriptInterface
    fun execute(data: String) {
        callback.onDataReceived(data)
    }
}
