/*
 * A free-text message input with an input limit of 400, an italic medium-font collapsed hint as
 * its placeholder, and a talkback description while editing.
 */
package com.mivaria.nova.transfers.common.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import accessibility.DescriptionClickDelegate;

import com.mivaria.banking.R;

import app.fonts.AppFonts;

import app.ui.inputs.SecurityQuestionInputView;

public class SecuritySelectorMessageInputComponent extends SecurityQuestionInputView {

    public SecuritySelectorMessageInputComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyPlaceholderStyle() {
        super.applyPlaceholderStyle();

        binding.hintText.setText(R.string.emt_message_hint_collapsed);
        binding.hintText.setTypeface(AppFonts.Companion.getMediumFont(getContext()), Typeface.ITALIC);
    }

    @Override
    public void enterEditMode() {
        super.enterEditMode();

        // Adds the talkback description and a focus event only after the base edit-mode setup has
        // run.
        binding.inputField.setAccessibilityDelegate(new DescriptionClickDelegate(getContext().getString(R.string.emt_message_selector_talkback_enter)));
        binding.inputField.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    @Override
    protected void initViews(Context context, @Nullable AttributeSet attrs) {
        // The limit is stored before super.initViews runs the base setup.
        setMaxFieldInputValue(400);

        super.initViews(context, attrs);
    }

    @Override
    public void onInputCleared() {
    }
}
