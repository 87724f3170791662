/*
 * Operations a web-view screen exposes: load a URL with header properties, close, reload or
 * refresh.
 */
package app.webview2

import app.ui2.MessageView
import app.ui2.SessionBase

interface  WebViewContract : SessionBase, MessageView {
    fun loadUrl(url: String, properties: Map<String, String>)
    fun loadUrlWithHeaders(url: String, properties: Map<String, String>)
    fun close()
    fun reload()
    fun refresh()
}
