/*
 * A security-answer input with an input limit of 25 that restores the expanded hint when cleared
 * and gives the field a talkback description while editing.
 */
package com.mivaria.nova.transfers.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import accessibility.DescriptionClickDelegate;

import com.mivaria.banking.R;

import app.ui.inputs.SecurityQuestionInputView;

public class SecuritySelectorAnswerInputComponent extends SecurityQuestionInputView {

    public SecuritySelectorAnswerInputComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Removes the description delegate that enterEditMode attaches.
     */
    public void clearTalkbackDelegate() {
        binding.inputField.setAccessibilityDelegate(null);
    }

    @Override
    public void enterEditMode() {
        super.enterEditMode();

        // After the base edit-mode setup, the field gets a talkback description and a focus event
        // so the screen reader moves to it.
        binding.inputField.setAccessibilityDelegate(new DescriptionClickDelegate(getContext().getString(R.string.emt_security_answer_selector_talkback_enter)));
        binding.inputField.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    @Override
    protected void initViews(Context context, @Nullable AttributeSet attrs) {
        // The limit is stored before super.initViews runs the base setup.
        setMaxFieldInputValue(25);

        super.initViews(context, attrs);
    }

    @Override
    public void onInputCleared() {
        // Clearing the field brings back the expanded answer hint.
        binding.hintText.setText(R.string.emt_security_answer_hint_expanded);
    }
}
