/*
 * Binds an empty-contacts message made of a body text and a title text. inflate places the
 * layout's contents directly into the given parent and binds that parent as the root. bind looks
 * up the body and then the title, and throws a NullPointerException that names the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.views.CanvasTextView;

public final class NoContactsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final CanvasTextView body;
    @NonNull
    public final CanvasTextView title;

    @NonNull
    public static NoContactsBinding bind(@NonNull View root) {
        int id;
        missingId:
        {
            // Body is checked before title, so when both are missing the error names
            // no_contacts_body.
            id = ViewIds.no_contacts_body;
            CanvasTextView body = ViewBindings.findChildViewById(root, id);
            if (body == null) {
                break missingId;
            }

            id = ViewIds.no_contacts_title;
            CanvasTextView title = ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }

            return new NoContactsBinding(root, body, title);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NoContactsBinding inflate(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        // Explicit check because the annotation alone does not stop a null parent; it throws with
        // the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated views to parent, since the two-argument inflate attaches whenever
        // the root is non-null.
        inflater.inflate(R.layout.view_no_contacts, parent);
        // The binding's root becomes parent itself, and the lookups run over all of parent's
        // children.
        return bind(parent);
    }

    private NoContactsBinding(@NonNull View rootView, @NonNull CanvasTextView body,
                              @NonNull CanvasTextView title) {
        this.rootView = rootView;
        this.body = body;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
