/*
 * Defines what each country rule form view exposes: its spec, its type, its current answer
 * packaged as a FormField, and error display.
 */
package form.field

import app.callback.StringConsumer
import app.payments.FormField
import app.payments.FormFieldSpec

interface CountryRuleField : StringConsumer {

    val filledRule: FormField

    val countryRule: FormFieldSpec

    val fieldType: CountryRuleFieldType

    val answer: String

    fun showError(message: String?)

    fun hideError()

    enum class CountryRuleFieldType {
        INPUT_TEXT, BANK_NAME, INPUT_DATE, INPUT_SELECTOR
    }
}
