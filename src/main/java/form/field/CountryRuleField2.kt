/*
 * Wraps one text-input form rule in a view that shows the rule's title and hint and exposes the
 * typed text both as a raw answer and as a filled FormField. Focus changes drive two hooks:
 * leaving the input passes the answer to bankSearch, and entering it clears any error. When the
 * selected tooltip source is present, the title and the info icon both open a bottom-sheet dialog
 * and then notify onClickTooltip.
 */
package form.field

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import androidx.core.content.ContextCompat
import app.contacts.support.HtmlTextFormatter
import app.dialog.BottomSheetDialogFactory
import app.payments.FormField
import app.payments.FormFieldSpec
import app.text.SpannableBuilder
import app.ui.BottomSheetCard
import app.ui.binding.ImmCountryRuleInputTextBinding
import app.views3.setHint3
import com.mivaria.banking.R
import com.mivaria.nova.login.ui.InputFormField

class CountryRuleField2(
    context: Context,
    override val countryRule: FormFieldSpec,
    private val title: CharSequence,
    hintText: String,
    private val useClientSideTooltip: Boolean,
    private val clientSideTooltip: SpannableBuilder?
) : InputFormField(context), CountryRuleField {

    override val fieldType = CountryRuleField.CountryRuleFieldType.INPUT_TEXT

    /**
     * Called with the current answer each time the input loses focus; while null, no lookup runs.
     */
    var bankSearch:((String) -> Unit)? = null

    override val answer: String
        get() = binding.immCountryRuleInputTextAnswer.text.toString()

    /**
     * Rebuilt on every read from the rule's keys and mandatory flag plus the text as typed at that
     * moment.
     */
    override val filledRule: FormField
        get() = FormField(countryRule.fieldKey, countryRule.labelKey, answer, countryRule.mandatory)

    var onClickTooltip: (() -> Unit)? = null

    /**
     * Inflated and attached to this view on first use, which happens in init, so every later
     * access sees the same layout.
     */
    private val binding: ImmCountryRuleInputTextBinding by lazy {
        ImmCountryRuleInputTextBinding.inflate(LayoutInflater.from(context), this, true)
    }


    init {
        binding.immCountryRuleInputTextTitle.text = title
        binding.immCountryRuleInputTextAnswer.setHint3(hintText)

        bindInputField(binding.immCountryRuleInputTextAnswer)

        countryRule.maxLength?.let { setMaxLength(it) }
        setErrorComponent(binding.immCountryRuleInputTextErrorMessage)

        binding.immCountryRuleInputTextAnswer.setOnFocusChangeListener { v, hasFocus ->
            if(!hasFocus) {
                bankSearch?.invoke(answer)
            } else {
                hideError()
            }
        }

        // The flag decides which tooltip source counts; if that source is null, no icon or click
        // handling is installed, even when the other source is set.
        if(useClientSideTooltip) {
            clientSideTooltip?.let { setupTooltip() }
        } else {
                countryRule.tooltip?.let { setupTooltip() }
        }
    }

    override fun init() {}

    private fun installTouchDelegate(): Boolean {
        // Posted so that the title has been laid out and its hit rect and measured height hold
        // real values; the returned Boolean only reports whether the runnable was queued.
        return post {
            val titleBounds = Rect()
            binding.immCountryRuleInputTextTitle.getHitRect(titleBounds)
            // Half of the gap between the target height and the title height is added above and
            // below, e.g. a 48-pixel dimension and a 20-pixel title give 14 pixels each way,
            // making the touch area 48 pixels tall.
            val extraPadding = (
                resources.getDimension(com.zenrivik.R.dimen.margin_48)
                        - binding.immCountryRuleInputTextTitle.measuredHeight
                    ) / 2
            titleBounds.top -= extraPadding.toInt()
            titleBounds.bottom += extraPadding.toInt()

            // Enlarge the title's tap area vertically up to the 48dp margin height
            touchDelegate = TouchDelegate(
                titleBounds,
                binding.immCountryRuleInputTextTitle
            )
        }
    }

    override fun onInputEmpty() {
    }

    override fun onInputNotEmpty() {
    }

    override fun onFocusGained() {
    }

    override fun onFocusLost() {
    }

    private fun showTooltipDialog() {
        val dialog = BottomSheetDialogFactory.create(context)

        val card = BottomSheetCard(dialog.context)
        card.setTitle(countryRule.labelKey.toString())
        if(useClientSideTooltip) {
            clientSideTooltip?.let {card.setDescription(it) }
        }
        else {
            val formatter = HtmlTextFormatter(card.context)
            // The server tooltip is treated as markdown and converted before it is shown.
            val htmlTitle = formatter.formatMarkdown(countryRule.tooltip.toString())
            card.setDescription(htmlTitle)
        }
        card.setCloseCallback {
            dialog.dismiss()
        }
        dialog.setContentView(card)


        // The card's parent only exists after setContentView, so the transparent background has to
        // be set after that call.
        val parent = card.parent as View
        parent.setBackgroundColor(ContextCompat.getColor(dialog.context, android.R.color.transparent))

        dialog.show()
    }

    private fun setupTooltip() {
        val onClickListener = View.OnClickListener { view -> onTooltipClicked(view) }
        binding.immCountryRuleInputTextIcon.apply {
            setImageResource(R.drawable.icon_info_tooltip)
            visibility = View.VISIBLE
            setOnClickListener(onClickListener)
        }
        binding.immCountryRuleInputTextTitle.apply {
            text = title
            setOnClickListener(onClickListener)
        }
        installTouchDelegate()
    }

    private fun onTooltipClicked(v: View) {
        showTooltipDialog()
        onClickTooltip?.invoke()
    }

    /**
     * Pairs the error colour on the title with the inherited error message; hideError undoes both.
     */
    override fun showError(errorMessage: String?) {
        binding.immCountryRuleInputTextTitle.setTextColor(
            ContextCompat.getColor(context, R.color.ErrorMessaging)
        )
        setError(errorMessage)
    }

    override fun hideError() {
        binding.immCountryRuleInputTextTitle.setTextColor(
            ContextCompat.getColor(context, R.color.HighEmphasis)
        )
        clearErrors()
    }

    override fun accept(s: String?) {
        showError(s)
    }


}
