/*
 * Builds one styled line of text for an account (name, optional type, number) plus a spoken
 * description, and shows optional parent-account and investment-option labels. Each setter that
 * changes name, number or type stores the value in a field and calls refreshViews. refreshViews
 * rebuilds the spanned text into the bound view, then recomputes contentDescription from the same
 * fields. Colours, typeface and text scale are shared state that only show up on the next refresh.
 * The initialized flag and the stored AttributeSet gate work that needs the inflated binding or
 * the XML attributes.
 */
package com.mivaria.nova.common.ui

import android.content.Context
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import resources.ResourceIds
import app.fonts.AppFonts
import app.text.SpannableBuilder
import app.text.TypefaceSpan
import app.ui.binding.GenericAccountNameBinding
import com.mivaria.banking.R

/** A view component that manages the display of a banking account name,
 *  type and number.
 * */
class GenericAccountNameComponent : RelativeLayout {

    /**
     * Null inputs to the setters are stored as empty strings, so these fields are never null and
     * an empty value simply contributes nothing to the text.
     */
    private var accountName: String = ""
    private var accountNumber: String = ""
    private var accountType = ""

    /**
     * Primary colour paints the name, secondary the type and number; setEnabled, applyTheme and
     * the boolean style attribute replace these starting values.
     */
    private var primaryColor: Int = ContextCompat.getColor(context, R.color.HighEmphasis)
    private var secondaryColor: Int = ContextCompat.getColor(context, R.color.MediumEmphasis)

    /**
     * Relative size applied to the name only; 1.0 leaves it at the TextView's own size.
     */
    private var textScale: Float = 1.0f
    /**
     * Font for the type and number; the name always uses the regular font whatever this holds.
     */
    private var typeface: Typeface? = AppFonts.getDefaultFont(context)

    private val binding: GenericAccountNameBinding
    /**
     * All property initializers, including initialized = false, run before this body, so setting
     * the flag here marks the binding as assigned.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = GenericAccountNameBinding.inflate(LayoutInflater.from(context), this)
        initialized = true

        // Kept so setAccountName can re-read the XML style attributes later; the constructor
        // itself does not apply them.
        this.attributeSet = attributeSet
    }

    private var initialized = false

    private lateinit var attributeSet: AttributeSet

    /**
     * Index 0 is read as a dimension and index 1 as a boolean; only the fields change, so a
     * refresh is needed to see the result.
     */
    private fun applyStyleAttributes(context: Context, set: AttributeSet) {

        context.theme.obtainStyledAttributes(set, ResourceIds.genericAccountNameAttrs, 0, 0).run {
            try {
                // -1 is the "not given" default, so any real pixel size, even 0, changes the
                // scale.
                val titleTextSize = getDimensionPixelSize(0, -1);
                // Setup the scale if given
                if (titleTextSize != -1) {
                    // Scale is relative to 16 px: a 24 px size gives 24 / 16 = 1.5, which
                    // RelativeSizeSpan then applies to the name.
                    textScale = titleTextSize / 16.0f
                }

                if (getBoolean(1, false)) {
                    typeface = AppFonts.getRegularFont(context)

                    // the account number/type use the high emphasis colour with the regular font
                    secondaryColor = ContextCompat.getColor(context, R.color.HighEmphasis)
                }
            } finally {
                // The TypedArray must be recycled; finally makes that happen even if a read
                // throws.
                recycle()
            }
        }
    }

    /**
     * Text first, then content description, both from the same fields so they stay in step.
     */
    private fun refreshViews() {
        buildAccountText()
        updateContentDescription()
    }

    /**
     * Example: name "Savings", type "TFSA", number "1234" yields the name, the space string, the
     * hyphen string plus " TFSA", another space, then "1234"; a blank type skips the hyphen part
     * and its space.
     */
    private fun buildAccountText() {
        val accountNameText = SpannableBuilder(context).apply {
            // Only the name gets the scale span, and it always uses the regular font and primary
            // colour.
            appendTextWithSpans(accountName, TypefaceSpan(AppFonts.getRegularFont(context)), ForegroundColorSpan(primaryColor), RelativeSizeSpan(textScale))
            appendText(context.getString(R.string.unicode_space))
            // isNotBlank, so a type of only whitespace is treated like an empty one.
            if (accountType.isNotBlank()) {
                appendTextWithSpans(context.getString(R.string.unicode_hyphen) + " " + accountType, TypefaceSpan(typeface), ForegroundColorSpan(secondaryColor))
                appendText(context.getString(R.string.unicode_space))
            }
            // An empty number appends nothing, so the text ends with the separator space.
            appendTextWithSpans(accountNumber, TypefaceSpan(typeface), ForegroundColorSpan(secondaryColor))
        }

        binding.accountNameText.text = accountNameText
    }

    /**
     * Name and type are kept; the spoken description also loses its number part.
     */
    fun clearAccountNumber() {
        accountNumber = ""
        refreshViews()
    }

    /** The name the statements' account selector calls clearAccountNumber by. */
    fun hideAccountNumber() = clearAccountNumber()

    /**
     * accountType is left as is, so a type set earlier still shows between name and number.
     */
    fun setAccountNameAndNumber(accountName: String, accountNumber: String) {
        this.accountName = accountName
        this.accountNumber = accountNumber
        refreshViews()
    }

    /**
     * Sets this text view to the given account name.
     * If resetFont is true and the component has been initialized, the style
     * attributes are applied again before the views are refreshed.
     */
    fun setAccountName(accountName: String?, resetFont: Boolean = false) {
        // The flag guards the lateinit attributeSet, which is only assigned in the constructor.
        if (resetFont && initialized) {
            applyStyleAttributes(context, attributeSet)
        }
        this.accountName = accountName ?: ""
        refreshViews()
    }

    fun setTransferDescription(accountName: String, accountNumber: String?, investmentOptionsText: String) {
        // accountNumber may be null and is passed to the format template unchanged.
        val description = context.getString(R.string.talkback_transfer_account_name_template,
                accountName,
                accountNumber)

        // Written directly without a refresh; any later setter that calls refreshViews replaces
        // it, so this must come after those setters.
        contentDescription =  description + investmentOptionsText
    }

    /**
     * Only the fields change; nothing is redrawn until the next refreshViews, and a later
     * setEnabled replaces both colours again.
     */
    fun applyTheme(){
        typeface = AppFonts.getRegularFont(context)
        primaryColor = ContextCompat.getColor(context, R.color.HighEmphasis)
        secondaryColor = ContextCompat.getColor(context, R.color.HighEmphasis)
    }

    fun setAccountDescription(accountName: String) {
        // Passing an empty number clears any number shown before.
        this.setAccountNameAndNumber(accountName, "")
    }

    fun setAccountNumber(accountNumber: String?) {
        this.accountNumber = accountNumber ?: ""; refreshViews()
    }

    fun setAccountType(accountType: String?) {
        this.accountType = accountType ?: ""; refreshViews()
    }

    /**
     * Enabled gives high emphasis to both colours, disabled medium emphasis, overwriting what
     * applyTheme or the style attributes set.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The text is rebuilt with these colours once inflation is done.
        if (enabled){
            primaryColor = ContextCompat.getColor(context, R.color.HighEmphasis)
            secondaryColor = ContextCompat.getColor(context, R.color.HighEmphasis)
        }else{
            primaryColor = ContextCompat.getColor(context, R.color.MediumEmphasis)
            secondaryColor = ContextCompat.getColor(context, R.color.MediumEmphasis)
        }
        // Until the constructor body runs, binding is not assigned, so a refresh here would touch
        // an uninitialized view.
        if (initialized) {
            refreshViews()
        }
    }

    fun setInvestmentOptionName(investmentOptionsName: String?){
        val investmentOptionsView = binding.accountInvestmentOptionsName
        // null hides the label with GONE so it takes no space; an empty string still shows it.
        if (investmentOptionsName != null){
            investmentOptionsView.text = investmentOptionsName
            investmentOptionsView.visibility = View.VISIBLE
        } else {
            investmentOptionsView.visibility = View.GONE
        }
    }

    fun setParentAccountName(parentAccountName: String?) {
        val parentNameTextView = binding.parentAccountNameText
        // Same rule as the investment label: only null hides the parent name.
        if (parentAccountName == null) {
            parentNameTextView.visibility = View.GONE
        } else {
            parentNameTextView.text = parentAccountName
            parentNameTextView.visibility = View.VISIBLE
        }
    }

    private fun updateContentDescription() {
        // The regex puts a space after every character and trim drops the last one, so "1234"
        // becomes "1 2 3 4" before going into the template, making digits read one at a time; an
        // empty number gives "".
        val numbersWithSpaces = if (accountNumber.isNotEmpty()) context?.getString(R.string.talkback_home_account_number_template,
                accountNumber.replace(
                        "(.)".toRegex(),
                        "$1 "
                ).trim()) ?: "" else ""
        // Built from the raw fields, not the styled text, so colours and fonts do not affect what
        // is spoken.
        contentDescription = "$accountName $accountType $numbersWithSpaces"
        // Marks this view as the label for the radio button with that id.
        labelFor = R.id.account_item_radio_button

    }
}
