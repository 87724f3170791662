package app.payee2

import mr.j_2

internal object AccountNumberValidator {
  fun validate(accountNumber: CharSequence): AccountNumberValidation {
    // Empty input returns here before the pattern check, so "" always gives EMPTY_ACCOUNT_NUMBER,
    // never INVALID_CHARACTERS.
    if (accountNumber.isEmpty()) return AccountNumberValidation.EMPTY_ACCOUNT_NUMBER
    if (!j_2("[a-zA-Z0-9]+").d(accountNumber)) return AccountNumberValidation.INVALID_CHARACTERS
    return AccountNumberValidation.SUCCESS
  }
}
