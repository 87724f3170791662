/*
 * Each test builds the component directly on a fresh Activity and drives it either through its
 * setters or by clicking the start field and answering the DatePickerDialog that Robolectric
 * records. Dates go in and come out as yyyy-MM-dd strings. The dialog's bounds are compared as
 * epoch milliseconds.
 */
package com.mivaria.nova.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;

import com.mivaria.banking.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import start.AndroidHost;

/** The date range picker's bounds: the end follows the start, and the dialogs open within the range. */
@RunWith(RobolectricTestRunner.class)
public class StartEndDatePickerComponentTest {

    /**
     * Providers start before the activity is built. The component gets a blank attribute set, so
     * only its own defaults apply.
     */
    private StartEndDatePickerComponent picker() throws Exception {
        AndroidHost.startProviders();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new StartEndDatePickerComponent(activity, Robolectric.buildAttributeSet().build());
    }

    @Test
    public void anEndNotAfterTheStartIsCleared() throws Exception {
        StartEndDatePickerComponent picker = picker();
        picker.setDatePickerTitles("From", "Start date", "To", "End date");
        // The end is set before the start; a start ten days earlier leaves both exactly as given.
        picker.setEndDate("2024-03-20");
        picker.setStartDate("2024-03-10");
        assertEquals("2024-03-10", picker.getStartDate());
        assertEquals("2024-03-20", picker.getEndDate());

        // Moving the start onto the end's own day (the 20th) clears the end, so a start equal to
        // the end is not kept as a range.
        picker.setStartDate("2024-03-20");
        assertNull(picker.getEndDate());
    }

    /** The user picks a start the day before the end; the picked day keeps the time of day it is now. */
    @Test
    public void aStartPickedTheDayBeforeTheEndKeepsTheEnd() throws Exception {
        StartEndDatePickerComponent picker = picker();
        picker.setDatePickerTitles("From", "Start date", "To", "End date");
        picker.setEndDate("2024-03-11");
        picker.findViewById(R.id.start_date_picker).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so Calendar.MARCH with day 10 is read back as
        // 2024-03-10.
        dialog.updateDate(2024, Calendar.MARCH, 10);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dialog's date callback run before the dates are read.
        ShadowLooper.idleMainLooper();
        assertEquals("2024-03-10", picker.getStartDate());
        assertEquals("2024-03-11", picker.getEndDate());
    }

    @Test
    public void dialogsOpenWithinTheRestoredRange() throws Exception {
        StartEndDatePickerComponent picker = picker();
        picker.restoreDateRange("2024-03-01", "2024-03-31");
        picker.findViewById(R.id.start_date_picker).performClick();

        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The expected bounds are midnight of each day in the default time zone, so the picker's
        // min and max must equal those exact milliseconds, not merely fall on the right days.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CANADA);
        assertEquals(day.parse("2024-03-01").getTime(), dialog.getDatePicker().getMinDate());
        assertEquals(day.parse("2024-03-31").getTime(), dialog.getDatePicker().getMaxDate());
    }
}
