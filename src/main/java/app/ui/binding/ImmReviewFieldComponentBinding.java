/*
 * Gives typed access to a review field row built on a constraint layout: a title, a description,
 * an image, and two plain View dividers, one at the bottom and one at the end. inflate inflates
 * the layout detached, attaches it to parent on request and calls bind. bind finds all five
 * children or throws naming the first missing one, so a constructed binding always has every field
 * set. The binding holds no logic beyond these references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class ImmReviewFieldComponentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View viewImmReviewFieldComponentBottomDivider;

    @NonNull
    public final CanvasTextView viewImmReviewFieldComponentDescription;

    @NonNull
    public final View viewImmReviewFieldComponentEndDivider;

    @NonNull
    public final ImageView viewImmReviewFieldComponentImage;

    @NonNull
    public final CanvasTextView viewImmReviewFieldComponentTitle;

    private ImmReviewFieldComponentBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull View viewImmReviewFieldComponentBottomDivider,
                                           @NonNull CanvasTextView viewImmReviewFieldComponentDescription,
                                           @NonNull View viewImmReviewFieldComponentEndDivider,
                                           @NonNull ImageView viewImmReviewFieldComponentImage,
                                           @NonNull CanvasTextView viewImmReviewFieldComponentTitle) {
        this.rootView = rootView;
        this.viewImmReviewFieldComponentBottomDivider = viewImmReviewFieldComponentBottomDivider;
        this.viewImmReviewFieldComponentDescription = viewImmReviewFieldComponentDescription;
        this.viewImmReviewFieldComponentEndDivider = viewImmReviewFieldComponentEndDivider;
        this.viewImmReviewFieldComponentImage = viewImmReviewFieldComponentImage;
        this.viewImmReviewFieldComponentTitle = viewImmReviewFieldComponentTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImmReviewFieldComponentBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters; false keeps the inflated view
        // as the return value, so bind sees this layout's root.
        View root = inflater.inflate(R.layout.view_imm_review_field_component, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImmReviewFieldComponentBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its ID, which is reported below.
        int id;
        missingId: {
            id = R.id.view_imm_review_field_component_bottom_divider;
            // The result is stored as a plain View, so any class with this ID is accepted. The
            // typed lookups below work differently: the generic return value is cast at the
            // assignment, so a found child of another class throws ClassCastException there.
            View viewImmReviewFieldComponentBottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewImmReviewFieldComponentBottomDivider == null) {
                break missingId;
            }

            id = R.id.view_imm_review_field_component_description;
            CanvasTextView viewImmReviewFieldComponentDescription = ViewBindings.findChildViewById(rootView, id);
            if (viewImmReviewFieldComponentDescription == null) {
                break missingId;
            }

            id = R.id.view_imm_review_field_component_end_divider;
            View viewImmReviewFieldComponentEndDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewImmReviewFieldComponentEndDivider == null) {
                break missingId;
            }

            id = R.id.view_imm_review_field_component_image;
            ImageView viewImmReviewFieldComponentImage = ViewBindings.findChildViewById(rootView, id);
            if (viewImmReviewFieldComponentImage == null) {
                break missingId;
            }

            id = R.id.view_imm_review_field_component_title;
            CanvasTextView viewImmReviewFieldComponentTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewImmReviewFieldComponentTitle == null) {
                break missingId;
            }

            // The cast is the only check on the root itself; a root of another class throws
            // ClassCastException, not the missing-view NullPointerException.
            return new ImmReviewFieldComponentBinding((ConstraintLayout) rootView,
                    viewImmReviewFieldComponentBottomDivider,
                    viewImmReviewFieldComponentDescription, viewImmReviewFieldComponentEndDivider,
                    viewImmReviewFieldComponentImage, viewImmReviewFieldComponentTitle);
        }
        // The message uses the entry name rather than the raw integer, so it shows which layout
        // child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
