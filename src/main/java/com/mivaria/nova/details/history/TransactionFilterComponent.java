/*
 * Shows a period dropdown for transaction history and turns the chosen entry into a from/to date
 * pair formatted for requests. setupPeriodFilter builds the labels and wires touch, click and
 * selection handling; onItemSelected then recomputes fromDate and toDate and, unless a one-shot
 * skip flag is set, reports them through FilterByPeriodCallback. Until a selection arrives, the
 * pair covers the last 30 days, set at construction or by refreshDateRange. A separate action
 * button can show either text or an image, each running a caller-supplied action on click.
 */
package com.mivaria.nova.details.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.mivaria.banking.R;
import com.mivaria.canvascore.selectors.Dropdown;
import com.mivaria.nova.BankingApplication;

import app.contacts.KeyboardUtils;

import app.util.LocaleExtensionsKt;

import app.ui.binding.TransactionFilterBinding;

import accessibility.DescriptionClickDelegate;

import app.log.Logger2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TransactionFilterComponent extends FrameLayout implements Dropdown.ItemSelectionListener {

    public interface FilterByPeriodCallback {
        void onPeriodSelected(String fromDate, String toDate, int position);
    }

    /**
     * Set by buildPeriodLabels, so month entries can only be parsed back in onItemSelected after
     * setupPeriodFilter has run.
     */
    private DateFormat displayMonthFormat;

    protected DateFormat apiDateFormat;
    protected DateFormat monthFormat;

    /**
     * Both bounds are strings formatted with apiDateFormat and are read as a pair through
     * getFromToDate.
     */
    private String fromDate = null;
    private String toDate = null;
    /**
     * Reused by onItemSelected, which resets it to the current time before each calculation.
     */
    private final Calendar calendar = Calendar.getInstance();
    private FilterByPeriodCallback filterCallback;
    protected Dropdown periodDropdown;
    /**
     * One-shot flag that suppresses the callback for the next selection event, after which
     * onItemSelected clears it.
     */
    private boolean skipCallback;

    private TransactionFilterBinding binding;

    public TransactionFilterComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        binding = TransactionFilterBinding.inflate(LayoutInflater.from(context), this, true);
        periodDropdown = binding.dropdown;

        // Request-format dates are formatted with the DateFormat supplied by the application's
        // main component.
        apiDateFormat = BankingApplication.from(getContext()).getMainComponent().getTracker();
        // Parses the incoming period entries, which are expected in year-month form.
        monthFormat = new SimpleDateFormat("yyyy-MM", LocaleExtensionsKt.toCanadianLocale(Locale.getDefault()));

        // These two lines initialize the time-frame of the last 30 days, this
        // fromDate/toDate will remain as such until another time-frame
        // is chosen by the user.
        fromDate = apiDateFormat.format(calendar.getTimeInMillis() - TimeUnit.DAYS.toMillis(30));
        toDate = apiDateFormat.format(calendar.getTime());
    }

    private void registerCallbacks() {
        binding.dropdown.setCallbacks(this);
    }

    /**
     * Returns false so the dropdown still handles the touch itself; on finger-up it first closes
     * the soft keyboard from whatever view in the window holds focus.
     */
    private boolean handleTouch(View v, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View currentFocus = getRootView().getRootView().findFocus();

            if (currentFocus != null) {
                KeyboardUtils.hideSoftInputLogging(currentFocus);
            }

            performClick();
        }

        return false;
    }

    /**
     * Lets a tap anywhere on the container open the dropdown, with the keyboard dismissed first.
     */
    private void onCalendarClick(View v) {
        View currentFocus = getRootView().getRootView().findFocus();

        if (currentFocus != null) {
            KeyboardUtils.hideSoftInputLogging(currentFocus);
        }

        binding.dropdown.performClick();
    }

    /**
     * The view argument is ignored and a null action is a no-op.
     */
    private static void runImageAction(kotlin.jvm.functions.Function0 s, View v) {
        if (s != null) {
            s.invoke();
        }
    }

    private static void runTextAction(kotlin.jvm.functions.Function0 s, View v) {
        if (s != null) {
            s.invoke();
        }
    }

    // Builds human friendly dropdown options from the given list of periods
    protected List<String> buildPeriodLabels(List<String> lastSixMonthsList) {
        // Each input entry adds at most one label, in input order; an entry that fails to parse
        // adds nothing.
        List<String> labelList = new ArrayList<>();
        displayMonthFormat = new SimpleDateFormat("MMM yyyy", LocaleExtensionsKt.toCanadianLocale(Locale.getDefault()));

        if (lastSixMonthsList != null) {
            for (String monthDate : lastSixMonthsList) {
                // The three rolling-window strings pass through unchanged; any other entry is read
                // as year-month and relabelled as abbreviated month plus year.
                if (
                        !getContext().getString(R.string.last_30_days).equals(monthDate) &&
                                !getContext().getString(R.string.last_60_days).equals(monthDate) &&
                                !getContext().getString(R.string.last_90_days).equals(monthDate)
                ) {
                    try {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(monthFormat.parse(monthDate));
                        labelList.add(displayMonthFormat.format(calendar.getTime()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    labelList.add(monthDate);
                }
            }
        }
        return labelList;
    }

    public void hide() {
        binding.actionButton.setVisibility(View.GONE);
    }

    public Pair<String, String> getFromToDate() {
        return new Pair<>(fromDate, toDate);
    }

    public String getSelectedTransactionPeriod() {
        // String.valueOf yields the text "null" when nothing is selected.
        return String.valueOf(binding.dropdown.getSelectedItem());
    }

    public int getSelectedTransactionPeriodPosition() {
        return binding.dropdown.getSelectedItemPosition();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setupPeriodFilter(List<String> lastSixMonthsList, String title) {
        List<String> labelList = buildPeriodLabels(lastSixMonthsList);
        binding.dropdown.setFilterIcon(R.drawable.icon_calendar_filter);
        binding.dropdown.setItems(labelList);
        // Deferred through post, so the selection listener is attached on a later pass of the UI
        // message queue rather than during setup.
        binding.dropdown.post(this::registerCallbacks);
        binding.dropdown.setOnTouchListener(this::handleTouch);
        binding.container.setOnClickListener(this::onCalendarClick);
        binding.container.setAccessibilityDelegate(new DescriptionClickDelegate(title));
    }

    public void refreshDateRange() {
        Calendar calendar = Calendar.getInstance();
        // Thirty days is 2,592,000,000 ms subtracted from now; the end bound is the current
        // moment.
        fromDate = apiDateFormat.format(calendar.getTimeInMillis() - TimeUnit.DAYS.toMillis(30));
        toDate = apiDateFormat.format(calendar.getTime());
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        calendar.setTimeInMillis(System.currentTimeMillis());

        // Selection is matched by label text, so rolling windows are recognised by the same string
        // resources used in buildPeriodLabels.
        String selection = parent.getItemAtPosition(position).toString();

        if (getContext().getString(R.string.last_30_days).equals(selection)) {
            fromDate = apiDateFormat.format(calendar.getTimeInMillis() - TimeUnit.DAYS.toMillis(30));
            toDate = apiDateFormat.format(calendar.getTime());
        } else if (getContext().getString(R.string.last_60_days).equals(selection)) {
            fromDate = apiDateFormat.format(calendar.getTimeInMillis() - TimeUnit.DAYS.toMillis(60));
            toDate = apiDateFormat.format(calendar.getTime());
        } else if (getContext().getString(R.string.last_90_days).equals(selection)) {
            fromDate = apiDateFormat.format(calendar.getTimeInMillis() - TimeUnit.DAYS.toMillis(90));
            toDate = apiDateFormat.format(calendar.getTime());
        } else {
            try {
                // A month label parses to the first day of that month, which becomes fromDate.
                calendar.setTime(displayMonthFormat.parse(selection));
            } catch (ParseException e) {
                // This exception should only happen if there was a change in the date pattern.
                Logger2.e(e);
            }
            fromDate = apiDateFormat.format(calendar.getTime());
            // Moves to the month's last day, so a 30-day month gives days 1 through 30 as the
            // range.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            toDate = apiDateFormat.format(calendar.getTime());
        }
        if (!skipCallback && filterCallback != null) {
            filterCallback.onPeriodSelected(fromDate, toDate, position);
        }
        // Cleared on every event, so setSkipCallback silences only one selection.
        skipCallback = false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public void setSkipCallback(boolean skipCallback) {
        this.skipCallback = skipCallback;
        // Selecting the first entry is the change whose notification the flag is meant to skip.
        binding.dropdown.setSelection(0);
    }

    /**
     * Replaces any earlier button listener and hides the image so only the text shows.
     */
    public void showActionText(kotlin.jvm.functions.Function0 action, String text ) {
        binding.actionButton.setOnClickListener(v -> runTextAction(action, v));
        binding.actionText.setVisibility(VISIBLE);
        binding.actionText.setText(text);
        binding.actionImage.setVisibility(GONE);
    }

    public void setFilterByPeriodCallback(FilterByPeriodCallback filterCallback) {
        this.filterCallback = filterCallback;
    }

    /**
     * The counterpart of showActionText: image visible, text hidden.
     */
    public void setImageDrawableListener(kotlin.jvm.functions.Function0 action) {
        binding.actionButton.setOnClickListener(v -> runImageAction(action, v));
        binding.actionImage.setVisibility(VISIBLE);
        binding.actionText.setVisibility(GONE);
    }
}
