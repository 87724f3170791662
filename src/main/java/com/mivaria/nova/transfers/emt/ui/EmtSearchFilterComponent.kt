/*
 * Builds a search filter panel with a type choice, an amount range and a date range. Tapping a
 * type selector records its label string, and picking a date parses it into fromDate or toDate.
 * The apply button runs validateFilters and calls the apply callback only when both ranges are in
 * order. Callers then read the chosen values through the getters. The close and apply callbacks
 * are looked up at click time, so they can be set after construction.
 */
package com.mivaria.nova.transfers.emt.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.mivaria.banking.R
import app.ui.binding.EmtSearchFilterBinding
import app.log.Logger2
import app.text.SpannableBuilder
import app.contacts.support.italicizeSubstring
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EmtSearchFilterComponent(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val bindingLazy = lazy {
        EmtSearchFilterBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * These are read only when a click happens, so values set later through the public setters
     * still take effect.
     */
    private var onCloseClickListener: (() -> Unit)? = null
    private var onApplyClickListener: (() -> Unit)? = null
    /**
     * Stays null until a date is picked, and becomes null when a picked string fails to parse.
     * validateFilters skips the date check while either date is null.
     */
    private var fromDate: Date? = null
    private var toDate: Date? = null
    /**
     * Holds the label of the last type tapped, which getSelectedType returns unchanged.
     */
    private var selectedType = "All types"

    init {
        with(bindingLazy.value) {
            with(fragmentFilterByToolbar) {
                leftIconCloseListener = { onCloseClickListener?.invoke() }
                announceTitle()
            }
            // The header text is italicized where it contains the upper-cased company name, and
            // the whole result is then appended under a bold span.
            val typesHeader = SpannableBuilder(context)
            typesHeader.appendBuilderWithSpans(
                SpannableBuilder(context)
                    .appendString(R.string.filter_e_transfer_types_header)
                    .italicizeSubstring(
                        context.getString(R.string.emt_interac_company_name)
                            .uppercase(Locale.ROOT)
                    ),
                typesHeader.createStyleSpan(Typeface.BOLD)
            )
            filterRallaRenTypesHeader.text = typesHeader
            applyButton.setOnClickListener {
                if (validateFilters()) {
                    onApplyClickListener?.invoke()
                }
            }

            setupListeners()
        }
    }

    private fun parseDate(date: String): Date? {
        // Expects the picker's string in yyyy-MM-dd form and builds a new formatter on each call.
        // On ParseException the error is logged and null is returned, which replaces any earlier
        // date.
        val inSdf = SimpleDateFormat("yyyy-MM-dd", Locale.CANADA)
        return try {
            inSdf.parse(date)
        } catch (ex: ParseException) {
            Logger2.e(ex)
            null
        }
    }

    private fun clearSelections() {
        with(bindingLazy.value) {
            allTypesSelector.uncheckSelector()
            sentTypeSelector.uncheckSelector()
            receivedTypeSelector.uncheckSelector()
            requestedTypeSelector.uncheckSelector()
        }
    }

    private fun setupListeners() {
        val binding = bindingLazy.value
        with (binding) {
            // These set only the hints of the amount fields, not any limits.
            amountRangeComponent.setMinInputHint(0.00)
            amountRangeComponent.setMaxInputHint(99999.99)
            fromDate.setMonthStartHint()
            toDate.refreshHint()

            // Each type callback unchecks all four selectors, then stores its own label string.
            allTypesSelector.setOnTypeSelectedListener {
                clearSelections()
                selectedType = "All types"
            }
            sentTypeSelector.setOnTypeSelectedListener {
                clearSelections()
                selectedType = "Sent"
            }
            receivedTypeSelector.setOnTypeSelectedListener {
                clearSelections()
                selectedType = "Received"
            }
            requestedTypeSelector.setOnTypeSelectedListener {
                clearSelections()
                selectedType = "Requested"
            }
            // The picked-date callback is installed each time the date field is clicked. Inside
            // with(binding), the bare name toDate means the view, so the Date field is reached
            // through this@EmtSearchFilterComponent.
            toDate.setDateClickListener({
                toDate.onDatePickedListener = { datePicked ->
                    this@EmtSearchFilterComponent.toDate = parseDate(datePicked)
                }
            })
            fromDate.setDateClickListener({
                fromDate.onDatePickedListener = { datePicked ->
                    this@EmtSearchFilterComponent.fromDate = parseDate(datePicked)
                }
            })
        }
    }

    /**
     * Checks the amount range and the date range, showing an error for each one out of order.
     */
    private fun validateFilters(): Boolean {
        // Every check runs even after one fails, so all errors show at once.
        var valid = true
        val binding = bindingLazy.value
        val minAmount = binding.amountRangeComponent.getMinInput()
        val maxAmount = binding.amountRangeComponent.getMaxInput()
        // The amounts are compared only when both bounds are entered. For example, a min of 50.00
        // and a max of 20.00 fails, while equal bounds pass and clear the error.
        if (minAmount != null && maxAmount != null) {
            if (maxAmount < minAmount) {
                valid = false
                binding.amountRangeComponent.showErrorMessage(context.getString(R.string.amount_error_msg))
            } else {
                binding.amountRangeComponent.clearErrorMessage()
            }
        }
        // Here fromDate and toDate are the Date fields, but inside with(binding) below they are
        // the date views. Equal dates pass, because after is strict.
        if (fromDate != null && toDate != null) {
            if (fromDate!!.after(toDate)) {
                valid = false
                with(binding) {
                    fromDate.showError()
                    toDate.showError()
                    dateErrorMsg.visibility = VISIBLE
                }
            } else {
                with(binding) {
                    fromDate.clearError()
                    toDate.clearError()
                    dateErrorMsg.visibility = GONE
                }
            }
        }
        return valid
    }

    fun getFromDate(): Date? = fromDate

    /**
     * Reads straight from the amount component rather than from stored state, so it returns what
     * is entered now, even if apply has not validated it.
     */
    fun getMaximumAmount(): BigDecimal? {
        return bindingLazy.value
            .amountRangeComponent
            .getMaxInput()
    }

    fun getMinimumAmount(): BigDecimal? {
        return bindingLazy.value
            .amountRangeComponent
            .getMinInput()
    }

    fun getSelectedType(): String = selectedType

    fun getToDate(): Date? = toDate

    fun setApplyButtonListener(onClickListener: () -> Unit) {
        this.onApplyClickListener = onClickListener
    }

    fun setCloseButtonListener(onClickListener: () -> Unit) {
        this.onCloseClickListener = onClickListener
    }

    companion object
}
