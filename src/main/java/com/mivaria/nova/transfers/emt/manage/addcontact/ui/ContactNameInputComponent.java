/*
 * Name entry field built on ValidatedInputField. initViews sets a title, a hint, an icon, a
 * 20-character limit and focusability, and the focus and content hooks are left empty. accept
 * speaks an accessibility error and shows any non-null message.
 */
package com.mivaria.nova.transfers.emt.manage.addcontact.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivaria.banking.R;

import app.callback.StringConsumer;

import app.ui.input.ValidatedInputField;

public class ContactNameInputComponent extends ValidatedInputField implements StringConsumer {

    public ContactNameInputComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getInputId() {
        return R.id.contact_name_item_component;
    }

    @Override
    protected void onFocusGained() {
        // Nothing to do.
    }

    @Override
    protected void onInputNotEmpty() {
        // Nothing to do.
    }

    @Override
    protected void onInputEmpty() {
        // Nothing to do.
    }

    @Override
    protected void initViews() {
        setTitle(getContext().getString(R.string.contact_input_name_title));
        setHint(getContext().getString(R.string.contact_input_name_hint));
        setIcon(R.drawable.icon_interac);
        setMaxLength(20);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public void accept(@Nullable String errorMessage) {
        // The announcement also happens for a null message; only non-null messages reach
        // showError.
        if (getContext() != null) {
            announceForAccessibility(getContext().getResources().getString(R.string.talkback_error));
        }
        if (errorMessage != null) {
            showError(errorMessage);
        }
    }
}
