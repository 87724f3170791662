/*
 * Binds the new card number input layout by inflating it into a required parent and binding that
 * parent as the root. bind looks up the four child views the input uses, in a fixed order, and
 * throws a NullPointerException carrying the resource name of the first one that is missing. The
 * root stays a plain View, so any parent type can serve as it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.inputs.CanvasEditText;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.login.ui.InputErrorComponent;

/**
 * Custom View Binding class for view_new_card_number_input.xml layout.
 */
public final class NewCardNumberInputBinding2 implements ViewBinding {
    /**
     * Plain View because inflate makes the caller's parent the root, whose class is not fixed.
     */
    @NonNull private final View root;

    @NonNull public final CanvasTextView alternateContinue;

    @NonNull public final InputErrorComponent inputError;

    /**
     * The editable field; bind casts the view found under its ID to CanvasEditText, throwing
     * ClassCastException if it is another type.
     */
    @NonNull public final CanvasEditText inputField;

    @NonNull public final LinearLayout cardTipContainer;

    private NewCardNumberInputBinding2(@NonNull View root,
                                       @NonNull CanvasTextView alternateContinue,
                                       @NonNull InputErrorComponent inputError,
                                       @NonNull CanvasEditText inputField,
                                       @NonNull LinearLayout cardTipContainer) {
        this.root = root;
        this.alternateContinue = alternateContinue;
        this.inputError = inputError;
        this.inputField = inputField;
        this.cardTipContainer = cardTipContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static NewCardNumberInputBinding2 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected before inflating, since the layout is attached to it and it
        // becomes the root.
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            // The two-argument inflate attaches the layout to parent; the returned view is ignored
            // because bind is given parent directly.
            inflater.inflate(R.layout.view_new_card_number_input, parent);
            return bind(parent);
        }
    }

    @NonNull
    public static NewCardNumberInputBinding2 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.new_card_number_alt_continue;
            CanvasTextView alternateContinue = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
            if (alternateContinue == null) {
                break missingId;
            }

            id = ViewIds.new_card_number_input_error;
            InputErrorComponent inputError = (InputErrorComponent) ViewBindings.findChildViewById(rootView, id);
            if (inputError == null) {
                break missingId;
            }

            id = ViewIds.new_card_number_input_field;
            CanvasEditText inputField = (CanvasEditText) ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = ViewIds.new_card_number_scotiacard_tip_container;
            LinearLayout cardTipContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (cardTipContainer == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; rootView is stored uncast.
            return new NewCardNumberInputBinding2(rootView, alternateContinue, inputError, inputField,
                    cardTipContainer);
        }
        // getResourceName turns the failing int ID into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
