/*
 * Wraps a spinner of period strings and reports the chosen one to a callback only when the choice
 * follows a touch. setYears installs the adapter, selects the first entry without animation and
 * then attaches the listeners. A touch sets userInteracted and opens the dropdown, and
 * onItemSelected consumes that flag, so selection events with no touch before them are dropped. A
 * click on the container also opens the dropdown.
 */
package com.mivaria.nova.details.statements.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

import app.ui.binding.StatementsYearFilterBinding;

import java.util.List;

public class StatementsYearFilterComponent extends FrameLayout implements AdapterView.OnItemSelectedListener {

    /**
     * Set by a touch on the spinner and cleared by the next selection event, so each touch lets
     * through at most one callback.
     */
    protected boolean userInteracted = false;
    private StatementsYearFilterBinding binding;
    private OnPeriodSelectedListener periodCallback;

    public StatementsYearFilterComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    /**
     * Returns false so the spinner still handles the touch itself after performClick has opened
     * it.
     */
    private boolean onSpinnerTouch(View v, MotionEvent event) {
        userInteracted = true;
        binding.statementsFilterSpinner.performClick();
        return false;
    }

    private void onArrowClick(@NonNull View v) {
        binding.statementsFilterSpinner.performClick();
    }

    protected void initBinding(Context context) {
        binding = StatementsYearFilterBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Calling this again swaps in a new adapter and moves back to the first entry.
     */
    public void setYears(List<String> periods) {
        final ArrayAdapter<String> adapter = new YearFilterAdapter(getContext(), R.layout.view_statements_year_filter_item, periods);
        adapter.setDropDownViewResource(R.layout.view_statements_year_filter_item);
        binding.statementsFilterSpinner.setAdapter(adapter);
        // The selection is set before the listener is attached, and the userInteracted guard drops
        // any later event that no touch preceded.
        binding.statementsFilterSpinner.setSelection(0, false);
        binding.statementsFilterSpinner.setOnItemSelectedListener(this);
        binding.statementsFilterSpinner.setOnTouchListener(this::onSpinnerTouch);
        binding.container.setOnClickListener(this::onArrowClick);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if (!userInteracted) {
            return;
        }
        userInteracted = false;

        // The adapter holds only strings, so the item is cast straight to String.
        final String period = (String) parent.getItemAtPosition(position);

        if (periodCallback != null) {
            periodCallback.onPeriodSelected(period);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Nothing needed here
    }

    public void setFilterByPeriodCallback(OnPeriodSelectedListener periodCallback) {
        this.periodCallback = periodCallback;
    }

    public interface OnPeriodSelectedListener {
        void onPeriodSelected(@NonNull String period);
    }

    /**
     * Inflates a new row on every call and ignores convertView; both views put years.get(position)
     * into the same title field.
     */
    private class YearFilterAdapter extends ArrayAdapter<String> {

        private final LayoutInflater inflater;
        private final int layoutRes;
        private final List<String> years;

        YearFilterAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<String> objects) {
            // The 0 text field id goes unused because both view methods are overridden.
            super(context, resource, 0, objects);

            inflater = LayoutInflater.from(context);
            layoutRes = resource;
            years = objects;
        }

        private View createItemView(int position, ViewGroup parent) {
            final View item = inflater.inflate(layoutRes, parent, false);
            CanvasTextView labelWidget = item.findViewById(R.id.statements_year_filter_item_title);
            labelWidget.setText(years.get(position));

            return item;
        }

        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, parent);
        }

        @Override
        @NonNull
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Unlike the drop-down rows, the closed spinner face gets no background.
            final View item = inflater.inflate(layoutRes, parent, false);
            item.setBackground(null);

            CanvasTextView labelWidget = item.findViewById(R.id.statements_year_filter_item_title);
            labelWidget.setText(years.get(position));

            return item;
        }
    }
}
