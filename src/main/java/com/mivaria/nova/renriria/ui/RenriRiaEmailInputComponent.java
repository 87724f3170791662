package com.mivaria.nova.renriria.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivaria.banking.R;

import common.ResourceIds;
import app.ui.input.ValidatedInputField;

public final class RenriRiaEmailInputComponent extends ValidatedInputField {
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

}
