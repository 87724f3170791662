/*
 * Validates bank account fields. Each method returns true when its input is null, empty or breaks
 * its rule: a transit number must be exactly five digits, an institution number exactly three, and
 * an account number seven to twelve.
 */
package app.autopay

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class AccountNumberValidator {
    companion object {
        private val transitPattern: Regex = Regex("^\\d{5}$")
        private val institutionPattern: Regex = Regex("^\\d{3}$")
        private val accountNumberPattern: Regex = Regex("^\\d{7,12}$")
    }

    fun isInvalidAccountNumber(accountNumber: String?): Boolean {
        return accountNumber.isNullOrEmpty() || !accountNumberPattern.matches(accountNumber)
    }

    fun isAccountNumberMismatch(accountNumber: String?, accountNumberConfirmation: String?): Boolean {
        // Fails when either value is null or empty, or when the two differ; digit format is not
        // checked here, so "abc" typed twice passes.
        return accountNumberConfirmation.isNullOrEmpty() || accountNumber.isNullOrEmpty() || accountNumberConfirmation != accountNumber
    }

    fun isInvalidInstitutionNumber(institutionNumber: String?): Boolean {
        return institutionNumber.isNullOrEmpty() || !institutionPattern.matches(institutionNumber)
    }

    fun isInvalidTransitNumber(transitNumber: String?): Boolean {
        return transitNumber.isNullOrEmpty() || !transitPattern.matches(transitNumber)
    }
}
