/*
 * Checks a new password against three rules and reports the result to UpdatePasswordView. The
 * rules are: both upper- and lower-case letters, at least one digit, and a length from 8 to 32.
 * checkRequirements puts the results into a PasswordRequirements object, which the live feedback
 * (onNewPasswordEntered, validatePasswordRequirements) and the final check (isValidNewPassword)
 * both use. updatePassword runs validateNewPassword, which tests in this order: empty
 * confirmation, mismatch, failed rules, then success. Only on success does it call
 * updatePasswordRequest, passing every argument through nullToEmptyString. Each failure sends the
 * dictionary entry's analytics code.
 */
package app.factory2

import app.contacts.support.nullToEmptyString
import app.errors6.ErrorDictionary
import app.ui2.ViewPresenter
import com.mivaria.banking.R

class UpdatePasswordPresenter(
    private val analytics: UpdatePasswordAnalytics,
    private val errorDictionaryMapper: ErrorDictionary
) : ViewPresenter<UpdatePasswordView>() {

    companion object {
        /**
         * matches must cover the whole string, so the leading and trailing .* let the character
         * sit anywhere: "abC1" matches all three patterns.
         */
        private val digitPattern = Regex(".*\\d+.*")
        private val upperCasePattern = Regex(".*[A-Z]+.*")
        private val lowerCasePattern = Regex(".*[a-z]+.*")
    }

    /**
     * Only turns indicators on; a failed rule leaves the view unchanged here, and
     * onNewPasswordEntered sets the false states itself.
     */
    fun validatePasswordRequirements(cscPassword: String?) {
        val requirements = checkRequirements(cscPassword)
        if (requirements.mixedCase) {
            runOnView {
                view.setMixedCaseValid(true)
            }
        }
        if (requirements.digit) {
            runOnView {
                view.setDigitValid(true)
            }
        }
        if (requirements.validLength) {
            runOnView {
                view.setLengthValid(true)
            }
        }
    }

    private fun isValidNewPassword(newPassword: String?, confirmPassword: String?): Boolean {
        // A valid new password is one that has a value, equals to the confirm password and meets the password requirements
        if (!confirmPassword.isNullOrEmpty() && !newPassword.isNullOrEmpty() && confirmPassword.equals(newPassword, true)) {
            // Reached only when both values are non-empty and equal. "Abcdefg1" entered twice
            // passes, while "abcdefg1" entered twice fails the mixed-case rule.
            val passwordRequirements = checkRequirements(newPassword)
            return passwordRequirements.mixedCase && passwordRequirements.digit && passwordRequirements.validLength
        } else {
            return false
        }
    }

    // Helper class to help us collect the requirement checks into a single object
    private class PasswordRequirements {
        /**
         * Every flag starts true and checkRequirements only ever clears flags, so a rule counts as
         * met unless a check disproves it.
         */
        var mixedCase: Boolean = true
        var digit: Boolean = true
        var validLength: Boolean = true
    }

    private fun checkRequirements(newPassword: String?): PasswordRequirements {
        val requirements = PasswordRequirements()

        // A null or empty password fails all three rules at once.
        if (newPassword.isNullOrEmpty()) {
            requirements.mixedCase = false
            requirements.digit = false
            requirements.validLength = false

        } else {
            val containsUpperCase = upperCasePattern.matches(newPassword)
            val containsLowerCase = lowerCasePattern.matches(newPassword)
            val containsDigit = digitPattern.matches(newPassword)

            if (!containsUpperCase || !containsLowerCase) {
                requirements.mixedCase = false
            }

            if (!containsDigit) {
                requirements.digit = false
            }

            // Both bounds are inclusive: "Abcdef1" (7 chars) fails, "Abcdefg1" (8) passes, and 33
            // chars fails.
            if (newPassword.length < 8 ||
                newPassword.length > 32
            ) {
                requirements.validLength = false
            }
        }

        return requirements
    }

    private fun validateNewPassword(newPassword: String?, confirmPassword: String?, valid: (() -> Unit)) {
        // Order decides which error appears. An empty confirmation is reported first, even when
        // the new password is also empty. The mismatch branch needs a non-empty new password, so
        // "" with confirmation "x" falls through to the rules check and is reported as
        // requirements not met.
        if (confirmPassword.isNullOrEmpty()) {
            val confirmPasswordErrorEntry =
                errorDictionaryMapper.getErrorEntry("AUTH.VALIDATION.PASSWORD_ERRORS_3")
            // The ?: "" makes sure the analytics call always gets a string, even when the entry is
            // missing.
            analytics.trackKtToCamsStart(confirmPasswordErrorEntry?.analyticsCode ?: "")

            runOnView {
                view.showPasswordError(R.string.update_password_error_reenter_password, confirmPasswordErrorEntry?.message)
            }
        } else if (!newPassword.isNullOrEmpty() && newPassword != confirmPassword) {

            val passwordsDoNotMatchErrorEntry =
                errorDictionaryMapper.getErrorEntry("AUTH.VALIDATION.PASSWORD_ERRORS_4")
            analytics.trackKtToCamsStart(passwordsDoNotMatchErrorEntry?.analyticsCode ?: "")

            runOnView {
                view.showPasswordError(R.string.update_password_error_passwords_do_not_match, passwordsDoNotMatchErrorEntry?.message)
            }
        } else if (!isValidNewPassword(newPassword, confirmPassword)) {
            val requirementEntryError =
                errorDictionaryMapper.getErrorEntry("AUTH.VALIDATION.PASSWORD_ERRORS_1")
            analytics.trackKtToCamsStart(requirementEntryError?.analyticsCode ?: "")

            runOnView {
                view.showPasswordError(R.string.update_password_error_requirements_not_met, requirementEntryError?.message)
            }
        } else {
            // valid() runs last, after the accepted state and the success event, so the request is
            // issued only for input that has passed all three branches above.
            runOnView {
                view.showPasswordAccepted()
            }
            analytics.trackKtToCamsContinue()
            valid()
        }
    }

    fun updatePassword(cscAccessToken: String?, newPassword: String?, confirmPassword: String?, userId: String?) {
        validateNewPassword(newPassword, confirmPassword, valid = {
            runOnView {
                view.updatePasswordRequest(cscAccessToken.nullToEmptyString(), newPassword.nullToEmptyString(),
                    userId.nullToEmptyString())
            }
        })
    }

    fun onContinueClicked() {
        analytics.trackContinueClicked()
    }

    fun onNewPasswordEntered(password: String?) {
        // validatePasswordRequirements first sets the met rules to true. On failure, this method
        // then shows the requirements error, clears password errors and sets each unmet rule to
        // false, so every indicator ends up matching the current input.
        val requirements = checkRequirements(password)
        validatePasswordRequirements(password)
        if (requirements.mixedCase && requirements.digit && requirements.validLength) {
            runOnView {
                view.showPasswordUpdated()
            }
        } else {
            val requirementsEntryError =
                errorDictionaryMapper.getErrorEntry("AUTH.VALIDATION.PASSWORD_ERRORS_1")

            runOnView {
                view.showRequirementsError(R.string.update_password_error_requirements_not_met, requirementsEntryError?.message)
            }
            runOnView {
                view.clearPasswordErrors()
            }
            if (!requirements.mixedCase) {
                runOnView {
                    view.setMixedCaseValid(false)
                }
            }
            if (!requirements.digit) {
                runOnView {
                    view.setDigitValid(false)
                }
            }
            if (!requirements.validLength) {
                runOnView {
                    view.setLengthValid(false)
                }
            }
        }
    }

    fun onShowRulesClicked() {
        runOnView {
            view.showPasswordRules()
        }
    }
}
