/*
 * Which autopay document the web view opens; the presenter picks title, URL and events by it.
 */
package app.autopay

enum class WebViewType {
    AUTOPAY_TERMS_AND_CONDITIONS, AUTOPAY_PAD_AGREEMENT
}
