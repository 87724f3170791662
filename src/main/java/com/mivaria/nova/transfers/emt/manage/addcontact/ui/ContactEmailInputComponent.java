/*
 * Email entry field built on ValidatedInputField. initViews sets a title, a hint, a 60-character
 * limit and focusability, and the focus and empty/non-empty hooks do nothing. accept announces a
 * spoken error and then shows the message.
 */
package com.mivaria.nova.transfers.emt.manage.addcontact.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivaria.banking.R;

import app.callback.StringConsumer;

import app.ui.input.ValidatedInputField;

public class ContactEmailInputComponent extends ValidatedInputField implements StringConsumer {

    public ContactEmailInputComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getInputId() {
        return R.id.contact_email_item_component;
    }

    @Override
    protected void initViews() {
        setTitle(getContext().getString(R.string.contact_input_email_title));
        setHint(getContext().getString(R.string.contact_input_email_hint));
        setMaxLength(60);
        setFocusable(true);
        setFocusableInTouchMode(true);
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
    public void accept(@Nullable String errorMessage) {
        // The announcement runs before the null check, so even a null message is spoken as an
        // error while the visible error stays unchanged.
        if (getContext() != null) {
            announceForAccessibility(getContext().getResources().getString(R.string.talkback_error));
        }
        if (errorMessage != null) {
            showError(errorMessage);
        }
    }
}
