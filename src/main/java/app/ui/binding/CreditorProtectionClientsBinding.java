/*
 * Holds typed references to a card layout and its three required children: a clients container, a
 * package title and a view-details row. A caller gets an instance in one of two ways: from
 * inflate, which builds the layout and then hands it to bind, or from bind on a view it already
 * has. bind looks up each child by ID and throws at once if any is absent, so once construction
 * returns no public field is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;

public final class CreditorProtectionClientsBinding implements ViewBinding {
    @NonNull
    private final CanvasCardView rootView;

    @NonNull
    public final LinearLayout clientsContainer;

    @NonNull
    public final CanvasTextView packageTitle;

    @NonNull
    public final LinearLayout viewDetails;

    private CreditorProtectionClientsBinding(@NonNull CanvasCardView rootView,
                                             @NonNull LinearLayout clientsContainer, @NonNull CanvasTextView packageTitle,
                                             @NonNull LinearLayout viewDetails) {
        this.rootView = rootView;
        this.clientsContainer = clientsContainer;
        this.packageTitle = packageTitle;
        this.viewDetails = viewDetails;
    }

    @Override
    @NonNull
    public CanvasCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditorProtectionClientsBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater use parent for layout
        // parameters while still returning the inflated card itself, so bind receives the card
        // rather than parent.
        View root = inflater.inflate(R.layout.view_creditor_protection_clients, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreditorProtectionClientsBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its ID, which is reported below.
        int id;
        missingId: {
            // Each ID is stored in id before its lookup, so when a lookup returns null the break
            // leaves id naming exactly that child; if several are missing, the first in this order
            // is reported.
            id = R.id.creditor_protection_clients_container;
            LinearLayout clientsContainer = ViewBindings.findChildViewById(rootView, id);
            if (clientsContainer == null) {
                break missingId;
            }

            id = R.id.creditor_protection_package_title;
            CanvasTextView packageTitle = ViewBindings.findChildViewById(rootView, id);
            if (packageTitle == null) {
                break missingId;
            }

            id = R.id.creditor_protection_view_details;
            LinearLayout viewDetails = ViewBindings.findChildViewById(rootView, id);
            if (viewDetails == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a card view, rather than
            // the missing-view NullPointerException.
            return new CreditorProtectionClientsBinding((CanvasCardView) rootView,
                    clientsContainer, packageTitle, viewDetails);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
