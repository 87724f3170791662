/*
 * Turns a list of transaction periods into year labels for the period dropdown, and reports the
 * chosen year to a listener. buildPeriodLabels overrides the base hook. It parses each period with
 * the inherited monthFormat and keeps each year once, in first-seen order. When there are no
 * periods, it offers only the current year. onItemSelected parses the selected label back to an
 * int and hands it, with its position, to the listener set through setFilterByPeriodCallback.
 */
package com.mivaria.nova.details.savings.mpsa.transactions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.LocaleExtensionsKt;

import com.mivaria.nova.details.history.TransactionFilterComponent;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MpsaTransactionFilterComponent extends TransactionFilterComponent {

    /**
     * Receives the parsed year on every selection. It stays null until setFilterByPeriodCallback
     * is called.
     */
    private PeriodSelectionListener periodCallback;

    /**
     * The value is the selected label read as an int, such as 2023 for the label "2023", and
     * position is its index in the dropdown.
     */
    interface PeriodSelectionListener {
        void onPeriodSelected(int value, int position);
    }

    public MpsaTransactionFilterComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    // Maps each period to its year, falling back to the current year when there are no periods.
    @Override
    protected List<String> buildPeriodLabels(List<String> transactionPeriods) {
        List<String> periodLabels = new ArrayList<>();
        // Formats only the four-digit year, using a locale built from the device default by
        // toCanadianLocale.
        DateFormat dateFormat = new SimpleDateFormat("yyyy", LocaleExtensionsKt.toCanadianLocale(Locale.getDefault()));
        if (transactionPeriods.isEmpty()) {
            periodLabels.add(dateFormat.format(Calendar.getInstance().getTime()));
        } else {
            // One label per year; further periods in a year already listed add no label.
            for (String transactionPeriod : transactionPeriods) {
                try {
                    Calendar calendar = Calendar.getInstance();
                    // A period that monthFormat cannot parse goes to the catch below and adds no
                    // label. For example, two periods in 2023 and one in 2022 yield ["2023",
                    // "2022"] in input order.
                    calendar.setTime(monthFormat.parse(transactionPeriod));
                    String periodLabel = dateFormat.format(calendar.getTime());
                    if (!periodLabels.contains(periodLabel)) {
                        periodLabels.add(periodLabel);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return periodLabels;
    }

    public String getSelectedItem() {
        // The cast relies on the dropdown holding the String labels built above.
        return (String) periodDropdown.getSelectedItem();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Integer.valueOf throws on a label that is not a number. The callback must be set before
        // the first selection, or this dereferences null.
        periodCallback.onPeriodSelected(Integer.valueOf((String) adapterView.getItemAtPosition(position)), position);
    }

    public void setFilterByPeriodCallback(PeriodSelectionListener periodCallback) {
        this.periodCallback = periodCallback;
    }
}
