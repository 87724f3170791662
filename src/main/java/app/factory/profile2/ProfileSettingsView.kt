/*
 * Declares the screen contract that a profile settings presenter drives: dialogs, progress,
 * notification and widget toggles, account lists, navigation and error states. It extends
 * ErrorDialogView and holds no state, so each implementer decides how every call is drawn.
 */
package app.factory.profile2

import accountmodel.AccountsUiModel
import androidx.annotation.StringRes
import app.ui2.ErrorDialogView

interface ProfileSettingsView : ErrorDialogView {

    fun showDisableDialog()

    fun showEnableDialog()

    fun showEnrollmentStatus(isEnrolled: Boolean, phoneNumber: String?)

    fun showConfirmation()

    /**
     * Takes a string resource id rather than text, so the view resolves the message itself.
     */
    fun showErrorMessage(@StringRes stringId: Int)

    fun hideProgress()

    /**
     * The parameter is nullable, so implementers must handle a call with no accounts model.
     */
    fun showAccountsList(accounts: AccountsUiModel?)

    fun showLoading()

    fun navigateBack()

    fun showNotificationsOff()

    fun showNotificationsOn()

    fun showPrivacyPolicy()

    fun showTermsOfUse()

    fun showSaveSuccess()

    fun showRetryPrompt()

    fun setToggleState(on: Boolean)

    fun showEmptyState()

    fun showContent()

    fun showBraraVioWidget()

    fun showPasswordPrompt()

    fun showRemoveWidgetPrompt()

    fun showSignOutPrompt()

    fun showSettingsError()

    fun showNetworkError()

    fun hideDialog()

    fun showHeader()

    fun enableActions()

    fun disableActions()

    fun showBackButton()

    fun showNavigationBar()

    fun hideNavigationBar()

    fun showToast()

    fun refreshScreen()

    fun showSwitchFailure()

    fun showSwitchSuccess()

    fun showDeleteConfirmation()

    fun clearInputs()

    fun showInputError()

    fun showLinkedAccounts()

    fun showUnlinkedAccounts()

    fun showCloseConfirmation()

}
