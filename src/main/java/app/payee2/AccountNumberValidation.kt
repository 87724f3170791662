/*
 * Outcomes that AccountNumberValidator.validate returns for an entered account number.
 */
package app.payee2

internal enum class AccountNumberValidation
{
    SUCCESS,
    EMPTY_ACCOUNT_NUMBER,
    INVALID_CHARACTERS
}
