/*
 * Shows a labelled date field that opens a dialog to choose a day and keeps the chosen day in a
 * Calendar. A click notifies the interaction listener and opens a ValidatedDatePickerDialog seeded
 * from the calendar and limited by blocked dates and min/max bounds. The chosen day is written
 * back to the calendar, and setDate(boolean) renders it, restyles the field, refreshes the
 * accessibility description and reports an ISO-formatted string to the date-picked listener. The
 * empty state is detected by comparing the field text with emptyText, so getDate and getDateTime
 * can only return null after setLabels. String inputs use the yyyy-MM-dd pattern.
 */
package com.mivaria.nova.common.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.dialog.ValidatedDatePickerDialog;

import com.mivaria.nova.BankingApplication;
import com.zenrivik.R;

import app.ui.binding.DatePickerBinding;
import app.callback.StringConsumer;
import app.fonts.AppFonts;
import app.format.IsoDateFormat;
import app.format.IsoDateTimeFormat;
import app.format.LocalizedDateFormat;
import app.log.Logger2;
import app.util.LocaleExtensionsKt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A custom component for date picking.
 */
@Deprecated
public class DatePickerComponent extends ConstraintLayout implements StringConsumer {

    /**
     * Holds the current day. It starts at the moment of construction and is changed by the dialog,
     * by setDate(String) or by callers of getCalendar.
     */
    private final Calendar calendar = Calendar.getInstance();
    private DatePickerBinding binding;
    private OnDatePickedListener datePickedListener;
    /**
     * Formats the string passed to OnDatePickedListener.
     */
    private IsoDateFormat dateFormatter;
    /**
     * Used only by getDateTime.
     */
    private IsoDateTimeFormat dateTimeFormat;
    private OnInteractionListener interactionListener;
    /**
     * Placeholder shown while no date is chosen; it is compared against the field text to detect
     * the empty state.
     */
    private CharSequence emptyText;
    /**
     * Days the dialog blocks; null until setInvalidDatesList is called.
     */
    private List<Date> invalidDates;
    private Date minDate;
    private Date maxDate;
    /**
     * Forwards the dialog's chosen year, month and day to onDateSet.
     */
    DatePickerDialog.OnDateSetListener dateSetListener =
            (view, year, month, dayOfMonth) -> onDateSet(view, year, month, dayOfMonth);

    public DatePickerComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(@NonNull Context context) {
        binding = DatePickerBinding.inflate(LayoutInflater.from(context), this);
        binding.getRoot().setFocusable(true);
        Resources resources = getResources();
        binding.getRoot().setPadding(
                resources.getDimensionPixelSize(R.dimen.margin_24),
                0,
                resources.getDimensionPixelSize(com.mivaria.banking.R.dimen.margin_28),
                0
        );

        // The object returned by the main component's getNavigator serves as the date-time
        // formatter.
        dateTimeFormat = BankingApplication.from(getContext()).getMainComponent().getNavigator();
        dateFormatter = new IsoDateFormat();
        // The whole view is the click target; setEnabled toggles its clickability.
        setOnClickListener(this::onPickerClicked);
        binding.inputField.setTypeface(AppFonts.Companion.getHeavyFont(getContext()));
    }

    private void onPickerClicked(View view) {
        if (interactionListener != null) {
            interactionListener.onInteraction();
        }
        showPicker();
    }

    /**
     * Calendar and the dialog both use zero-based months, so the month passes through unchanged; a
     * month of 0 stays 0.
     */
    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        setDate(true);
    }

    /**
     * A new dialog is built on every click. It starts at the calendar's day and reads the current
     * blocked dates and bounds each time.
     */
    private void showPicker() {
        new ValidatedDatePickerDialog(
                getContext(),
                dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH))
                .setBlockedDates(invalidDates)
                .setDateRange(minDate, maxDate)
                .show();
    }

    /**
     * Joins the title, a comma string and the calendar's day written with a full month name in
     * Locale.CANADA. It uses the calendar value even while the field shows the placeholder.
     */
    private void updateContentDescription(){
        String description = binding.titleText.getText() + getContext().getString(com.mivaria.banking.R.string.unicode_comma)
                + new SimpleDateFormat("MMMM dd, yyyy", Locale.CANADA).format(calendar.getTime());
        this.setContentDescription(description);
    }

    /**
     * The title takes the error colour while the field text is dimmed, and the message is read out
     * through announceForAccessibility.
     */
    public void showError(String error) {
        binding.errorText.setText(error);
        binding.errorLayout.setVisibility(VISIBLE);
        binding.titleText.setTextColor(ContextCompat.getColor(getContext(), com.mivaria.banking.R.color.ErrorMessaging));
        binding.titleText.setTypeface(AppFonts.Companion.getRegularFont(getContext()));
        binding.inputField.setTextColor(ContextCompat.getColor(getContext(), com.mivaria.banking.R.color.MediumEmphasis));
        binding.inputField.setTypeface(AppFonts.Companion.getDefaultFont(getContext()));

        announceForAccessibility(error);
    }

    public void setLabels(CharSequence title, CharSequence emptyText) {
        this.emptyText = emptyText;
        binding.titleText.setText(title);
        binding.inputField.setText(emptyText);
    }

    /**
     * The generic error label is announced on every call, including null; only a non-null message
     * changes the display.
     */
    @Override
    public void accept(@Nullable String error) {
        if (getContext() != null) {
            String errorLabel = getContext().getResources().getString(com.mivaria.banking.R.string.talkback_error);
            announceForAccessibility(errorLabel);
        }

        if (error != null) {
            showError(error);
        }
    }

    /**
     * Returns the live instance. Changing it has no visible effect until setDate is called.
     */
    public Calendar getCalendar() {
        return this.calendar;
    }

    /**
     * Returns null in the empty state. Before setLabels, emptyText is null, equals never matches,
     * and the calendar's day is returned.
     */
    @Nullable
    public String getDate() {
        if (binding.inputField.getText().equals(emptyText)) {
            return null;
        }
        // Uses the same fixed pattern and Canadian variant of the default locale that
        // setDate(String), setMinDate and setMaxDate use for parsing.
        return new SimpleDateFormat("yyyy-MM-dd", LocaleExtensionsKt.toCanadianLocale(Locale.getDefault())).format(calendar.getTime());
    }

    public CharSequence getDatePickerText(){
        if(binding.inputField.getText() != null)
            return binding.inputField.getText();
        else
            return null;
    }

    @Nullable
    public String getDateTime() {
        if (binding.inputField.getText().equals(emptyText)) {
            return null;
        }
        // Applies the same empty-state check as getDate but formats with dateTimeFormat.
        return dateTimeFormat.format(calendar.getTime());
    }

    public String getTitle() {
        return binding.titleText.getText().toString();
    }

    /**
     * longMonth selects the LocalizedDateFormat variant: the dialog passes true and
     * setDate(String) passes false. The listener fires on every call, including when the date was
     * set from code rather than by the user.
     */
    public void setDate(boolean longMonth) {
        binding.titleText.setTextColor(ContextCompat.getColor(getContext(), com.mivaria.banking.R.color.MediumEmphasis));
        binding.titleText.setTypeface(AppFonts.Companion.getDefaultFont(getContext()));
        if (longMonth) {
            binding.inputField.setText(new LocalizedDateFormat().format(calendar.getTime()));
        } else {
            binding.inputField.setText(new LocalizedDateFormat(false).format(calendar.getTime()));
        }
        binding.inputField.setTextColor(ContextCompat.getColor(getContext(), com.mivaria.banking.R.color.HighEmphasis));
        binding.inputField.setTypeface(AppFonts.Companion.getRegularFont(getContext()));

        updateContentDescription();

        if (datePickedListener != null) {
            datePickedListener.onDatePicked(dateFormatter.format(calendar.getTime()));
        }
    }

    /**
     * Covers three looks: enabled and empty, enabled with a date, and disabled. setClickable keeps
     * a disabled field from opening the dialog.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setClickable(enabled);
        if (enabled) {
            if (binding.inputField.getText().equals(emptyText)) {
                binding.titleText.setTextColor(ContextCompat.getColor(getContext(), com.mivaria.banking.R.color.HighEmphasis));
                binding.titleText.setTypeface(AppFonts.Companion.getRegularFont(getContext()));
                binding.inputField.setTypeface(AppFonts.Companion.getHeavyFont(getContext()));
                binding.inputField.setTextColor(ContextCompat.getColor(getContext(), com.mivaria.banking.R.color.MediumEmphasis));
            } else {
                binding.titleText.setTextColor(ContextCompat.getColor(getContext(), com.mivaria.banking.R.color.HighEmphasis));
                binding.inputField.setTextColor(ContextCompat.getColor(getContext(), com.mivaria.banking.R.color.HighEmphasis));
                binding.inputField.setTypeface(AppFonts.Companion.getRegularFont(getContext()));
            }
        } else {
            binding.titleText.setTextColor(ContextCompat.getColor(getContext(), com.mivaria.banking.R.color.MediumEmphasis));
            binding.titleText.setTypeface(AppFonts.Companion.getDefaultFont(getContext()));
            binding.inputField.setTextColor(ContextCompat.getColor(getContext(), com.mivaria.banking.R.color.MediumEmphasis));
            binding.inputField.setTypeface(AppFonts.Companion.getRegularFont(getContext()));
        }
    }

    public void setInvalidDatesList(@NonNull List<Date> invalidDates) {
        this.invalidDates = invalidDates;
    }

    /**
     * Empty input is ignored. An unparsable value is logged and leaves the previous bound in
     * place.
     */
    public void setMaxDate(String date) {
        if (TextUtils.isEmpty(date)) return;
        try {
            maxDate = new SimpleDateFormat("yyyy-MM-dd", LocaleExtensionsKt.toCanadianLocale(Locale.getDefault())).parse(date);
        } catch (ParseException e) {
            Logger2.e(e);
        }
    }

    public void setMinDate(String date) {
        if (TextUtils.isEmpty(date)) return;
        try {
            minDate = new SimpleDateFormat("yyyy-MM-dd", LocaleExtensionsKt.toCanadianLocale(Locale.getDefault())).parse(date);
        } catch (ParseException e) {
            Logger2.e(e);
        }
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.datePickedListener = listener;
    }

    public void setOnInteractionListener(OnInteractionListener listener) {
        this.interactionListener = listener;
    }

    /**
     * Rebuilds the accessibility description so it contains the new title.
     */
    public void setTitleText(CharSequence title) {
        binding.titleText.setText(title);
        updateContentDescription();
    }

    /**
     * Empty input leaves everything unchanged. On a parse error the calendar keeps its old day,
     * but the field is still rendered from it and the listener is still notified.
     */
    public void setDate(String date) {
        if (TextUtils.isEmpty(date)) return;
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", LocaleExtensionsKt.toCanadianLocale(Locale.getDefault())).parse(date));
        } catch (ParseException e) {
            Logger2.e(e);
        }
        setDate(false);
    }

    @FunctionalInterface
    public interface OnInteractionListener {
        void onInteraction();
    }

    @FunctionalInterface
    public interface OnDatePickedListener {
        void onDatePicked(String dateString);
    }
}
