/*
 * Wraps the answer input layout, whose root is a RelativeLayout holding one required
 * CanvasEditText. inflate creates the layout, optionally adds it to the parent, and then passes
 * the new root to bind, which finds the input field by ID or throws a NullPointerException naming
 * the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.inputs.CanvasEditText;

/**
 * @see R.layout#view_mfa_setup_answer_input
 */
public final class MfaSetupAnswerInputBinding implements ViewBinding {

    @NonNull
    public final CanvasEditText answerInputField;

    @NonNull
    private final RelativeLayout root;

    private MfaSetupAnswerInputBinding(@NonNull RelativeLayout root,
                                       @NonNull CanvasEditText answerInputField) {
        this.root = root;
        this.answerInputField = answerInputField;
    }

    @NonNull
    public static MfaSetupAnswerInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater take layout params from parent
        // without attaching the root; attaching is left to the next step.
        View root = inflater.inflate(R.layout.view_mfa_setup_answer_input, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MfaSetupAnswerInputBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.answer_input_field;
            CanvasEditText answerInputField = ViewBindings.findChildViewById(rootView, id);
            if (answerInputField == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed in is not a RelativeLayout.
            return new MfaSetupAnswerInputBinding((RelativeLayout) rootView, answerInputField);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
