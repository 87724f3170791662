/*
 * A name entry field on ValidatedInputField whose title, hint, 40-character cap and focusability
 * all come from initViews and string resources, not layout attributes; its empty, non-empty and
 * focus hooks do nothing.
 */
package com.mivaria.nova.transfers.emt.register.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivaria.banking.R;

import app.ui.input.ValidatedInputField;

public class EmtRegisterNameInputComponent extends ValidatedInputField {

    public EmtRegisterNameInputComponent(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void initViews() {
        setTitle(getContext().getString(R.string.emt_register_name_title));
        setHint(getContext().getString(R.string.emt_register_name_hint));
        // Names are capped at 40 characters, shorter than the email field's 60.
        setMaxLength(40);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    protected int getInputId() {
        return 0;
    }

    @Override
    protected void onInputNotEmpty() {

    }

    @Override
    protected void onInputEmpty() {

    }

    @Override
    protected void onFocusGained() {

    }
}
