/*
 * The display contract that the untrusted-device presenter drives.
 */
package app.results

import app.ui2.ErrorDialogView

interface UntrustedDeviceView : ErrorDialogView {

    fun showContent(title: String, body1: String, body2: String, body3Text: CharSequence, body4: String)
    fun showLinkCta(cta: String)
}
