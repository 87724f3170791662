/*
 * A security-question input with an input limit of 40 that shows the expanded question hint once
 * the field is cleared.
 */
package com.mivaria.nova.transfers.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivaria.banking.R;

import app.ui.inputs.SecurityQuestionInputView;

public class SecuritySelectorQuestionInputComponent extends SecurityQuestionInputView {

    public SecuritySelectorQuestionInputComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews(Context context, @Nullable AttributeSet attrs) {
        // The limit is stored before the base setup runs.
        setMaxFieldInputValue(40);

        super.initViews(context, attrs);
    }

    @Override
    public void onInputCleared() {
        binding.hintText.setText(R.string.emt_security_question_hint_expanded);
    }
}
