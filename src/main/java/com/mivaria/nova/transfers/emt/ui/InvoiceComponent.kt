/*
 * A two-mode invoice field. A display text shows either the committed entry or the hint, and an
 * input field is shown only while the user edits. Tapping the display enters edit mode when the
 * view is enabled. Pressing IME Go or closing the keyboard copies the input into the display and
 * returns to display mode through refreshState. The hint field is shared state: setInvoiceValue
 * sets it, reset and refreshState show it, and invoiceNumber compares against it to report null
 * when nothing was entered.
 */
package com.mivaria.nova.transfers.emt.ui

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.EditorInfo
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import accessibility.DescriptionClickDelegate
import app.contacts.KeyboardUtils
import app.ui3.KeyboardUtils as KeyboardCloseWatcher
import app.fonts.AppFonts
import app.ui.binding.InvoiceBinding
import app.views3.getFilters2 as getInputFilters
import app.views3.setFilters2 as setInputFilters
import app.views3.setOnEditorActionListener2 as setOnImeActionListener
import app.views3.setOnKeyboardCloseListener2 as setOnKeyboardCloseListener
import app.views3.setTransparentBackground
import com.mivaria.banking.R

@StabilityInferred(parameters = 0)
class InvoiceComponent(
    context: Context,
    attributeSet: AttributeSet?,
) : ConstraintLayout(context, attributeSet) {

    /**
     * Inflated into this layout on first access, which happens in init through inflate().
     */
    private val binding: InvoiceBinding by lazy { InvoiceBinding.inflate(LayoutInflater.from(context), this) }

    /**
     * Empty until setInvoiceValue; it is both the placeholder and the value invoiceNumber treats
     * as "no entry".
     */
    private var hint: CharSequence = ""

    init {
        inflate()
    }

    /**
     * Returns the view to display mode; it runs at init, after each commit and on reset.
     */
    private fun refreshState() {
        KeyboardUtils.hideSoftInput(binding.invoiceInputField)
        // With an empty input, the title is regular and HighEmphasis, and the display falls back
        // to the hint in MediumEmphasis.
        if (binding.invoiceInputField.text.isEmpty()) {
            binding.invoiceTitleText.apply {
                setTypeface(AppFonts.getRegularFont(binding.invoiceTitleText.context))
                setTextColor(ContextCompat.getColor(binding.invoiceTitleText.context, R.color.HighEmphasis))
            }
            binding.invoiceDisplayField.apply {
                setTypeface(AppFonts.getDefaultFont(binding.invoiceDisplayField.context))
                setTextColor(ContextCompat.getColor(binding.invoiceDisplayField.context, R.color.MediumEmphasis))
                // This later setTypeface replaces the default font set two lines above, so the
                // hint appears in the heavy font.
                setTypeface(AppFonts.getHeavyFont(binding.invoiceDisplayField.context))
                text = hint
            }
        } else {
            binding.invoiceTitleText.apply {
                setTypeface(AppFonts.getDefaultFont(binding.invoiceTitleText.context))
                setTextColor(ContextCompat.getColor(binding.invoiceTitleText.context, R.color.MediumEmphasis))
            }
            binding.invoiceDisplayField.apply {
                setTypeface(AppFonts.getRegularFont(binding.invoiceDisplayField.context))
                setTextColor(ContextCompat.getColor(binding.invoiceDisplayField.context, R.color.HighEmphasis))
            }
        }

        binding.invoiceDisplayField.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the input's layout space reserved, so the layout does
        // not shift between modes.
        binding.invoiceInputField.visibility = View.INVISIBLE

        // The edit talkback delegate is used only when the input holds text; otherwise the value
        // is null.
        val accessibilityDelegate = if (!binding.invoiceInputField.text?.toString().isNullOrEmpty()) {
            DescriptionClickDelegate(context.getString(R.string.emt_security_question_selector_talkback_edit))
        } else {
            null
        }

        // let runs for null too, so an empty input clears any delegate set earlier.
        accessibilityDelegate.let { delegate ->
            setAccessibilityDelegate(delegate)
        }

        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    private fun enterEditMode() {
        binding.invoiceDisplayField.visibility = View.INVISIBLE

        binding.invoiceInputField.apply {
            visibility = View.VISIBLE
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            // Places the cursor after the existing text so the user can continue typing at the
            // end.
            setSelection(binding.invoiceInputField.text.length)
            getInputField().requestFocus()

            // Posting defers showing the keyboard until after the visibility and focus changes
            // above are processed.
            post {
                KeyboardUtils.showSoftInput(binding.invoiceInputField.getInputField())
            }
        }

        binding.invoiceTitleText.apply {
            setTypeface(AppFonts.getRegularFont(binding.invoiceTitleText.context))
            setTextColor(ContextCompat.getColor(binding.invoiceTitleText.context, R.color.HighEmphasis))
        }
    }

    /**
     * The copy must come first: with an empty input, refreshState then replaces the copied empty
     * text with the hint.
     */
    private fun commitEdit() {
        binding.invoiceDisplayField.text = binding.invoiceInputField.text
        refreshState()
    }

    private fun inflate() {
        val resources = resources
        binding.apply {
            root.apply {
                isFocusable = true
                // Padding is horizontal only, with different start and end dimensions.
                setPadding(
                    resources.getDimensionPixelSize(com.zenrivik.R.dimen.margin_24),
                    0,
                    resources.getDimensionPixelSize(R.dimen.margin_28),
                    0,
                )
            }
            invoiceDisplayField.setOnClickListener(::onEditClick)
            // commit the entered value when the IME "go" action is pressed or the keyboard is closed
            invoiceInputField.apply {
                // Returns true only for Go, consuming it; other actions return false so they are
                // handled normally.
                setOnImeActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_GO) {
                        commitEdit()
                        true
                    } else {
                        false
                    }
                }

                // Dismissing the keyboard also commits, so typed text is kept even without
                // pressing Go.
                setOnKeyboardCloseListener(object : KeyboardCloseWatcher.Callback {
                    override fun onCompleted() {
                        commitEdit()
                    }
                })
                setTransparentBackground()
            }
        }
        // The input starts empty, so the first render shows the (initially empty) hint.
        refreshState()
    }

    private fun onEditClick(view: View) {
        // A disabled view ignores taps and stays in display mode.
        if (!isEnabled) {
            return
        }
        enterEditMode()
    }

    fun reset() {
        // Clearing the input makes refreshState choose the empty-input styling.
        binding.invoiceInputField.setText("")
        binding.invoiceDisplayField.text = hint
        refreshState()
    }

    /**
     * The new filter goes ahead of the existing ones, so it runs first. Adding the same filter
     * twice keeps both copies.
     */
    fun addInputFilter(inputFilter: InputFilter) {
        val activeFilters: Array<InputFilter> = binding.invoiceInputField.getInputFilters()
        val updatedFilters = mutableListOf<InputFilter>()
        updatedFilters.add(inputFilter)
        updatedFilters.addAll(activeFilters)
        binding.invoiceInputField.setInputFilters(updatedFilters.toTypedArray())
    }

    /**
     * The input field is left untouched. If it holds text, the display still shows the hint until
     * the next commit.
     */
    fun setInvoiceValue(label: CharSequence?, hint: CharSequence) {
        this.hint = hint
        binding.invoiceTitleText.text = label
        binding.invoiceDisplayField.text = hint
    }

    /**
     * Reads the display, not the input, so uncommitted typing is not reported. With hint
     * "Optional" and display "INV-42", it returns "INV-42". An entry equal to the hint returns
     * null.
     */
    val invoiceNumber: String?
        get() = if (hint == binding.invoiceDisplayField.text.toString()) {
            null
        } else {
            binding.invoiceDisplayField.text.toString()
        }
}
