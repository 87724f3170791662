package com.mivaria.nova.renriria.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivaria.banking.R;

import common.ResourceIds;
import app.contacts2.ValidationErrorView;
import app.di.pricing.FormValidator;
import app.ui.input.ValidatedInputField;
import com.mivaria.nova.login.ui.InputErrorComponent;

import java.util.List;

public final class RenriRiaEmailInputComponent extends ValidatedInputField {
    /** The screen's own error line under the field; null shows the errors in the field's list. */
    @Nullable
    private InputErrorComponent errorView;

    @Override
    protected int getInputId() {
        return R.id.info_alerts_email_item_component;
    }

    public RenriRiaEmailInputComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attr = context.getTheme().obtainStyledAttributes(attrs, ResourceIds.renriRiaEmailInputComponent, 0, 0);
            try {
                setHint(attr.getString(0));
            } finally {
                attr.recycle();
            }
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onInputNotEmpty() {

    }

    @Override
    protected void onFocusGained() {

    }

    @Override
    protected void onInputEmpty() {

    }

    /**
     * The screen lays out its own error line under the field; the validation messages go there.
     */
    public void setErrorView(@Nullable InputErrorComponent errorView) {
        this.errorView = errorView;
        // As with the field's own errors, typing into the field clears the messages shown.
        addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (RenriRiaEmailInputComponent.this.errorView != null) {
                    RenriRiaEmailInputComponent.this.errorView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Shows the messages of the form's error codes (one a line) in the error view the screen set,
     * and hides it for an empty list; without one, in the field's own error list.
     */
    public void setErrorCodes(List<FormValidator.ErrorCode> errorCodes) {
        if (errorView == null) {
            showErrors(errorCodes);
            return;
        }
        ValidationErrorView messages = new ValidationErrorView(getContext());
        StringBuilder text = new StringBuilder();
        for (FormValidator.ErrorCode errorCode : errorCodes) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(messages.getMessage(errorCode));
        }
        errorView.setText(text);
        errorView.setVisibility(errorCodes.isEmpty() ? View.GONE : View.VISIBLE);
        if (!errorCodes.isEmpty()) {
            errorView.announceForAccessibility(text);
        }
    }

}
