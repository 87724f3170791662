/*
 * Binds the view_expandable_teasers_list_item layout, a ConstraintLayout root with a title,
 * description, dismiss and view-details texts and two dividers, to typed fields. inflate creates
 * the tree and passes its root to bind; bind can also wrap a root inflated elsewhere. bind checks
 * six ids in alphabetical order and returns a fully populated binding, or throws for the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class ExpandableTeasersListItemBinding implements ViewBinding {
    /**
     * The inflated ConstraintLayout; getRoot returns it so callers can add it to a list or
     * container.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * teaserButtonDivider and teaserDivider are separate ids, and bind requires both.
     */
    @NonNull
    public final View teaserButtonDivider;

    @NonNull
    public final CanvasTextView teaserDescription;

    @NonNull
    public final CanvasTextView teaserDismiss;

    @NonNull
    public final View teaserDivider;

    @NonNull
    public final CanvasTextView teaserTitle;

    @NonNull
    public final CanvasTextView teaserViewDetails;

    private ExpandableTeasersListItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View teaserButtonDivider,
            @NonNull CanvasTextView teaserDescription,
            @NonNull CanvasTextView teaserDismiss,
            @NonNull View teaserDivider,
            @NonNull CanvasTextView teaserTitle,
            @NonNull CanvasTextView teaserViewDetails
    ) {
        this.rootView = rootView;
        this.teaserButtonDivider = teaserButtonDivider;
        this.teaserDescription = teaserDescription;
        this.teaserDismiss = teaserDismiss;
        this.teaserDivider = teaserDivider;
        this.teaserTitle = teaserTitle;
        this.teaserViewDetails = teaserViewDetails;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpandableTeasersListItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Selects the list-item layout whose ids bind expects.
        int layout = R.layout.view_expandable_teasers_list_item;
        // Attach is always false here, so the return value is the item's root, not parent; parent
        // only shapes layout parameters.
        View itemView = inflater.inflate(layout, parent, false);
        if (attachToParent) {
            // Manual attachment means parent must be non-null when attachToParent is true.
            parent.addView(itemView);
        }
        return bind(itemView);
    }

    @NonNull
    public static ExpandableTeasersListItemBinding bind(@NonNull View parent) {
        // idx always holds the id of the latest lookup, so the failure path needs no extra
        // bookkeeping.
        int idx;
        findIdMissing: {
        idx = R.id.teaser_button_divider;
        View teaserButtonDivider = ViewBindings.findChildViewById(parent, R.id.teaser_button_divider);
        if (teaserButtonDivider == null) break findIdMissing;
        idx = R.id.teaser_description;
        CanvasTextView teaserDescription = ViewBindings.findChildViewById(parent, R.id.teaser_description);
        if (teaserDescription == null) break findIdMissing;
        idx = R.id.teaser_dismiss;
        CanvasTextView teaserDismiss = ViewBindings.findChildViewById(parent, R.id.teaser_dismiss);
        if (teaserDismiss == null) break findIdMissing;
        idx = R.id.teaser_divider;
        View teaserDivider = ViewBindings.findChildViewById(parent, R.id.teaser_divider);
        // If the dismiss text is found but the plain divider is not, idx is R.id.teaser_divider
        // and the title and view-details lookups never run.
        if (teaserDivider == null) break findIdMissing;
        idx = R.id.teaser_title;
        CanvasTextView teaserTitle = ViewBindings.findChildViewById(parent, R.id.teaser_title);
        if (teaserTitle == null) break findIdMissing;
        idx = R.id.teaser_view_details;
        CanvasTextView teaserViewDetails = ViewBindings.findChildViewById(parent, R.id.teaser_view_details);
        if (teaserViewDetails == null) break findIdMissing;
        // A root that is not a ConstraintLayout fails this cast even when all six views were
        // found.
        return new ExpandableTeasersListItemBinding((ConstraintLayout) parent, teaserButtonDivider, teaserDescription, teaserDismiss, teaserDivider, teaserTitle, teaserViewDetails);
        }
        // getResourceName converts idx into its full name, for example one ending in
        // id/teaser_view_details.
        String resourceName = parent.getResources().getResourceName(idx);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
