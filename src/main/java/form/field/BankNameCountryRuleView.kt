/*
 * Shows the bank name found by a search as a row that starts hidden. onDone makes it visible with
 * a loading shimmer, and the text fills in once the result arrives. onSearch writes the text and
 * stops the shimmer, while onCancel or onClear empty the text and hide the row again. answer and
 * filledRule report whatever text is currently shown.
 */
package form.field

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.payments.FormField
import app.payments.FormFieldSpec
import app.ui.binding.ImmCountryRuleBankNameBinding
import com.mivaria.banking.R
import com.mivaria.nova.transfers.imm.addcontact.ImmCountryRulesFragment.CountryRulesListener

class BankNameCountryRuleView(
    context: Context,
    override val countryRule: FormFieldSpec
) : LinearLayout(context), CountryRuleField, CountryRulesListener {

    override val fieldType: CountryRuleField.CountryRuleFieldType
        get() = CountryRuleField.CountryRuleFieldType.BANK_NAME

    /**
     * The layout is inflated into this view on the first read of binding, which init never does.
     */
    private val binding by lazy { ImmCountryRuleBankNameBinding.inflate(LayoutInflater.from(context), this) }

    override val answer: String
        get() = binding.bankNameText.text.toString()

    override val filledRule: FormField
        get() = FormField(countryRule.fieldKey, countryRule.labelKey, answer, countryRule.mandatory)

    init {
        orientation = HORIZONTAL
        visibility = GONE
    }

    // This field has no error state.
    override fun showError(message: String?) = Unit

    override fun hideError() = Unit

    /**
     * Values pushed through the StringConsumer interface are ignored here.
     */
    override fun accept(value: String?) = Unit

    override fun onCancel() {
        binding.bankNameText.text = ""
        visibility = GONE
    }

    override fun onSearch(search: String?) {
        binding.bankNameText.text = search
        binding.bankNameShimmer.stop()
    }

    override fun onClear() {
        binding.bankNameText.text = ""
        visibility = GONE
    }

    override fun onDone() {
        visibility = VISIBLE
        val width = context.resources.getDimensionPixelOffset(R.dimen.imm_bank_search_shimmer_container_width)
        val height = context.resources.getDimensionPixelOffset(R.dimen.imm_bank_search_shimmer_container_height)
        binding.bankNameShimmer.startWithSize(width, height)
    }
}
