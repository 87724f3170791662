/*
 * Shows a selector question for a country rule. Its chosen value is set from outside through
 * setAnswer and read back from the answer text widget. showError and hideError switch the divider
 * and title colors and the chevron drawable between the error and normal styles.
 */
package form.field

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.payments.FormField
import app.payments.FormFieldSpec
import app.ui.binding.ImmCountryRuleInputSelectorBinding
import com.mivaria.banking.R

class InputSelectorCountryRuleView(
    context: Context,
    override val countryRule: FormFieldSpec,
    title: CharSequence,
    hintText: String
) : ConstraintLayout(context), CountryRuleField {

    private val binding by lazy { ImmCountryRuleInputSelectorBinding.inflate(LayoutInflater.from(context), this) }

    override val fieldType: CountryRuleField.CountryRuleFieldType
        get() = CountryRuleField.CountryRuleFieldType.INPUT_SELECTOR

    /**
     * Empty until setAnswer is called, since init only sets the hint.
     */
    override val answer: String
        get() = binding.answer.text.toString()

    override val filledRule: FormField
        get() = FormField(countryRule.fieldKey, countryRule.labelKey, answer, countryRule.mandatory)

    /**
     * Touching binding inflates the layout during construction.
     */
    init {
        binding.title.text = title
        binding.answer.hint = hintText
    }

    override fun showError(message: String?) {
        with(binding.errorMessage) {
            text = message
            visibility = VISIBLE
        }

        binding.divider.setBackgroundColor(ContextCompat.getColor(context, R.color.ErrorMessaging))
        binding.title.setTextColor(ContextCompat.getColor(context, R.color.ErrorMessaging))
        binding.chevron.setImageResource(R.drawable.icon_chevron_down_error_red)
    }

    /**
     * Undoes showError; the message text stays set but hidden.
     */
    override fun hideError() {
        binding.errorMessage.visibility = GONE
        binding.divider.setBackgroundColor(ContextCompat.getColor(context, R.color.HighEmphasis))
        binding.title.setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
        binding.chevron.setImageResource(R.drawable.icon_chevron_down_dark_blue)
    }

    /**
     * Any value passed in is treated as an error message and displayed.
     */
    override fun accept(value: String?) {
        showError(value)
    }

    fun setAnswer(answer: String) {
        binding.answer.setText(answer)
    }
}
