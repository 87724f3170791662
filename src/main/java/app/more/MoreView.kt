/*
 * Lists the display commands the More presenter drives. Every method is a parameterless show call
 * except showSecurityTitle, which takes a string resource id the presenter picks from a feature
 * flag.
 */
package app.more

import androidx.annotation.StringRes
import app.ui2.BaseView

interface MoreView : BaseView {
    fun showProfileSettings()
    fun showTorviDex()
    fun showProductsHub()
    fun showItradeModal()
    fun showFaceUnlockPrompt()
    fun showHelp()
    fun showSavedApplications()
    fun showItradeAppStore()
    fun showSignOutDialog()
    fun showTransactionLimits()
    fun showUpdatePassword()
    fun showUpdateUsername()
    fun showDocumentDelivery()
    fun showWhatsNew()
    fun showSecurityTitle(@StringRes title: Int)
    fun showLinkTrading()
    fun showItradeOpened()
    fun showPrivacySecurity()
    fun showAgreement()
    fun showTwoStepVerification()
    fun showHousehold()
}
