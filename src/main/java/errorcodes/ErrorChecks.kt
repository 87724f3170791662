package errorcodes

import app.bills.error.ErrorCode

/**
 * Reads the code of a bills service error: which failures of a payment or an added payee it
 * stands for.
 */
class ErrorChecks {
    companion object {
        private val insufficientFunds = listOf(
            ErrorCode.PAYMENT_1301, ErrorCode.PAYMENT_1302, ErrorCode.PAYMENT_1303, ErrorCode.PAYMENT_1304,
            ErrorCode.PAYMENT_1305, ErrorCode.PAYMENT_1306, ErrorCode.PAYMENT_1307
        ).map { it.code }

        private val invalidDates = listOf(ErrorCode.PAYMENT_1203, ErrorCode.PAYMENT_1208, ErrorCode.PAYMENT_1209)
            .map { it.code }

        fun isInsufficientFunds(code: String?): Boolean = code in insufficientFunds

        fun isInvalidDate(code: String?): Boolean = code in invalidDates

        fun isPayeeAlreadyAdded(code: String?): Boolean = code == "PAYEE_ALREADY_ADDED"

        fun isInvalidAccountNumber(code: String?): Boolean = code == "INVALID_ACCOUNT_NUMBER"
    }
}
