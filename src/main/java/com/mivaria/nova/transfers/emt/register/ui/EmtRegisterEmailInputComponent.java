/*
 * An email entry field built on ValidatedInputField: after the superclass constructor returns, the
 * title is read from the layout's titled-input attribute or falls back to a default string
 * resource. initViews sets the hint, a 60-character cap, focusability and disables long click,
 * while the empty, non-empty and focus hooks do nothing.
 */
package com.mivaria.nova.transfers.emt.register.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivaria.banking.R;

import app.di4.ResourceIds;

import app.ui.input.ValidatedInputField;

public class EmtRegisterEmailInputComponent extends ValidatedInputField {

    public EmtRegisterEmailInputComponent(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        // The two-argument constructor passes 0 as the default style attribute.
        this(context, attributeSet, 0);
    }

    public EmtRegisterEmailInputComponent(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        readTitleAttributes(context, attributeSet);
    }

    private void readTitleAttributes(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        // With no attributes, as when the view is created in code, no title is set here at all.
        if (attributeSet != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, ResourceIds.titledInputAttrs, 0, 0);
            try {
                // Index 0 is the first entry of ResourceIds.titledInputAttrs; an unset attribute
                // yields null, which selects the default title.
                String title = typedArray.getString(0);
                if (title == null) {
                    title = getContext().getString(R.string.emt_register_email_title);
                }
                setTitle(title);
            } finally {
                // Recycling in finally releases the TypedArray even if setTitle throws; it must
                // not be read after this.
                typedArray.recycle();
            }
        }
    }

    @Override
    protected void initViews() {
        setHint(getContext().getString(R.string.emt_register_email_hint));
        // Email input is capped at 60 characters.
        setMaxLength(60);
        setFocusable(true);
        setFocusableInTouchMode(true);
        disableLongClick();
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
