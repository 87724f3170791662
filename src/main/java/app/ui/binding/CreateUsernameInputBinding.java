/*
 * Binds the create-username input layout, whose three child views are found inside the parent they
 * were inflated into rather than under a root of their own. inflate requires a parent, attaches
 * the layout to it, then runs bind on that parent, so getRoot returns the same parent that was
 * passed in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.inputs.CanvasEditText;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * The root is typed as a plain View, so bind accepts any view as the root and needs no cast for
 * it.
 */
public final class CreateUsernameInputBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final CanvasEditText inputField;

    @NonNull
    public final CanvasTextView title;

    private CreateUsernameInputBinding(@NonNull View rootView,
                                       @NonNull ImageView clearIcon,
                                       @NonNull CanvasEditText inputField,
                                       @NonNull CanvasTextView title) {
        this.rootView = rootView;
        this.clearIcon = clearIcon;
        this.inputField = inputField;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateUsernameInputBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first missing id, in the order clear icon, input field, title, and
        // that id's resource name goes into the exception thrown below.
        missingId:
        {
            id = R.id.create_username_input_clear;
            ImageView clearIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = R.id.create_username_input_field;
            CanvasEditText inputField = (CanvasEditText) ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.create_username_title;
            CanvasTextView title = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new CreateUsernameInputBinding(rootView, clearIcon, inputField, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CreateUsernameInputBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The non-null annotation is not enforced at run time, so this explicit check makes a null
        // parent fail here with the message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, this two-argument inflate attaches the inflated views to parent;
        // its return value is not kept because bind is run on parent itself.
        inflater.inflate(R.layout.view_create_username_input, parent);
        return bind(parent);
    }
}
