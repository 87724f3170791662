/*
 * Phone entry field that shows raw digits while focused and a formatted number after focus leaves.
 * onFocusGained strips the formatting and moves the cursor to the end. onFocusLost formats an
 * entry of exactly 10 characters. Both use a PhoneNumberFormatter taken from the application
 * component in initViews. The field uses a numeric keyboard and a 14-character limit.
 */
package com.mivaria.nova.transfers.emt.manage.addcontact.ui;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivaria.banking.R;
import com.mivaria.nova.BankingApplication;

import app.callback.StringConsumer;

import app.format.PhoneNumberFormatter;

import app.ui.input.ValidatedInputField;

public class ContactPhoneInputComponent extends ValidatedInputField implements StringConsumer {

    private PhoneNumberFormatter phoneFormatter;

    public ContactPhoneInputComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getInputId() {
        return R.id.contact_phone_item_component;
    }

    @Override
    protected void initViews() {
        // Set here rather than in the constructor, so every method that uses the formatter relies
        // on initViews having already run.
        phoneFormatter = BankingApplication.from(getContext()).getMainComponent().getValidator();
        setTitle(getContext().getString(R.string.contact_input_phone_title));
        setHint(getContext().getString(R.string.contact_input_phone_hint));
        setMaxLength(14);
        // A numeric keyboard.
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public void accept(@Nullable String errorMessage) {
        // Unlike the name and email fields, there is no spoken announcement, and null is passed
        // straight to showError.
        showError(errorMessage);
    }

    public CharSequence getRawPhoneNumber() {
        CharSequence number = getText();
        // Only text longer than 10 characters is treated as formatted and stripped. For example, a
        // 10-digit entry comes back exactly as typed.
        if (number != null && number.length() > 10) {
            return phoneFormatter.stripPhoneFormatting(number.toString());
        } else {
            return number;
        }
    }

    @Override
    protected void onFocusGained() {
        if (getText() != null) {
            setText(getRawPhoneNumber());
            // Puts the cursor after the last character of the stripped text.
            setSelection(getText().length());
        }
    }

    @Override
    protected void onFocusLost() {
        super.onFocusLost();
        setPhoneNumberWithFormatting(getText());
    }

    public void setPhoneNumberWithFormatting(CharSequence phoneNumber) {
        // Only an entry of exactly 10 characters is formatted; for example, 9 or 11 characters are
        // left as they are.
        if (phoneNumber != null && phoneNumber.length() == 10) {
            setMaxLength(14);
            setText(phoneFormatter.formatPhoneNumber(phoneNumber.toString()));
        }
    }

    @Override
    protected void onInputNotEmpty() {
        // Nothing to do.
    }

    @Override
    protected void onInputEmpty() {
        // Nothing to do.
    }
}
