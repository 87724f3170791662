/*
 * Shows a four-digit PIN entry built from a transparent, cursorless numeric text field laid under
 * four digit views. Every text change copies each typed character into the matching digit view, or
 * the mask character while masking is on. Tapping the view focuses the field and opens the soft
 * keyboard, which hides again once four characters are entered. The mask button flips the shared
 * visibleText between the mask character (masked) and empty (digits shown), swaps its icon and
 * redraws the digits from the field's current text.
 */
package com.mivaria.nova.common.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.mivaria.banking.R;

import app.contacts.DebouncedClickListener;

import app.ui.binding.PinBinding;

import java.util.Arrays;
import java.util.List;

public class PinInputView extends FrameLayout implements
        View.OnClickListener {

    /**
     * Static, so every instance shares one mask character; toggleVisibility compares visibleText
     * against it to tell which mode is active.
     */
    private static String maskChar = "•";
    private TextInputEditText inputField;
    private PinBinding binding;
    /**
     * Starts empty, but initLayout sets it to the mask character, so a new view always begins
     * masked.
     */
    private String visibleText = "";
    private int maxLength = 4;
    /**
     * Index i shows the character at position i of the input, so the list order pin1 to pin4 must
     * match reading order.
     */
    List<PinDigitView> digitViews;

    private PinFocusCallback focusCallback;

    public PinInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    private void initInputField(@NonNull Context context) {
        inputField = new TextInputEditText(context, null);
        inputField.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        // Text and background are transparent so the typed digits never show in the field itself;
        // only the digit views display them.
        inputField.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        inputField.setTextColor(ContextCompat.getColor(context, android.R.color.transparent));
        inputField.setCursorVisible(false);
        inputField.setVisibility(VISIBLE);
        // Caps the field at maxLength characters, which keeps the text no longer than the digit
        // list the watcher indexes into.
        inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Blocking long-press and returning false from onCreateActionMode stops the selection
        // toolbar from opening, so no copy, cut or paste menu appears.
        inputField.setLongClickable(false);
        inputField.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {
            }
        });
        inputField.setOnClickListener(this::onInputClick);
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Do nothing
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Redraws all four slots on every change; for example, masked text "12" gives "•",
                // "•", "", "" and unmasked gives "1", "2", "", "".
                for (int i = 0; i < maxLength; i++) {
                    if (editable.length() > i) {
                        String pinDigit = visibleText != null && visibleText.length() != 0 ?
                                visibleText :
                                String.valueOf(editable.charAt(i));
                        digitViews.get(i).setText(pinDigit);
                    } else {
                        digitViews.get(i).setText("");
                    }
                }
                // Reaching four characters closes the keyboard; deleting back below four does not
                // reopen it.
                if (editable.length() == 4) {
                    hideKeyboard();
                }
            }
        });
        // Index 0 places the field first among the children, so the inflated digit views draw over
        // it while it still receives taps and input.
        addView(inputField, 0);
    }

    private void initLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Attaching to this FrameLayout makes the PIN layout a child of the view itself.
        binding = PinBinding.inflate(LayoutInflater.from(context), this, true);
        digitViews = Arrays.asList(
                binding.pin1,
                binding.pin2,
                binding.pin3,
                binding.pin4
        );
        binding.pinMask.setOnClickListener(new DebouncedClickListener(this::onToggleClick));
        // digitViews must already be set here, since the field's text watcher indexes into it.
        initInputField(context);
        setOnClickListener(this);
        // Setting the mask character and the show icon together keeps the icon matched to the
        // masked starting state.
        visibleText = maskChar;
        binding.pinMask.setImageDrawable(ContextCompat.getDrawable(PinInputView.this.getContext(), R.drawable.icon_show_pin));
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses this view's window token, so the keyboard is hidden for the window holding the PIN
        // view.
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    private void onInputClick(View view) {
        // The callback fires only when this view or its child field currently has focus.
        if (hasFocus()) {
            focusCallback.execute();
        }
    }

    private void onToggleClick(View view) {
        toggleVisibility();
    }

    private void toggleVisibility() {
        // Equal to the mask character means currently masked, so this branch unmasks; any other
        // value masks again.
        if (maskChar.equals(visibleText)) {
            visibleText = "";
            binding.pinMask.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_hide_pin));
        } else {
            visibleText = maskChar;
            binding.pinMask.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_show_pin));
        }
        // Repeats the watcher's redraw so the change shows at once, without waiting for another
        // keystroke.
        for (int i = 0; i < maxLength; i++) {
            if (inputField.getText().length() > i) {
                String pinDigit = visibleText != null && visibleText.length() != 0 ?
                        visibleText : String.valueOf(inputField.getText().charAt(i));
                digitViews.get(i).setText(pinDigit);
            } else {
                digitViews.get(i).setText("");
            }
        }
    }

    private void showKeyboard() {
        // Focus must move to the field first so showSoftInput attaches the keyboard to it.
        inputField.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputField, 0);
    }

    /**
     * Returns the raw typed digits whatever the mask state, since masking only affects the digit
     * views.
     */
    public String getInput() {
        return inputField.getText().toString();
    }

    public int getMaxPinLength() {
        return maxLength;
    }

    @Override
    public void onClick(View view) {
        showKeyboard();
    }

    public void setDigitUnderlineColor(int color) {
        for (int i = 0; i < maxLength; i++) {
            PinDigitView digitView = digitViews.get(i);
            View line = digitView.findViewById(R.ViewIds.digit_line);
            // The value is passed to setBackgroundResource, so callers must supply a color or
            // drawable resource id, not a packed color int.
            line.setBackgroundResource(color);
        }
    }

    public void setPinOnFocusChangedCallback(PinFocusCallback callback) {
        this.focusCallback = callback;
    }

    @FunctionalInterface
    public interface PinFocusCallback {
        void execute();
    }
}
