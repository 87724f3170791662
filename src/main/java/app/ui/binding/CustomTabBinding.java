/*
 * Binds the tab title of a layout that is inflated straight into an existing parent, so the parent
 * itself becomes the binding's root. inflate requires a non-null parent and adds the layout's
 * views to it. bind then looks up the title beneath that parent and throws, naming the id, if the
 * title is absent.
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

public final class CustomTabBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final CanvasTextView tabTitle;

    private CustomTabBinding(@NonNull View rootView, @NonNull CanvasTextView tabTitle) {
        this.rootView = rootView;
        this.tabTitle = tabTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomTabBinding inflate(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent", before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent, which is why bind
        // receives parent instead of a newly created view.
        inflater.inflate(R.layout.custom_tab_view, parent);
        return bind(parent);
    }

    @NonNull
    public static CustomTabBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its resource name.
        int id;
        missingId: {
            id = R.ViewIds.tab_title;
            CanvasTextView tabTitle = ViewBindings.findChildViewById(rootView, id);
            if (tabTitle == null) {
                break missingId;
            }

            return new CustomTabBinding(rootView, tabTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
