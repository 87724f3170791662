/*
 * Declares the screen operations a caller can drive: loading and retry states, content, errors,
 * dialogs, navigation and the email and push subscription controls. It extends ErrorDialogView, so
 * implementers also provide that interface's members.
 */
package app.renriria

import app.di.pricing.FormValidator
import app.ui2.ErrorDialogView

public interface RenriRiaView : ErrorDialogView {
    public fun showContent()

    /**
     * JvmSuppressWildcards makes Java implementers see List<ErrorCode> instead of a wildcard list
     * type.
     */
    public fun showItems(items: List<@JvmSuppressWildcards FormValidator.ErrorCode>)

    public fun showLoading()

    public fun hideLoading()

    public fun showRetry()

    public fun goHome()

    public fun showErrorMessage(errorMessage: String)

    public fun showErrorCode(errorCode: Int)

    public fun navigateToLink(title: String, link: String)

    /**
     * Takes the email to show beside the toggle together with the toggle's checked state.
     */
    public fun setEmailToggle(email: String, checked: Boolean)

    public fun showEmailSubscribed(email: String, pushNotificationMessage: String)

    public fun showInfoDialog(title: String, message: String)

    public fun showTitledMessage(title: String, message: String)

    public fun navigateBack()

    public fun close()

    public fun dismissDialog()

    public fun showEmailRegistration(title: String, message: String)

    public fun showSnackbar(message: String)

    /**
     * The Boolean decides whether the push switch shows, with the email and message supplied
     * alongside it.
     */
    public fun showPushSwitch(email: String, shouldDisplay: Boolean, message: String)

    public fun showThreeFieldDialog(title: String, dialogMessage: String, detail: String)
}
