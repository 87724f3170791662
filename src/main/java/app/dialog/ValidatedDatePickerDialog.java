/*
 * Date picker dialog that blocks confirmation of specific calendar days. The constructor inflates
 * an error view and appends it to the picker's first child. Whenever the selected date changes,
 * and again when the dialog is shown, updateErrorVisibility() compares year, month and day against
 * blockedDates. On a match it disables the positive button, shows and announces the error;
 * otherwise it re-enables the button. Each check also re-attaches an accessibility delegate, found
 * by walking fixed child indices of the picker's view tree.
 */
package app.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.mivaria.banking.R;
import com.mivaria.nova.login.ui.InputErrorComponent;

import app.log.Logger2;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ValidatedDatePickerDialog extends DatePickerDialog {

    /**
     * Null means no validation; set through setBlockedDates() before the dialog is shown.
     */
    private List<Date> blockedDates;
    private View containerView;
    private InputErrorComponent errorComponent;
    /**
     * Kept so the same message can be spoken when the error appears.
     */
    private int errorMessageRes;

    public ValidatedDatePickerDialog(@NonNull Context context,
                                     @Nullable OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, listener, year, month, dayOfMonth);
        setupErrorView();
    }

    // Makes accessibility services announce the header label together with the picker's year
    private void attachAccessibilityDelegate() {
        // Navigates by hard-coded child positions. Any unexpected layout throws a
        // ClassCastException, NullPointerException or index error, which is caught and logged, so
        // the dialog works without the delegate.
        try {
            ViewGroup datePicker = (ViewGroup) getDatePicker().getChildAt(0);
            ViewGroup child = (ViewGroup) datePicker.getChildAt(0);
            ViewGroup layout = (ViewGroup) child.getChildAt(0);
            final View labelView = layout.getChildAt(1);

            datePicker = (ViewGroup) getDatePicker().getChildAt(0);
            ViewGroup child2 = (ViewGroup) datePicker.getChildAt(1);
            child = (ViewGroup) child2.getChildAt(0);
            ViewGroup numberPicker = (ViewGroup) child.getChildAt(0);

            // Runs on every date change, replacing the previously set delegate rather than
            // stacking new ones.
            numberPicker.getChildAt(0).setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
                    if (labelView instanceof TextView) {
                        // Builds the spoken text from the label's current text, a comma, and the
                        // year currently shown in the picker.
                        child.setContentDescription(((TextView) labelView).getText() + ", " + getDatePicker().getYear());
                    }
                    return super.onRequestSendAccessibilityEvent(host, child, event);
                }
            });
        } catch (Exception exc) {
            Logger2.e(exc);
        }
    }

    private void setupErrorView() {
        // Inflated with no parent; it only joins the hierarchy through addView below.
        containerView = LayoutInflater.from(getContext()).inflate(R.layout.view_validation_date_picker_dialog, null);
        errorComponent = containerView.findViewById(R.id.validation_view);
        // Must come after findViewById, because setErrorMessage writes into errorComponent.
        setErrorMessage(R.string.validation_date_picker_error_message);
        // If the picker has no first child, the error view is never attached, yet it is still
        // shown and hidden later.
        if (getDatePicker().getChildAt(0) != null) {
            ((ViewGroup) getDatePicker().getChildAt(0)).addView(containerView);
        }
    }

    private void updateErrorVisibility(int year, int month, int dayOfMonth) {
        attachAccessibilityDelegate();
        if (blockedDates == null) {
            //If there are no blocked dates at all, error should always be invisible
            if (getButton(BUTTON_POSITIVE) != null) {
                getButton(BUTTON_POSITIVE).setEnabled(true);
            }
            // Hides the whole container, whereas the blocked branch only toggles errorComponent,
            // which keeps its space when INVISIBLE.
            containerView.setVisibility(View.GONE);
        } else {
            //See if any of the blocked dates is equivalent to what's currently selected
            boolean containsDate = false;
            // Uses the default time zone, and Calendar.MONTH is zero-based like the picker's
            // month, so index 0 means January on both sides.
            Calendar cal = Calendar.getInstance();
            for (Date date : blockedDates) {
                cal.setTime(date);
                // Only the calendar day is compared. Two Dates with different times on the same
                // local day both match, and the first match ends the loop.
                if (year == cal.get(Calendar.YEAR) && month == cal.get(Calendar.MONTH) && dayOfMonth == cal.get(Calendar.DAY_OF_MONTH)) {
                    containsDate = true;
                    break;
                }
            }

            //The selected date is blocked, so errors should be shown
            if (containsDate) {
                // getButton returns null until the dialog has been shown, hence the null checks.
                if (getButton(BUTTON_POSITIVE) != null) {
                    getButton(BUTTON_POSITIVE).setEnabled(false);
                }
                errorComponent.setVisibility(View.VISIBLE);
                errorComponent.announceForAccessibility(getContext().getString(errorMessageRes));
            } else {
                if (getButton(BUTTON_POSITIVE) != null) {
                    getButton(BUTTON_POSITIVE).setEnabled(true);
                }
                errorComponent.setVisibility(View.INVISIBLE);
            }
        }
    }

    public ValidatedDatePickerDialog setDateRange(Date minDate, Date maxDate) {
        // A null bound leaves the picker's current limit unchanged.
        if (minDate != null) {
            getDatePicker().setMinDate(minDate.getTime());
        }
        if (maxDate != null) {
            getDatePicker().setMaxDate(maxDate.getTime());
        }
        return this;
    }

    public void setErrorMessage(@StringRes int errorMessageRes) {
        this.errorMessageRes = errorMessageRes;
        this.errorComponent.setText(errorMessageRes);
    }

    public ValidatedDatePickerDialog setBlockedDates(List<Date> blockedDates) {
        this.blockedDates = blockedDates;
        return this;
    }

    public ValidatedDatePickerDialog setMaxDateToToday() {
        // Uses the current instant, so the limit is fixed at call time and does not move forward
        // if the dialog stays open.
        getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        return this;
    }

    @Override
    public void onDateChanged(@NonNull DatePicker view,
                              int year, int month, int dayOfMonth) {
        super.onDateChanged(view, year, month, dayOfMonth);
        updateErrorVisibility(year, month, dayOfMonth);
    }

    @Override
    public void show() {
        // The validation runs after super.show() so the positive button exists and can be enabled
        // or disabled for the initial date.
        super.show();
        updateErrorVisibility(getDatePicker().getYear(), getDatePicker().getMonth(), getDatePicker().getDayOfMonth());
    }

}
