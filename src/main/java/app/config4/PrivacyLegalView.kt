/*
 * Declares the four legal screens the privacy presenter can open.
 */
package app.config4

import app.ui2.BaseView

interface PrivacyLegalView : BaseView {
    fun showPrivacyPolicy()

    fun showOpenSourceLibraries()

    fun showPrivacyAgreement()

    fun showAccessAgreement()
}
