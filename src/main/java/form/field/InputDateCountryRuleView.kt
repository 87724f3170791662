/*
 * Shows a date question for a country rule and keeps two renderings of the chosen date. setDate
 * stores the form made by apiDateFormat as the answer and displays the form made by
 * commonDateFormat. Until setDate runs, answer and filledRule carry an empty string. showError
 * shows the message and tints the divider, title and icon, and hideError restores the normal
 * colors.
 */
package form.field

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.format.IsoDateFormat
import app.format.LocalizedDateFormat
import app.payments.FormField
import app.payments.FormFieldSpec
import app.ui.binding.ImmCountryRuleInputDateBinding
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import java.util.Calendar

class InputDateCountryRuleView(
    context: Context,
    override val countryRule: FormFieldSpec,
    title: CharSequence,
    hintText: String
) : ConstraintLayout(context), CountryRuleField {

    private val binding by lazy { ImmCountryRuleInputDateBinding.inflate(LayoutInflater.from(context), this) }

    private val apiDateFormat: IsoDateFormat
    private val commonDateFormat: LocalizedDateFormat
    private var selectedDate: String? = null

    init {
        // Both formats come from the application's mainComponent, and this init block runs before
        // the one that fills in the title and hint.
        BankingApplication.from(context).mainComponent.run {
            apiDateFormat = getTracker()
            commonDateFormat = getSecurityPolicy()
        }
    }

    override val fieldType: CountryRuleField.CountryRuleFieldType
        get() = CountryRuleField.CountryRuleFieldType.INPUT_DATE

    override val answer: String
        get() = selectedDate ?: ""

    override val filledRule: FormField
        get() = FormField(countryRule.fieldKey, countryRule.labelKey, answer, countryRule.mandatory)

    /**
     * Reading binding here triggers the lazy inflation, so the layout exists as soon as the view
     * is constructed.
     */
    init {
        binding.immCountryRuleInputDateTitle.text = title
        binding.immCountryRuleInputDateAnswer.hint = hintText
    }

    private fun showErrorView(message: String?) {
        with(binding.immCountryRuleInputDateErrorMessage) {
            text = message
            visibility = VISIBLE
        }

        binding.immCountryRuleInputDateDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.ErrorMessaging))
        binding.immCountryRuleInputDateTitle.setTextColor(ContextCompat.getColor(context, R.color.ErrorMessaging))
        binding.immCountryRuleInputDateIcon.imageTintList = ContextCompat.getColorStateList(context, R.color.ErrorMessaging)
    }

    override fun showError(message: String?) {
        showErrorView(message)
    }

    override fun hideError() {
        binding.immCountryRuleInputDateErrorMessage.visibility = GONE

        binding.immCountryRuleInputDateDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.HighEmphasis))
        binding.immCountryRuleInputDateTitle.setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
        binding.immCountryRuleInputDateIcon.imageTintList = ContextCompat.getColorStateList(context, R.color.UiEmphasis)
    }

    /**
     * Any value passed in is shown as an error message, not treated as a date.
     */
    override fun accept(value: String?) {
        showError(value)
    }

    fun setDate(calendar: Calendar) {
        // answer returns this stored string rather than the displayed text, so reading the answer
        // widget's text would give the localized form instead.
        selectedDate = apiDateFormat.format(calendar.time)
        binding.immCountryRuleInputDateAnswer.setText(commonDateFormat.format(calendar.time))
    }
}
