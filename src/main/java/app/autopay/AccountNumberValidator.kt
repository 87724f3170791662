package app.autopay

import androidx.compose.runtime.internal.StabilityInferred
import mr.j_2

@StabilityInferred(parameters = 0)
class AccountNumberValidator {
    /**
     * Transit must be exactly 5 digits, institution exactly 3, and account number 7 to 12 digits.
     */
    companion object {
        private val transitPattern: j_2 = j_2("^\\d{5}$")
        private val institutionPattern: j_2 = j_2("^\\d{3}$")
        private val accountNumberPattern: j_2 = j_2("^\\d{7,12}$")
    }

    fun isInvalidAccountNumber(accountNumber: String?): Boolean {
        return accountNumber.isNullOrEmpty() || !accountNumberPattern.d(accountNumber)
    }

    /**
     * Two null or empty values count as a mismatch, not a match.
     */
    fun isAccountNumberMismatch(accountNumber: String?, accountNumberConfirmation: String?): Boolean {
        return accountNumberConfirmation.isNullOrEmpty() || accountNumber.isNullOrEmpty() || accountNumberConfirmation != accountNumber
    }

    fun isInvalidInstitutionNumber(institutionNumber: String?): Boolean {
        return institutionNumber.isNullOrEmpty() || !institutionPattern.d(institutionNumber)
    }

    fun isInvalidTransitNumber(transitNumber: String?): Boolean {
        return transitNumber.isNullOrEmpty() || !transitPattern.d(transitNumber)
    }
}
