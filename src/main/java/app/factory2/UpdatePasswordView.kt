/*
 * Lists the calls UpdatePasswordPresenter makes: one indicator per rule for length, digit and
 * mixed case, error and success states, showing the rules, and updatePasswordRequest, which always
 * receives non-null strings.
 */
package app.factory2

import androidx.annotation.StringRes
import app.ui2.ErrorDialogView

interface UpdatePasswordView : ErrorDialogView {

    fun setLengthValid(validLength: Boolean)

    fun setDigitValid(digitRequirement: Boolean)

    fun setMixedCaseValid(mixedCaseValid: Boolean)

    fun clearPasswordErrors()

    fun showRequirementsError(@StringRes messageResId: Int, errorMessage: String?)

    fun showPasswordUpdated()

    fun showPasswordAccepted()

    fun showPasswordError(@StringRes messageResId: Int, errorMessage: String?)

    fun updatePasswordRequest(cscAccessToken: String, newPassWord: String, userId: String)

    fun showPasswordRules()
}
