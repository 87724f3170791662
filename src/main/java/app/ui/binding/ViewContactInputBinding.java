/*
 * Binds the parts of a contact input: a header icon and title, the edit field, and a container for
 * inline errors. Its layout is merged into a caller-supplied parent instead of having a root of
 * its own, so inflate needs that parent and bind treats it as the root. bind finds each view by id
 * in order and either builds the binding or throws for the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.inputs.CanvasEditText;
import com.mivaria.canvascore.views.CanvasTextView;

public final class ViewContactInputBinding implements ViewBinding {

    /**
     * Typed as a plain View because the root is whatever parent the layout was merged into.
     */
    @NonNull
    private final View root;

    @NonNull
    public final LinearLayout inlineErrorContainer;

    @NonNull
    public final CanvasEditText inputField;

    @NonNull
    public final ImageView inputHeaderIcon;

    @NonNull
    public final CanvasTextView inputHeaderTitle;

    private ViewContactInputBinding(@NonNull View rootView,
            @NonNull LinearLayout inlineErrorContainer, @NonNull CanvasEditText inputField,
            @NonNull ImageView inputHeaderIcon, @NonNull CanvasTextView inputHeaderTitle) {
        this.root = rootView;
        this.inlineErrorContainer = inlineErrorContainer;
        this.inputField = inputField;
        this.inputHeaderIcon = inputHeaderIcon;
        this.inputHeaderTitle = inputHeaderTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    // The layout's children are inflated straight into the parent, which becomes the root.
    @NonNull
    public static ViewContactInputBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation is not enforced at runtime, so this explicit check turns a null parent
        // into an exception named "parent" before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, the inflater attaches the inflated children to
        // parent immediately.
        inflater.inflate(R.layout.view_contact_input, parent);
        // The lookups in bind run over the whole parent, not only over the views just added to it.
        return bind(parent);
    }

    @NonNull
    public static ViewContactInputBinding bind(@NonNull View rootView) {
        // Holds the id being checked so the throw after the block can name it.
        int id;
        // Leaving this block means the view with the current id is missing.
        missingId:
        {
            id = R.id.inline_error_container;
            LinearLayout inlineErrorContainer = ViewBindings.findChildViewById(rootView, id);
            if (inlineErrorContainer == null) {
                break missingId;
            }

            id = R.id.input_field;
            CanvasEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.input_header_icon;
            ImageView inputHeaderIcon = ViewBindings.findChildViewById(rootView, id);
            if (inputHeaderIcon == null) {
                break missingId;
            }

            id = R.id.input_header_title;
            CanvasTextView inputHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (inputHeaderTitle == null) {
                break missingId;
            }

            // No cast here: rootView is kept as any View, matching the merged layout whose root is
            // the caller's parent.
            return new ViewContactInputBinding(rootView, inlineErrorContainer, inputField,
                    inputHeaderIcon, inputHeaderTitle);
        }
        // Example: if input_field is missing, the earlier inline_error_container check has already
        // passed, so the message names input_field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
