/*
 * Wraps a bound EditTextHelper in a FrameLayout that colours its underline by state and shows
 * error text through InputErrorView instances. A subclass builds its views in initViews and must
 * call bindEditText, which installs a focus listener and registers this object as a TextWatcher.
 * From then on, focus changes and text edits flow through handleFocusChange, afterTextChanged and
 * onTextChanged into the four abstract hooks and the tint helpers. The hasError flag is set by the
 * setError methods and cleared by clearErrors, and it decides whether losing focus may overwrite
 * the error tint.
 */
package app.inputs;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.mivaria.canvascore.inputs.EditTextHelper;
import com.mivaria.canvascore.inputs.InputErrorView;

import app.resources.ids.ColorRes2;
import app.resources.ids.Drawables;
import app.ui3.AccessibilityActionHandler;
import app.ui3.AppSettings;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class InputFormField extends FrameLayout implements TextWatcher {

    /**
     * addErrorView empties the list before adding, so it holds the last view added unless a caller
     * changes the list returned by getErrorComponents.
     */
    private final List<InputErrorView> errorViews = new ArrayList<>();
    private EditTextHelper inputHelper;
    /**
     * Mirrors the bound field's focus as reported by the focus listener; afterTextChanged reads
     * it, so text set while unfocused counts as cleared.
     */
    protected boolean focused = false;
    private boolean accessibilityEnabled = false;
    /**
     * Set by setError, setErrors and setErrorsList and reset by clearErrors; while true, losing
     * focus leaves the error tint in place.
     */
    private boolean hasError = false;

    /**
     * initViews runs from both constructors after the FrameLayout constructor returns, so this
     * class's own fields are ready but a subclass's field initialisers have not yet run.
     */
    public InputFormField(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public InputFormField(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    protected abstract void initViews();

    /**
     * Guards the members that call it; those that skip it, such as addTextWatcher, setHint and
     * setInputType, dereference inputHelper directly and so require bindEditText to have run.
     */
    private void checkBound() {
        if (inputHelper == null) {
            throw new IllegalStateException("InputFormField must have a bound EditText");
        }
    }

    /**
     * Gaining focus clears any error, which also switches to the active or inactive tint. Losing
     * focus keeps an error tint; otherwise a non-empty field gets the active or inactive tint and
     * an empty one returns to the initial tint. For example, with accessibility off, leaving "abc"
     * gives inactiveColor and leaving "" gives defaultColor.
     */
    private void handleFocusChange(View view, boolean focused) {
        if (focused) {
            this.focused = true;
            onFocusGained();
            clearErrors();
        } else {
            this.focused = false;
            onFocusLost();

            if (!hasError) {
                if (inputHelper.getText().length() > 0) {
                    updateUnderlineTint();
                } else {
                    applyInitialTint();
                }
            }

        }
    }

    private void applyErrorTint() {
        applyTint(inputHelper, ColorRes2.errorColor);
    }

    private void applyFocusedTint() {
        applyTint(inputHelper, ColorRes2.focusedColor);
    }

    private void applyActiveTint() {
        applyTint(inputHelper, ColorRes2.activeColor);
    }

    private void applyDefaultTint() {
        applyTint(inputHelper, ColorRes2.defaultColor);
    }

    private void applyInactiveTint() {
        applyTint(inputHelper, ColorRes2.inactiveColor);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text counts as entered only when it is non-empty and the field is focused, so a
        // programmatic setText("abc") while unfocused calls onTextCleared.
        if (s.length() > 0 && focused) {
            onTextEntered();
        } else {
            onTextCleared();
        }
    }

    public abstract void onFocusGained();

    public abstract void onFocusLost();

    public abstract void onTextEntered();

    public abstract void onTextCleared();

    public void addTextWatcher(TextWatcher textWatcher) {
        inputHelper.addTextChangedListener(textWatcher);
    }

    /**
     * Sets the starting tint, routes focus changes to handleFocusChange and registers this object
     * as a watcher, so that edits clear errors and reach the text hooks.
     */
    protected void bindEditText(@NonNull EditTextHelper toBind) {
        this.inputHelper = toBind;
        applyInitialTint();

        this.inputHelper.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                InputFormField.this.handleFocusChange(v, hasFocus);
            }
        });
        this.inputHelper.addTextChangedListener(this);
    }

    /**
     * Replaces any previous error view rather than adding another.
     */
    public void addErrorView(InputErrorView errorComponent) {
        this.errorViews.clear();
        this.errorViews.add(errorComponent);
    }

    /**
     * Hides every error view and resets the underline to the active or inactive tint, even when no
     * error was showing; runs on focus gain and on every text change.
     */
    public void clearErrors() {
        for (InputErrorView errorComponent : errorViews) {
            errorComponent.setVisibility(GONE);
        }
        hasError = false;
        updateUnderlineTint();
    }

    /**
     * Returns the internal list itself, so changes made through it affect which views the setError
     * methods use.
     */
    public List<InputErrorView> getErrorComponents() {
        return errorViews;
    }

    public CharSequence getText() {
        checkBound();
        return inputHelper.getText();
    }

    public void requestInputFocus() {
        inputHelper.requestFocus();
    }

    public void removeTextWatcher(TextWatcher textWatcher) {
        inputHelper.removeTextChangedListener(textWatcher);
    }

    /**
     * Loads the colour state list from the resource id and sets it as the view's background tint;
     * it throws if no EditText is bound, even when another view is passed.
     */
    protected void applyTint(View editText, @ColorRes int colorToTint) {
        checkBound();
        ViewCompat.setBackgroundTintList(editText, ContextCompat.getColorStateList(getContext(), colorToTint));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit, whether typed or set through setText, hides the errors being shown.
        clearErrors();
    }

    /**
     * Writes the cursor drawable resource into TextView's private mCursorDrawableRes field through
     * reflection; any exception is swallowed, leaving the cursor unchanged.
     */
    public void setCursorDrawable() {
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(inputHelper, Drawables.inputCursor);
        } catch (Exception ignored) {
        }
    }

    protected void applyInitialTint() {
        // Reads the accessibility setting afresh on each call, so a change takes effect at the
        // next tint update.
        accessibilityEnabled = new AppSettings(getContext()).isAccessibilityEnabled();
        if (accessibilityEnabled) {
            applyFocusedTint();
        } else {
            applyDefaultTint();
        }
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        super.setContentDescription(contentDescription);
    }

    /**
     * Shows the message in the first error view and keeps the error tint until clearErrors runs;
     * throws IllegalStateException if addErrorView was never called.
     */
    public void setError(@StringRes int error) {
        if (errorViews.isEmpty()) {
            throw new IllegalStateException("No error view bound");
        }
        this.errorViews.get(0).setText(error);
        this.errorViews.get(0).setVisibility(VISIBLE);
        hasError = true;
        applyErrorTint();
    }

    public void setError(CharSequence error) {
        if (errorViews.isEmpty()) {
            throw new IllegalStateException("No error view bound");
        }
        this.errorViews.get(0).setText(error);
        this.errorViews.get(0).setVisibility(VISIBLE);
        hasError = true;
        applyErrorTint();
    }

    public void setErrorViewContentDescription(String contentDescription) {
        this.errorViews.get(0).setContentDescription(contentDescription);
    }

    /**
     * Entry i goes into error view i, so the list must not hold more entries than there are error
     * views, or get(i) throws IndexOutOfBoundsException. An empty list shows nothing and leaves
     * the tint alone, yet still sets hasError.
     */
    public void setErrors(@StringRes List<Integer> error) {
        if (errorViews.isEmpty()) {
            throw new IllegalStateException("No error view bound");
        }
        for (int i = 0; i < error.size(); i++) {
            this.errorViews.get(i).setText(error.get(i).intValue());
            this.errorViews.get(i).setVisibility(VISIBLE);
            applyErrorTint();
        }
        hasError = true;
    }

    public void setErrorsList(List<CharSequence> error) {
        if (errorViews.isEmpty()) {
            throw new IllegalStateException("No error view bound");
        }
        for (int i = 0; i < error.size(); i++) {
            this.errorViews.get(i).setText(error.get(i));
            this.errorViews.get(i).setVisibility(VISIBLE);
            applyErrorTint();
        }
        hasError = true;
    }

    public void setHint(CharSequence hint) {
        inputHelper.setHint(hint);
    }

    @FunctionalInterface
    public interface ImeActionListener {
        void onImeAction();
    }

    /**
     * Replaces any earlier editor action listener. With null, the listener returns false for every
     * action, so the editor's default handling applies. Otherwise only IME_ACTION_GO calls the
     * listener and is reported as handled; IME_ACTION_DONE, for example, returns false.
     */
    public void setImeActionListener(final ImeActionListener listener) {
        checkBound();
        if (listener == null) {
            inputHelper.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    return false;
                }
            });
        } else {
            inputHelper.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    boolean imeActionHandled = false;

                    if (actionId == EditorInfo.IME_ACTION_GO) {
                        listener.onImeAction();
                        imeActionHandled = true;
                    }

                    return imeActionHandled;
                }
            });
        }
    }

    public void setInputOnTouchListener(OnTouchListener listener) {
        inputHelper.setOnTouchListener(listener);
    }

    public void setInputPerformAccessibilityActionListener(AccessibilityActionHandler listener) {
        inputHelper.setPerformAccessibilityActionListener(listener);
    }

    public void setInputType(int inputType) {
        inputHelper.setInputType(inputType);
    }

    public void setInputTypeFace(Typeface typeface) {
        inputHelper.setTypeface(typeface);
    }

    /**
     * Replaces every existing input filter with a single length limit; a value of 10 stops input
     * past ten characters. Zero or a negative value leaves the filters unchanged.
     */
    public void setMaxLength(int maxLength) {
        if (maxLength > 0) {
            InputFilter[] MaxLength = {new InputFilter.LengthFilter(maxLength)};
            inputHelper.setFilters(MaxLength);
        }
    }

    public void setSelection(int index) {
        inputHelper.setSelection(index);
    }

    /**
     * Goes through the text watcher, so errors clear and afterTextChanged runs before the tint is
     * reset to active or inactive.
     */
    public void setText(CharSequence toSet) {
        checkBound();
        inputHelper.setText(toSet);
        updateUnderlineTint();
    }

    /**
     * Detaches only this object as a watcher for the duration of the call, so errors stay shown
     * and the text hooks are skipped, while watchers added through addTextWatcher still fire; no
     * tint update follows.
     */
    public void setTextWithoutTextWatcher(CharSequence toSet) {
        inputHelper.removeTextChangedListener(this);
        inputHelper.setText(toSet);
        inputHelper.addTextChangedListener(this);
    }

    /**
     * Picks activeColor when accessibility is on and inactiveColor otherwise; used after errors
     * clear, after setText and when a non-empty field loses focus.
     */
    protected void updateUnderlineTint() {
        accessibilityEnabled = new AppSettings(getContext()).isAccessibilityEnabled();
        if (accessibilityEnabled) {
            applyActiveTint();
        } else {
            applyInactiveTint();
        }
    }
}
