package app.bills.errors

/**
 * The add-payee form's own validation codes, looked up in the error dictionary and shown on the
 * field they name.
 */
enum class BillsErrorCode(val code: String) {
    BILLADDPAYEE_VALIDATION_ACCOUNT_NUMBER_MISSING("BILLADDPAYEE_VALIDATION_ACCOUNT_NUMBER_MISSING");

    val key: String get() = code
}
