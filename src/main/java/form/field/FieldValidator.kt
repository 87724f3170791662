/*
 * Maps a field type, its rule and the answer to one ValidationResult. Text inputs go through the
 * full chain: emptiness checked against the mandatory flag, then minimum length, then a regex
 * match. Bank name, date and selector fields only need a non-empty answer.
 */
package form.field

import app.payments.FormFieldSpec
import java.util.regex.Matcher
import java.util.regex.Pattern

class FieldValidator {
    fun validate(
        fieldType: CountryRuleField.CountryRuleFieldType,
        countryRule: FormFieldSpec,
        answer: String
    ): ValidationResult {
        return when(fieldType) {
            CountryRuleField.CountryRuleFieldType.INPUT_TEXT -> {
                validateText(countryRule, answer)
            }
            CountryRuleField.CountryRuleFieldType.BANK_NAME,
            CountryRuleField.CountryRuleFieldType.INPUT_DATE,
            CountryRuleField.CountryRuleFieldType.INPUT_SELECTOR -> {
                validateRequired(answer)
            }
        }
    }

    private fun validateText(rule: FormFieldSpec, answer: String): ValidationResult{
        return if (answer.isEmpty()) {
            if (rule.mandatory) {
                ValidationResult.MISSING
            } else {
                ValidationResult.VALID
            }
        } else if (rule.minLength != null && answer.isNotEmpty() && answer.length < rule.minLength) {
            ValidationResult.MINIMUMCHAR_FAILED
        } else {
            var validationString = rule.regex
            if (validationString == null || validationString.isEmpty()) {
                // Without a rule regex, only ASCII letters, digits and whitespace are accepted.
                validationString = "^([a-zA-Z0-9\\s])+$"
            }
            try {
                // Strip optional leading and trailing '/' delimiters
                val startIndex = if (validationString[0] == '/') 1 else 0
                // For example, /^\d+$/ becomes ^\d+$; the empty check above keeps these index
                // reads in range.
                val endIndex = if (validationString[validationString.length-1] == '/') validationString.length - 1 else validationString.length
                val newRegex: String = validationString.substring(startIndex, endIndex)

                val patternValid: Pattern = Pattern.compile(newRegex)
                val matchRegexValid: Matcher = patternValid.matcher(answer)
                // matches requires the whole answer to fit the pattern, not just part of it.
                if (matchRegexValid.matches()) {
                    ValidationResult.VALID
                } else {
                    ValidationResult.SPECIAL_CHARACTERS
                }
            }catch (ex: Exception){
                // A pattern that fails to compile, or a lone slash that makes substring throw,
                // ends up as VALID.
                ValidationResult.VALID
            }
        }
    }

    private fun validateRequired(answer: String): ValidationResult{
        return if (answer.isEmpty()) ValidationResult.MISSING else ValidationResult.VALID
    }

    enum class ValidationResult {
        VALID,
        MISSING,
        MINIMUMCHAR_FAILED,
        SPECIAL_CHARACTERS
    }

    companion object

}
