/*
 * A labelled date field whose internal Calendar is the shared state. Tapping the field runs the
 * caller's click listener and then opens a date dialog seeded from that calendar. When a date is
 * picked, the calendar is updated, the field shows it in the localized short format, and the
 * accessibility description joins the label and the date. onDatePickedListener then receives the
 * same date in the apiResponseDateFormat form. showError and clearError swap the label colour and
 * the trailing calendar icon.
 */
package com.mivaria.nova.transfers.emt.ui

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.dialog.ValidatedDatePickerDialog
import app.di4.ResourceIds
import app.format.IsoDateFormat
import app.format.LocalizedDateFormat
import app.ui.binding.EmtDatePickerBinding
import com.mivaria.banking.R
import java.util.Calendar

@StabilityInferred(parameters = 0)
class GenericDatePickerComponent(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated and attached to this layout on first access; the setLabel call in init triggers
     * that access.
     */
    private val binding by lazy { EmtDatePickerBinding.inflate(LayoutInflater.from(context), this, true) }
    /**
     * Starts at the current date and time, so the dialog opens on today until a date is picked or
     * the hint helpers move it.
     */
    private val calendar by lazy { Calendar.getInstance() }
    private val shortDateFormat by lazy { LocalizedDateFormat() }
    private val apiResponseDateFormat by lazy { IsoDateFormat() }

    var onDatePickedListener: ((String) -> Unit)? = null

    /**
     * Drops the DatePicker view argument and forwards only the three date fields.
     */
    private val dateSetListener =
        DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth -> onDateSet(year, monthOfYear, dayOfMonth) }

    init {
        // When the view is built without attributes, no label is set here.
        attrs?.let { attributeSet ->
            val typedArray = context.obtainStyledAttributes(attributeSet, ResourceIds.genericDatePickerAttrs, 0, 0)

            try {
                // Index 0 is the first attribute in ResourceIds.genericDatePickerAttrs; getString
                // returns null if it is absent, which leaves the label empty.
                setLabel(typedArray.getString(0))
            } finally {

                // Recycling in finally returns the TypedArray even if setLabel throws.
                typedArray.recycle()
            }
        }
    }

    /**
     * monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged; March arrives as
     * 2.
     */
    private fun onDateSet(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = monthOfYear
        calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        updateDisplay()
    }

    /**
     * The caller's listener runs before the dialog is built, so it sees the calendar as it was
     * before this pick.
     */
    private fun showDatePicker(onClickListener: OnClickListener, view: View?) {
        onClickListener.onClick(view)

        ValidatedDatePickerDialog(
            context,
            dateSetListener,
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH],
        ).setMaxDateToToday().show()
    }

    /**
     * Runs only after a pick, never from the hint helpers, so the listener fires once per chosen
     * date.
     */
    private fun updateDisplay() {
        binding.datePicker.text = shortDateFormat.format(calendar.time)
        // Switches the text to HighEmphasis so a picked date no longer looks like a hint.
        binding.datePicker.setTextColor(ContextCompat.getColor(binding.datePicker.context, R.color.HighEmphasis))
        binding.container.contentDescription = "${binding.labelText.text} ${binding.datePicker.text}"
        this.onDatePickedListener?.invoke(apiResponseDateFormat.format(calendar.time))
    }

    fun showError() {
        binding.labelText.setTextColor(ContextCompat.getColor(context, R.color.ErrorMessaging))
        binding.datePicker.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, null, ContextCompat.getDrawable(context, R.drawable.icon_calendar_error_v2), null
        )
    }

    fun clearError() {
        binding.labelText.setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
        binding.datePicker.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, null, ContextCompat.getDrawable(context, R.drawable.icon_calendar), null
        )
    }

    /**
     * Moves the shared calendar to day 1 of its current month, so the 17th becomes the 1st. Later
     * dialogs and refreshHint then use that date.
     */
    fun setMonthStartHint() {
        // Save original date
        val originalDate = calendar.clone() as Calendar
        calendar[Calendar.DAY_OF_MONTH] = 1
        binding.datePicker.hint = shortDateFormat.format(calendar.time)
    }

    /**
     * Re-renders only the hint from the calendar; the listener is not notified.
     */
    fun refreshHint() {
        binding.datePicker.hint = shortDateFormat.format(calendar.time)
    }

    /**
     * Replaces any earlier click listener on the field.
     */
    fun setDateClickListener(onClickListener: OnClickListener) {
        binding.datePicker.setOnClickListener { view -> showDatePicker(onClickListener, view) }
    }

    fun setLabel(label: CharSequence?) {
        binding.labelText.text = label
    }
}
