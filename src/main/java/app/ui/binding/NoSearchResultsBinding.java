/*
 * Binds an empty-search-results message made of a title and a body text. inflate adds the layout
 * into the given parent and then binds parent itself, so the parent becomes the root that getRoot
 * returns. bind finds both texts by ID or throws, naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class NoSearchResultsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final CanvasTextView contactsBody;

    @NonNull
    public final CanvasTextView searchResultsTitle;

    private NoSearchResultsBinding(@NonNull View rootView,
                                   @NonNull CanvasTextView contactsBody,
                                   @NonNull CanvasTextView searchResultsTitle) {
        this.rootView = rootView;
        this.contactsBody = contactsBody;
        this.searchResultsTitle = searchResultsTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NoSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup parent) {
        // The annotation is not enforced at run time, so a null parent is rejected here with the
        // parameter name in the message.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument overload attaches to parent, so the views end up inside it.
        inflater.inflate(R.layout.view_no_search_results, parent);
        return bind(parent);
    }

    @NonNull
    public static NoSearchResultsBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its ID, which is reported below.
        int id;
        missingId: {
            id = R.id.no_contacts_body;
            CanvasTextView contactsBody = ViewBindings.findChildViewById(rootView, id);
            if (contactsBody == null) {
                break missingId;
            }

            id = R.id.no_search_results_title;
            CanvasTextView searchResultsTitle = ViewBindings.findChildViewById(rootView, id);
            if (searchResultsTitle == null) {
                break missingId;
            }

            // rootView is passed through without a cast, so any View holding both children can
            // serve as the root.
            return new NoSearchResultsBinding(rootView, contactsBody, searchResultsTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
