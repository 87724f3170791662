/*
 * Binds a question layout whose views are merged straight into a parent supplied by the caller, so
 * that parent becomes the binding's root. inflate adds the layout's children to the parent, then
 * bind looks up the selector and the text input by id inside it. A binding is built only when both
 * are found; otherwise an exception names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.inputs.CanvasEditText;
import com.mivaria.nova.login.dcv.adapter.DcvSpinner;

public final class DcvQuestionSpinnerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final DcvSpinner answerSelector;

    @NonNull
    public final CanvasEditText answerSpinnerInput;

    private DcvQuestionSpinnerBinding(@NonNull View rootView, @NonNull DcvSpinner answerSelector,
            @NonNull CanvasEditText answerSpinnerInput) {
        this.rootView = rootView;
        this.answerSelector = answerSelector;
        this.answerSpinnerInput = answerSpinnerInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DcvQuestionSpinnerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated children to parent. The returned view is
        // therefore ignored, and the lookups in bind run against parent itself.
        inflater.inflate(R.layout.view_dcv_question_spinner, parent);
        return bind(parent);
    }

    @NonNull
    public static DcvQuestionSpinnerBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is left by break as soon as a lookup fails, leaving id set to the
        // view that was not found. The code after the block turns that id into its resource name
        // for the exception message.
        missingId: {
            id = R.id.answer_selector;
            DcvSpinner answerSelector = ViewBindings.findChildViewById(rootView, id);
            if (answerSelector == null) {
                break missingId;
            }

            id = R.id.answer_spinner_input;
            CanvasEditText answerSpinnerInput = ViewBindings.findChildViewById(rootView, id);
            if (answerSpinnerInput == null) {
                break missingId;
            }

            return new DcvQuestionSpinnerBinding(rootView, answerSelector, answerSpinnerInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
