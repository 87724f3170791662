/*
 * A recipient card that inflates a binding with name, contact and phone text views and fills each
 * from its own setter. Each setter also records its value in contactValues, slot 0 for the name, 1
 * for contact information and 2 for the phone number.
 */
package com.mivaria.nova.transfers.emt.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.ui.binding.EmtRecipientAccountNameBinding;

public class RecipientNameComponent extends RelativeLayout {
    private EmtRecipientAccountNameBinding binding;
    private String[] contactValues = new String[3];

    public RecipientNameComponent(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initBinding();
    }

    private void initBinding() {
        binding = EmtRecipientAccountNameBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    public void hidePhoneNumber() {
        binding.phoneNumberText.setVisibility(View.GONE);
    }

    public void setContactInformation(String contactInformation) {
        contactValues[1] = contactInformation;
        binding.contactInformationText.setText(contactInformation);
        // The contact and phone setters make their text visible, while setName only sets text;
        // hidePhoneNumber hides the phone row until setContactPhoneNumber shows it again.
        binding.contactInformationText.setVisibility(View.VISIBLE);
    }

    public void setContactPhoneNumber(String phoneNumber) {
        contactValues[2] = phoneNumber;
        binding.phoneNumberText.setText(phoneNumber);
        binding.phoneNumberText.setVisibility(View.VISIBLE);
    }

    public void setName(String name) {
        contactValues[0] = name;
        binding.nameText.setText(name);
    }
}
