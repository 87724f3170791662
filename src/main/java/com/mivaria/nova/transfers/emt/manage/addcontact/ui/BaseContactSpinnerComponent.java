/*
 * A form field that shows a read-only text input and opens a Spinner behind it. Styled attributes
 * supply the item list, title, input hint and input tint. A hint entry is appended to the list,
 * selected at start and kept out of the drop-down. Choosing a real item writes it into the input,
 * clears any error display and, when the position changes, emits the item through an observable.
 * Errors arrive either as one string through accept or as a list of error codes, and are rendered
 * as views in an error container while the title, input tint and chevron turn to the error colour.
 */
package com.mivaria.nova.transfers.emt.manage.addcontact.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.GenericRadioButtonSelectorComponent;

import app.ui.binding.ViewBaseContactDropDownBinding;

import app.di.pricing.FormValidator;

import app.contacts2.ValidationErrorView;

import app.views3.CanvasEditTextExtensionsKt;

import app.callback.StringConsumer;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import resources.ResourceIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BaseContactSpinnerComponent extends LinearLayout implements AdapterView.OnItemSelectedListener, StringConsumer {

    /**
     * Receives each newly chosen item; it is exposed only as a hidden Observable, so callers can
     * listen but cannot push values.
     */
    private final PublishSubject<CharSequence> spinnerValueSubject = PublishSubject.create();
    private ViewBaseContactDropDownBinding binding;
    /**
     * The styled entries plus the trailing hint entry, so the last index always means "nothing
     * chosen"; it stays null when the attribute gives no array.
     */
    private ArrayList<CharSequence> items;
    /**
     * Stays -1 until a real item is chosen, because selecting the hint entry never updates it.
     */
    private int selectedPosition = -1;

    @SuppressLint("ClickableViewAccessibility")
    public BaseContactSpinnerComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The binding must exist before the attributes are applied below, since every branch
        // writes into its views.
        inflateLayout(context);

        // Attribute indices used below: 0 is the item array, 1 the input hint, 2 the title and 3 a
        // colour resource for the input tint.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, ResourceIds.CONTACT_SPINNER_ATTRS, 0, 0);
        try {
            if (a.getTextArray(0) != null) {
                items = new ArrayList<>(Arrays.asList(a.getTextArray(0)));
                // The last entry acts as the hint and is hidden from the drop-down
                items.add("hint text");
                // The adapter shares this list, so its count and the hint checks in this class
                // agree on where the hint sits.
                ContactSpinnerAdapter adapter = new ContactSpinnerAdapter(getContext(), R.layout.view_base_contact_drop_down_item, items);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                binding.contactSpinner.setAdapter(adapter);
                // Start on the hint entry so the first layout reports no real item.
                binding.contactSpinner.setSelection(items.size() - 1);
                binding.contactSpinner.setOnItemSelectedListener(this);
                // The touch handler returns false, so the spinner still receives the touch and
                // opens normally.
                binding.contactSpinner.setOnTouchListener(this::hideKeyboardOnTouch);
            }
            String contactSpinnerTitle = a.getString(2);
            String contactSpinnerInput = a.getString(1);
            // Falls back to 0 when the colour attribute is not set.
            int inputColor = a.getResourceId(3, 0);
            binding.contactSpinnerTitle.setText(contactSpinnerTitle);
            binding.contactSpinnerInput.setHint(contactSpinnerInput);
            ColorStateList d = ContextCompat.getColorStateList(getContext(), inputColor);
            binding.contactSpinnerInput.setBackgroundTintList(d);

        } finally {
            // Runs in finally so the TypedArray is returned even if applying an attribute throws.
            a.recycle();
        }

    }

    /**
     * Acts only when error views are present, so repeated calls on a valid field leave the colours
     * alone.
     */
    private void clearErrorState() {
        if (binding.contactSpinnerErrorContainer.getChildCount() > 0) {
            ColorStateList selectorState = ContextCompat.getColorStateList(getContext(), R.color.HighEmphasis);
            ViewCompat.setBackgroundTintList(binding.contactSpinnerInput, selectorState);
            binding.contactSpinnerTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.HighEmphasis));
            binding.iconChevron.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_chevron_down_dark_blue));
            binding.contactSpinnerErrorContainer.removeAllViews();
        }
    }

    private void inflateLayout(Context context) {
        binding = ViewBaseContactDropDownBinding.inflate(LayoutInflater.from(context), this, true);
        setupViews();
    }

    private void setupViews() {
        // The input is disabled and stripped of its key listener and movement method, so it only
        // displays the chosen text. Taps go to this layout's click listener, which opens the
        // spinner.
        binding.contactSpinnerInput.setEnabled(false);
        binding.contactSpinnerInput.getInputField().setMovementMethod(null);
        CanvasEditTextExtensionsKt.setKeyListener2(binding.contactSpinnerInput, null);

        setOnClickListener(this::onSpinnerClicked);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    private void onSpinnerClicked(View view) {
        binding.contactSpinner.performClick();

    }

    /**
     * Hides the soft keyboard on the first touch-down, so an open keyboard from another field does
     * not cover the drop-down.
     */
    private boolean hideKeyboardOnTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        return false;
    }

    private void showErrorState() {
        ColorStateList selectorState = ContextCompat.getColorStateList(getContext(), R.color.form_field_error);
        ViewCompat.setBackgroundTintList(binding.contactSpinnerInput, selectorState);
        binding.contactSpinnerTitle.setTextColor((ContextCompat.getColor(getContext(), R.color.form_field_error)));
        binding.iconChevron.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_chevron_down_error_red));
    }

    /**
     * A null or empty message clears the error state. Any other message replaces all existing
     * error views with a single one.
     */
    private void applyErrorMessage(String failureMessage) {
        if (failureMessage == null || failureMessage.isEmpty()) {
            clearErrorState();
        } else {
            binding.contactSpinnerErrorContainer.removeAllViews();
            showErrorState();
            ValidationErrorView validationErrorView = new ValidationErrorView(getContext());
            validationErrorView.setErrorMessage(failureMessage);
            binding.contactSpinnerErrorContainer.addView(validationErrorView);
        }
    }

    @Override
    public void accept(@Nullable String errorMessage) {
        applyErrorMessage(errorMessage);
    }


    public int getCurrentPosition() {
        return selectedPosition;
    }

    public Observable<CharSequence> getSpinnerValueSubject() {
        return spinnerValueSubject.hide();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * A null list leaves the current state untouched, and an empty list clears it. Otherwise the
     * old views are replaced with one view per code, in list order.
     */
    public void showErrorMessages(List<FormValidator.ErrorCode> validationErrors) {
        if (validationErrors == null) {
            return;
        } else if (!validationErrors.isEmpty()) {
            binding.contactSpinnerErrorContainer.removeAllViews();
            showErrorState();
            for (FormValidator.ErrorCode errorCode : validationErrors) {
                ValidationErrorView validationErrorView = new ValidationErrorView(getContext());
                validationErrorView.setErrorMessage(errorCode);
                binding.contactSpinnerErrorContainer.addView(validationErrorView);
            }
        } else {
            clearErrorState();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Selecting the hint is ignored. For example, with items A, B and the hint, the size is 3,
        // so position 2 changes nothing.
        if (position != items.size() - 1) {
            // The item is emitted only when the position differs from the last one, but the text
            // and the error clearing still run when the same item is chosen again.
            if (selectedPosition != position) {
                selectedPosition = position;
                spinnerValueSubject.onNext(items.get(position));
            }
            binding.contactSpinnerInput.setText(items.get(position));
            clearErrorState();
        }
    }

    public void setItemByPosition(int position) {
        // The spinner reports the change to onItemSelected, and that is where selectedPosition and
        // the emission are updated; this method only syncs the text and the errors.
        binding.contactSpinner.setSelection(position, true);
        if (position != items.size() - 1) {
            binding.contactSpinnerInput.setText(items.get(position));
            clearErrorState();
        }
    }

    /**
     * Uses radio-style rows in the drop-down and marks the row that matches the outer
     * selectedPosition.
     */
    private class ContactSpinnerAdapter extends ArrayAdapter<CharSequence> {

        private final List<CharSequence> items;
        private final int layoutRes;
        private final LayoutInflater inflater;

        ContactSpinnerAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<CharSequence> objects) {
            super(context, resource, 0, objects);
            layoutRes = resource;
            inflater = LayoutInflater.from(context);
            items = objects;
        }

        /**
         * Inflates a fresh row for every call, without reusing views, and checks its selector only
         * for the chosen position.
         */
        private View createItemView(int position, ViewGroup parent) {

            View view = inflater.inflate(layoutRes, parent, false);
            GenericRadioButtonSelectorComponent component = view.findViewById(R.id.contact_type_selector);
            component.setLabel(items.get(position));

            if (position == selectedPosition) {
                component.checkSelector();
            }
            return view;
        }

        // Hides the trailing hint entry from the drop-down
        @Override
        public int getCount() {
            // With items A, B and the hint, super reports 3 and the drop-down lists only positions
            // 0 and 1.
            return super.getCount() - 1;
        }

        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, parent);
        }


        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // The closed spinner shows a fixed layout with no item text; the chosen value is shown
            // by the input field instead.
            return inflater.inflate(R.layout.view_add_contact_spinner, parent, false);
        }
    }
}
