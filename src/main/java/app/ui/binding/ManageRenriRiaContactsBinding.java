/*
 * Binds the view_manage_info_alerts_contacts layout, a checkmark icon with title, details and edit
 * texts, to typed fields. inflateInto adds the layout's views directly into a caller's parent, and
 * bind then uses that parent as the binding's root. bind checks the four ids in a fixed order and
 * throws for the first that is absent.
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
import com.mivaria.canvascore.views.CanvasTextView;

import java.util.Objects;

public final class ManageRenriRiaContactsBinding implements ViewBinding {
    /**
     * The view handed to bind; after inflateInto this is the caller's parent, since the layout
     * adds its children there.
     */
    @NonNull
    private final View rootView;

    /**
     * Looked up first, so a layout without the checkmark fails before any text view is checked.
     */
    @NonNull
    public final ImageView contactsCheckmark;

    @NonNull
    public final CanvasTextView contactsDetails;

    @NonNull
    public final CanvasTextView contactsEdit;

    @NonNull
    public final CanvasTextView contactsTitle;

    private ManageRenriRiaContactsBinding(
            @NonNull View rootView,
            @NonNull ImageView contactsCheckmark,
            @NonNull CanvasTextView contactsDetails,
            @NonNull CanvasTextView contactsEdit,
            @NonNull CanvasTextView contactsTitle
    ) {
        this.rootView = rootView;
        this.contactsCheckmark = contactsCheckmark;
        this.contactsDetails = contactsDetails;
        this.contactsEdit = contactsEdit;
        this.contactsTitle = contactsTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ManageRenriRiaContactsBinding inflateInto(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent
    ) {
        // This class's lookups expect the ids defined by this layout.
        int layout = R.layout.view_manage_info_alerts_contacts;
        // Rejects a null parent with a NullPointerException whose message is parent, before any
        // inflation happens.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root and the two-argument call, the inflater attaches the new views to
        // parent and returns parent.
        inflater.inflate(layout, parent);
        // Binding against parent searches every child of it, so any views already there must not
        // reuse these four ids.
        return bind(parent);
    }

    @NonNull
    public static ManageRenriRiaContactsBinding bind(@NonNull View parent) {
        // Holds the id of the lookup in progress, which the throw reports on failure.
        int idx;
        findIdMissing: {
        idx = R.id.contacts_checkmark;
        ImageView contactsCheckmark = ViewBindings.findChildViewById(parent, R.id.contacts_checkmark);
        if (contactsCheckmark == null) break findIdMissing;
        idx = R.id.contacts_details;
        CanvasTextView contactsDetails = ViewBindings.findChildViewById(parent, R.id.contacts_details);
        if (contactsDetails == null) break findIdMissing;
        idx = R.id.contacts_edit;
        CanvasTextView contactsEdit = ViewBindings.findChildViewById(parent, R.id.contacts_edit);
        // If the edit text is missing, idx stays R.id.contacts_edit and the title lookup is
        // skipped.
        if (contactsEdit == null) break findIdMissing;
        idx = R.id.contacts_title;
        CanvasTextView contactsTitle = ViewBindings.findChildViewById(parent, R.id.contacts_title);
        if (contactsTitle == null) break findIdMissing;
        // No cast is needed because the root field is a plain View.
        return new ManageRenriRiaContactsBinding(parent, contactsCheckmark, contactsDetails, contactsEdit, contactsTitle);
        }
        String resourceName = parent.getResources().getResourceName(idx);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
