/*
 * Lets the user pick a start date and an optional end date through two tappable fields. Each field
 * opens a ValidatedDatePickerDialog limited by minimum and maximum dates and by blocked days. A
 * picked date goes into that field's own Calendar, is shown in a localized short format, and is
 * passed to the matching listener in the API date format. A field that still shows its placeholder
 * counts as unset, so its getter returns null. Until setDatePickerTitles stores the placeholders,
 * the getters return the calendar value even if nothing was picked. Picking a start moves the end
 * minimum to the next midnight and clears the end if it now falls before that.
 */
package com.mivaria.nova.common.ui

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.callback.StringConsumer
import app.dialog.ValidatedDatePickerDialog
import app.format.IsoDateFormat
import app.format.IsoDateTimeFormat
import app.format.LocalizedDateFormat
import app.fonts.AppFonts
import app.ui.binding.DateRangePickerBinding
import com.mivaria.banking.R
import app.log.Logger2
import java.text.ParseException
import java.util.Calendar
import java.util.Date

/**
 * Only the two-argument constructor exists, so the view has to be created with an AttributeSet, as
 * happens when it is inflated from XML.
 */
class StartEndDatePickerComponent(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet),
    StringConsumer {

    /**
     * Inflated eagerly with this view as the parent, so the child views exist before init sets
     * their click listeners.
     */
    private val binding = DateRangePickerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Created on first use through ObjectFactory; used only for the text shown in the fields,
     * never for values handed out.
     */
    private val shortDateFormat: LocalizedDateFormat by lazy(ObjectFactory)

    /**
     * Resolved on first use through this view's context; only getStartDateTime and getEndDateTime
     * read it.
     */
    private val apiResponseDateTimeFormat: IsoDateTimeFormat by lazy(DateTimeFormatProvider(this))

    /**
     * Used for every value passed to the listeners or returned by getStartDate, getEndDate and
     * getMinStartDate, and for parsing the strings given to setStartDate, setEndDate and
     * restoreDateRange.
     */
    private val apiResponseDateFormat: IsoDateFormat by lazy(ApiDateFormatProvider)

    /**
     * Each calendar is a separate instance created on first access, so both start at the current
     * date and time. Picking a date replaces only the year, month and day, so the time of day from
     * that first access remains.
     */
    private val startCalendar: Calendar by lazy(CalendarProvider)
    private val endCalendar: Calendar by lazy(CalendarProvider)

    /**
     * Text shown while a field has no chosen date; the getters compare the field's text with it to
     * decide whether to return null.
     */
    private var startPlaceholder: CharSequence? = null
    private var endPlaceholder: CharSequence? = null

    /**
     * Held as fields so each dialog reports back into the calendar of the field that opened it.
     */
    private val startDateSetListener: DatePickerDialog.OnDateSetListener =
        DatePickerDialog.OnDateSetListener { picker, year, month, day -> onStartDateSet(picker, year, month, day) }

    private val endDateSetListener: DatePickerDialog.OnDateSetListener =
        DatePickerDialog.OnDateSetListener { picker, year, month, day -> onEndDateSet(picker, year, month, day) }

    /**
     * Bounds passed to the dialogs, all null (no limit) at first. restoreDateRange sets all four,
     * and each refresh of the start date overwrites endMinDate.
     */
    private var startMinDate: Date? = null
    private var startMaxDate: Date? = null
    private var endMinDate: Date? = null
    private var endMaxDate: Date? = null
    /**
     * Passed to the dialog as blocked days each time a dialog opens, so a change affects only
     * dialogs opened afterwards.
     */
    var invalidDates: List<Date>? = null

    /**
     * Each receives its field's date in the API date format whenever that field is filled,
     * including through setStartDate and setEndDate. Resetting a field to its placeholder does not
     * call it.
     */
    var onStartDatePickedListener: ((String) -> Unit)? = null
    var onEndDatePickedListener: ((String) -> Unit)? = null
    /**
     * Called on a tap of either field, before the dialog opens.
     */
    var onInteractionListener: (() -> Unit)? = null

    init {
        // Lets accept() move focus onto this view when an error arrives.
        isFocusable = true

        binding.startDatePicker.setOnClickListener { view: View -> onStartClicked(view) }
        binding.endDatePicker.setOnClickListener { view: View -> onEndClicked(view) }
    }

    private fun onStartDateSet(picker: DatePicker?, year: Int, month: Int, day: Int) {
        // The dialog reports a zero-based month, the same as Calendar.MONTH, so the value is
        // stored as it is.
        startCalendar.set(Calendar.YEAR, year)
        startCalendar.set(Calendar.MONTH, month)
        startCalendar.set(Calendar.DAY_OF_MONTH, day)

        refreshStartDate()

    }

    private fun onEndDateSet(picker: DatePicker?, year: Int, month: Int, day: Int) {
        endCalendar.set(Calendar.YEAR, year)
        endCalendar.set(Calendar.MONTH, month)
        endCalendar.set(Calendar.DAY_OF_MONTH, day)
        refreshEndDate()

    }


    private fun onStartClicked(view: View) {
        onInteractionListener?.invoke()
        showDatePicker(startDateSetListener, startCalendar, startMinDate, startMaxDate)
    }

    private fun onEndClicked(view: View) {
        onInteractionListener?.invoke()
        showDatePicker(endDateSetListener, endCalendar, endMinDate, endMaxDate)
    }

    private fun showDatePicker(
        listener: DatePickerDialog.OnDateSetListener?,
        calendar: Calendar,
        minDate: Date?,
        maxDate: Date?
    ) {
        // Opens on the calendar's current day, so reopening a field shows its last picked date, or
        // today before any pick. Null bounds and a null blocked list are passed on unchanged.
        ValidatedDatePickerDialog(
            context,
            listener,
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
            .setDateRange(minDate, maxDate)
            .setBlockedDates(invalidDates)
            .show()
    }

    private fun refreshStartDate() {
        val startDatePicker = binding.startDatePicker
        val startDatePickerTitleText = binding.startDatePickerTitleText
        val startDatePickerText = binding.startDatePickerInputField
        updateDateField(
            startDatePicker,
            startDatePickerTitleText,
            startDatePickerText,
            onStartDatePickedListener,
            startCalendar
        )
        try {
            // Cloned so startCalendar is not moved. A start of March 10 gives an end minimum of
            // March 11 at the start of the day.
            val min = (startCalendar.clone() as Calendar).let {
                it.add(Calendar.DAY_OF_YEAR, 1)
                it.set(Calendar.HOUR_OF_DAY, 0)
                it.set(Calendar.MINUTE, 0)
                it.set(Calendar.SECOND, 0)
                it.set(Calendar.MILLISECOND, 0)
                it.time
            }

            // Each new start replaces any end minimum set earlier by restoreDateRange.
            endMinDate = min
            // Only the display is reset: endCalendar keeps its time, but the placeholder text
            // makes getEndDate return null. Example: a start of March 10 gives a minimum of March
            // 11 00:00. An end of March 10 15:00 is earlier, so it is cleared, while an end of
            // March 11 08:00 stays.
            if (min != null && min.after(endCalendar.time)) {
                refreshEndPlaceholder()
            }
        } catch (e: ParseException) {
            Logger2.e(e)
        }
    }

    /**
     * Unlike refreshStartDate, this leaves every minimum and maximum bound unchanged.
     */
    private fun refreshEndDate() {
        val endDatePicker = binding.endDatePicker
        val endDatePickerTitleText = binding.endDatePickerTitleText
        val endDatePickerText = binding.endDatePickerInputField
        updateDateField(
            endDatePicker,
            endDatePickerTitleText,
            endDatePickerText,
            onEndDatePickedListener,
            endCalendar
        )
    }

    private fun refreshStartPlaceholder() {
        val startDatePicker = binding.startDatePicker
        val startDatePickerTitleText = binding.startDatePickerTitleText
        val startDatePickerText = binding.startDatePickerInputField
        updateDateFieldPlaceholder(
            startDatePicker,
            startDatePickerTitleText,
            startDatePickerText,
            startPlaceholder
        )
    }

    private fun refreshEndPlaceholder() {
        val endDatePicker = binding.endDatePicker
        val endDatePickerTitleText = binding.endDatePickerTitleText
        val endDatePickerText = binding.endDatePickerInputField
        updateDateFieldPlaceholder(
            endDatePicker,
            endDatePickerTitleText,
            endDatePickerText,
            endPlaceholder
        )
    }


    /**
     * Shows the calendar's date in the filled style, with the title dimmed and the date in high
     * emphasis. The content description joins the title and the date with a space so screen
     * readers announce both.
     */
    private fun updateDateField(
        picker: View, titleTv: TextView, inputTv: TextView,
        datePickedListener: ((String) -> Unit)?, calendar: Calendar
    ) {
        titleTv.setTextColor(ContextCompat.getColor(titleTv.context, R.color.MediumEmphasis))
        titleTv.typeface = AppFonts.getDefaultFont(titleTv.context)
        inputTv.text = shortDateFormat.format(calendar.time)
        inputTv.typeface = AppFonts.getRegularFont(inputTv.context)
        inputTv.setTextColor(ContextCompat.getColor(inputTv.context, R.color.HighEmphasis))
        picker.contentDescription =
            "${titleTv.text}${context.getString(R.string.unicode_space)}${inputTv.text}"
        // The listener runs after the text is updated, so the getters already return the new value
        // when it is called.
        if (datePickedListener != null) {
            datePickedListener(apiResponseDateFormat.format(calendar.time))
        }
    }

    /**
     * The reverse of updateDateField: the title gets high emphasis and the placeholder is dimmed.
     * No listener is called and the calendar is left unchanged.
     */
    private fun updateDateFieldPlaceholder(
        picker: View,
        titleTv: TextView,
        inputTv: TextView,
        placeholder: CharSequence?
    ) {
        titleTv.setTextColor(ContextCompat.getColor(titleTv.context, R.color.HighEmphasis))
        titleTv.typeface = AppFonts.getRegularFont(titleTv.context)
        inputTv.text = placeholder
        inputTv.typeface = AppFonts.getDefaultFont(inputTv.context)
        inputTv.setTextColor(ContextCompat.getColor(inputTv.context, R.color.MediumEmphasis))
        picker.contentDescription =
            "${titleTv.text}${context.getString(R.string.unicode_space)}${inputTv.text}"
    }

    private fun hideCalendarIcon() {
        // Only the start field has a calendar icon.
        binding.startDatePickerCalendarIcon.visibility = View.GONE
    }

    private fun showCalendarIcon() {
        binding.startDatePickerCalendarIcon.visibility = View.VISIBLE
    }

    fun showError(message: String) {
        // Only the start field and the error view are restyled; the end field keeps its current
        // look.
        binding.startDatePickerTitleText.run {
            setTextColor(ContextCompat.getColor(context, R.color.ErrorMessaging))
            typeface = AppFonts.getRegularFont(context)
        }
        binding.startDatePickerInputField.run {
            setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
            typeface = AppFonts.getDefaultFont(context)
        }
        binding.errorComponent.run {
            setMessage(message)
            setMessageTextColor(R.color.ErrorMessaging)
            setMessageIcon(R.drawable.icon_caution)
            visibility = View.VISIBLE
        }
    }

    override fun accept(message: String?) {
        // Null messages are ignored. Otherwise the error is shown, focus moves here, and the
        // message is announced for accessibility users.
        if (message != null) {
            showError(message)
            contentDescription = message
            requestFocus()
            announceForAccessibility(message)
        }
    }

    fun resetErrorState() {
        // Restores only the start title's colour, based on the enabled state. The start input
        // keeps its error styling until a date is set or setEnabled runs.
        if (isEnabled) {
            binding.startDatePickerTitleText.setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
        } else {
            binding.startDatePickerTitleText.setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
        }
        binding.errorComponent.visibility = View.GONE
    }

    fun getEndDate(): String? {
        // Returns null when the end field is hidden or still shows its placeholder; otherwise
        // returns endCalendar in the API date format.
        return if (binding.endDatePicker.visibility == View.GONE ||
            binding.endDatePickerInputField.text == endPlaceholder
        ) {
            null
        } else {
            apiResponseDateFormat.format(endCalendar.time)
        }
    }

    fun getEndDateTime(): String? {
        return if (binding.endDatePicker.visibility == View.GONE ||
            binding.endDatePickerInputField.text == endPlaceholder
        ) {
            null
        } else {
            apiResponseDateTimeFormat.format(endCalendar.time)
        }
    }

    fun getStartDate(): String? {
        // Visibility is not checked because only the end field is ever hidden.
        return if (binding.startDatePickerInputField.text == startPlaceholder)
            null
        else
            apiResponseDateFormat.format(startCalendar.time)
    }

    fun getStartDateTime(): String? {
        return if (binding.startDatePickerInputField.text == startPlaceholder)
            null
        else
            apiResponseDateTimeFormat.format(startCalendar.time)
    }

    fun getMinStartDate(): String? {
        // Null until restoreDateRange has parsed a start value.
        return startMinDate?.let { minDate ->
            apiResponseDateFormat.format(minDate)
        }
    }

    fun resetEndPlaceholder() {
        // Clears only the shown end date. endCalendar keeps its value, but getEndDate now returns
        // null.
        refreshEndPlaceholder()
    }

    fun disableDatePickers() {
        // Assigning isEnabled runs the setEnabled override, which restyles both fields before the
        // icon is swapped.
        isEnabled = false
        setDisabledIcon(true)
    }

    fun enableDatePickers() {
        isEnabled = true
        setDisabledIcon(false)
    }

    fun setStartTitle(startTitle: String) {
        binding.startDatePickerTitleText.text = startTitle
    }

    override fun setClickable(clickable: Boolean) {
        // Does not call super, so this layout's own clickable flag stays as it is; only the two
        // fields change.
        binding.startDatePicker.isClickable = clickable
        binding.endDatePicker.isClickable = clickable
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Clickability follows the enabled state, overriding any earlier setClickable call.
        binding.startDatePicker.isClickable = enabled
        binding.endDatePicker.isClickable = enabled
        // When enabled, each field is styled by whether it still shows its placeholder; when
        // disabled, both are dimmed.
        if (enabled) {
            binding.startDatePickerTitleText.let {
                applyValidityStyle(
                    startPlaceholder,
                    it,
                    binding.startDatePickerInputField
                )
            }
            binding.endDatePickerTitleText.let {
                applyValidityStyle(endPlaceholder, it, binding.endDatePickerInputField)
            }
        } else {
            binding.startDatePickerTitleText.let {
                applyDisabledStyle(it, binding.startDatePickerInputField)
            }
            binding.endDatePickerTitleText.let {
                applyDisabledStyle(it, binding.endDatePickerInputField)
            }
        }
    }


    private fun applyDisabledStyle(dateTitle: TextView, inputField: TextView) {
        dateTitle.setTextColor(ContextCompat.getColor(dateTitle.context, R.color.MediumEmphasis))
        dateTitle.typeface = AppFonts.getDefaultFont(dateTitle.context)
        inputField.setTextColor(ContextCompat.getColor(inputField.context, R.color.MediumEmphasis))
        inputField.typeface = AppFonts.getRegularFont(inputField.context)
    }

    private fun applyValidityStyle(
        placeholder: CharSequence?,
        dateTitle: TextView,
        inputField: TextView
    ) {
        // Compares as strings, so Spannable text that matches the placeholder still counts as
        // unset.
        if (inputField.text.toString() == placeholder.toString()) {
            dateTitle.setTextColor(ContextCompat.getColor(dateTitle.context, R.color.HighEmphasis))
            dateTitle.typeface = AppFonts.getRegularFont(dateTitle.context)
            inputField.typeface = AppFonts.getHeavyFont(inputField.context)
            inputField.setTextColor(
                ContextCompat.getColor(
                    inputField.context,
                    R.color.MediumEmphasis
                )
            )
        } else {
            dateTitle.setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
            inputField.setTextColor(ContextCompat.getColor(inputField.context, R.color.HighEmphasis))
            inputField.typeface = AppFonts.getRegularFont(inputField.context)
        }
    }


    private fun setDisabledIcon(isDisabledIcon: Boolean) {
        binding.startDatePickerCalendarIcon.let { view ->
            view.setImageDrawable(
                if (isDisabledIcon)
                    ContextCompat.getDrawable(view.context, R.drawable.icon_calendar_disabled)
                else
                    ContextCompat.getDrawable(view.context, R.drawable.icon_calendar)
            )
            // Always makes the icon visible, so enabling or disabling after showDates shows it
            // again.
            view.visibility = View.VISIBLE
        }
    }

    fun setStartDate(startDate: String?) {
        // Null or empty input changes nothing.
        if (startDate.isNullOrEmpty()) {
            return
        }
        try {
            startCalendar.time = apiResponseDateFormat.parse(startDate)
        } catch (e: ParseException) {
            // If parsing fails, the error is logged and the refresh below still runs with the
            // calendar's previous value, so the listener receives that value.
            Logger2.e(e)
        }
        refreshStartDate()
    }

    /**
     * Same rules as setStartDate, applied to the end field; it does not change the end minimum
     * that the start date sets.
     */
    fun setEndDate(endDate: String?) {
        if (endDate.isNullOrEmpty()) {
            return
        }
        try {
            endCalendar.time = apiResponseDateFormat.parse(endDate)
        } catch (e: ParseException) {
            Logger2.e(e)
        }
        refreshEndDate()
    }

    /**
     * Sets only the bounds, not the shown dates: a start value becomes the minimum and an end
     * value the maximum for both dialogs. A blank or unparsable argument leaves its bounds
     * unchanged. A later refresh of the start date replaces endMinDate.
     */
    fun restoreDateRange(startDates: String?, endDates: String?) {
        if (!startDates.isNullOrEmpty()) {
            try {
                val date = apiResponseDateFormat.parse(startDates)
                startMinDate = date
                endMinDate = date
            } catch (e: ParseException) {
                Logger2.e(e)
            }
        }
        if (!endDates.isNullOrEmpty()) {
            try {
                val date = apiResponseDateFormat.parse(endDates)
                startMaxDate = date
                endMaxDate = date
            } catch (e: ParseException) {
                Logger2.e(e)
            }
        }
    }

    fun showDates() {
        // Shows the end field and the divider and hides the start icon; hideDates reverses all
        // three.
        binding.endDatePicker.visibility = View.VISIBLE
        binding.dividerView.visibility = View.VISIBLE
        hideCalendarIcon()
    }

    fun hideDates() {
        binding.endDatePicker.visibility = View.GONE
        binding.dividerView.visibility = View.GONE
        showCalendarIcon()
    }

    fun setDatePickerTitles(
        startTitle: CharSequence?,
        startPlaceholder: CharSequence?,
        endTitle: CharSequence?,
        endPlaceholder: CharSequence?
    ) {
        // The placeholders are stored first because the refreshes below read them. Both fields
        // then show placeholders, so the getters return null until dates are set again, while the
        // calendars keep their values.
        this.startPlaceholder = startPlaceholder
        this.endPlaceholder = endPlaceholder

        binding.startDatePickerTitleText.text = startTitle
        refreshStartPlaceholder()

        binding.endDatePickerTitleText.text = endTitle
        refreshEndPlaceholder()
    }
}
