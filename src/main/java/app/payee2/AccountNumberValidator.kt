/*
 * Classifies an account number as empty, as holding disallowed characters, or as valid, testing
 * emptiness first.
 */
package app.payee2

internal object AccountNumberValidator {
  fun validate(accountNumber: CharSequence): AccountNumberValidation {
    if (accountNumber.isEmpty()) return AccountNumberValidation.EMPTY_ACCOUNT_NUMBER
    // The whole string must be ASCII letters and digits, so "ab-12" fails.
    if (!Regex("[a-zA-Z0-9]+").matches(accountNumber)) return AccountNumberValidation.INVALID_CHARACTERS
    return AccountNumberValidation.SUCCESS
  }
}
