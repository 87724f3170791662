/*
 * Screen callbacks that the account view model drives through runOnView: the opt-out prompt,
 * success notices, modal errors and back navigation.
 */
package app.inject.details

import androidx.annotation.StringRes
import app.ui2.BaseView
import modalerror.ModalError

interface SsmAccountView : BaseView {

    fun showOptOutMessage(@StringRes message: Int, accountId: String, isLastAccount: Boolean)

    fun showEnrollSuccess()

    fun showUpdateAccountSuccess()

    fun showModalError(modalError: ModalError)

    fun navigateBack()

}
