/*
 * Abstract input view that extends ContactInputView with text filtering, keyboard control and
 * validation error display. Both constructors install an InputFilter that replaces each inserted
 * span with the result of stripControlChars on that span. The error methods first clear earlier
 * errors, then add a ValidationErrorView per message and announce each message for accessibility.
 * They finish by showing the error area.
 */
package app.ui.input;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.contacts.support.TextBuilderExtensionsKt;
import app.contacts2.ValidationErrorView;
import app.di.pricing.FormValidator;
import app.ui.ContactInputView;

import java.util.List;

import kotlin.Unit;

public abstract class ValidatedInputField extends ContactInputView {

    public ValidatedInputField(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addEmojiFilter();
    }

    public ValidatedInputField(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addEmojiFilter();
    }

    /**
     * Only source and its range are used; the destination arguments exist to fit the InputFilter
     * signature. A non-null return replaces the inserted text.
     */
    private static CharSequence filterEmoji(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return TextBuilderExtensionsKt.stripControlChars(source, start, end);
    }

    private void addEmojiFilter() {
        addInputFilter(getEmojiRemovalInputFilter());
    }

    @NonNull
    private InputFilter getEmojiRemovalInputFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            return filterEmoji(source, start, end, dest, dstart, dend);
        };
    }

    /**
     * Returns Unit so Kotlin callers can use it as a function returning Unit. Focus is requested
     * before asking the input method manager to show the keyboard for that field.
     */
    public Unit showKeyboard() {
        if (getInputField() != null) {
            getInputField().requestFocus();
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getInputField() != null) {
            imm.showSoftInput(getInputField(), 0);
        }
        return Unit.INSTANCE;
    }

    public void showErrors(List<FormValidator.ErrorCode> errorCodes) {
        // An empty list still clears old errors and calls showErrors() with nothing added.
        clearErrors();
        for (FormValidator.ErrorCode errorCode : errorCodes) {
            ValidationErrorView errorView = new ValidationErrorView(getContext());
            errorView.setErrorMessage(errorCode);
            announceForAccessibility(errorView.getMessage(errorCode));
            addErrorComponent(errorView);
        }
        showErrors();
    }

    public void showError(String errorMessage) {
        clearErrors();
        ValidationErrorView errorView = new ValidationErrorView(getContext());
        errorView.setErrorMessage(errorMessage);
        announceForAccessibility(errorMessage);
        addErrorComponent(errorView);
        showErrors();
    }

    protected void hideKeyboard() {
        // The window token is used to close the soft keyboard.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skips hiding when the service or the field is missing.
        if (inputMethodManager != null && getInputField() != null) {
            inputMethodManager.hideSoftInputFromWindow(getInputField().getWindowToken(), 0);
        }
    }
}
