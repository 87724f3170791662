/*
 * Each provider creates its own instance of every validator. postalCodeValidator is a
 * FormatValidator, while the regex postal check is postalCodeRegexValidator and transitValidator
 * is the ten-digit check.
 */
package app.validation

class ValidatorProvider {
    val postalCodeValidator: Validator = FormatValidator()
    val fourDigitValidator: Validator = FourDigitCodeValidator()
    val digitsValidator: Validator = DigitsValidator()
    val transitValidator: Validator = TenDigitValidator()
    val postalCodeRegexValidator: Validator = PostalCodeValidator()
    val confirmationCodeValidator: Validator = ConfirmationCodeValidator()
}
