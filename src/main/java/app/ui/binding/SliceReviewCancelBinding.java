/*
 * Gives typed access to a review-and-cancel row: a description text, a chevron image and a trash
 * icon inside a FrameLayout root. inflate creates the view tree from a layout resource and hands
 * it to bind. bind resolves the three children by id in a fixed order and throws a
 * NullPointerException naming the first missing one. Only after all three are found is the
 * immutable holder built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * ViewBinding for the view_slice_review_and_cancel_component layout.
 */
public final class SliceReviewCancelBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final CanvasTextView quickActionDescription;

    /**
     * Not looked up by id. bind passes the root view itself, so contentFrame and getRoot() return
     * the same FrameLayout.
     */
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final AppCompatImageView reviewAndCancelChevron;

    @NonNull
    public final AppCompatImageView trashIcon;

    private SliceReviewCancelBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull CanvasTextView quickActionDescription,
            @NonNull FrameLayout contentFrame,
            @NonNull AppCompatImageView reviewAndCancelChevron,
            @NonNull AppCompatImageView trashIcon
    ) {
        this.rootLayout = rootLayout;
        this.quickActionDescription = quickActionDescription;
        this.contentFrame = contentFrame;
        this.reviewAndCancelChevron = reviewAndCancelChevron;
        this.trashIcon = trashIcon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SliceReviewCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the new root rather than parent because attachment is done by hand below. parent
        // must be non-null when attachToParent is true, as addView is called on it.
        android.view.View root = inflater.inflate(R.layout.view_slice_review_and_cancel_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SliceReviewCancelBinding bind(@NonNull View view) {
        // The order of the checks decides which id is reported when several are missing: only the
        // first absent one is named.
        int id;
        id = R.id.quick_action_card_description;
        // Searches descendants of view only; a match of another class throws ClassCastException at
        // this assignment.
        CanvasTextView quickActionDescription = ViewBindings.findChildViewById(view, id);
        if (quickActionDescription == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.slice_review_and_cancel_chevron;
        AppCompatImageView reviewAndCancelChevron = ViewBindings.findChildViewById(view, id);
        if (reviewAndCancelChevron == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.slice_review_and_cancel_trash_icon;
        AppCompatImageView trashIcon = ViewBindings.findChildViewById(view, id);
        if (trashIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // Arguments line up with the constructor by position, and the two AppCompatImageView
        // parameters could be swapped without any compile error. The root is cast twice, for
        // rootLayout and contentFrame.
        return new SliceReviewCancelBinding(
            (FrameLayout)view,
            quickActionDescription,
            (FrameLayout)view,
            reviewAndCancelChevron,
            trashIcon
        );
    }
}
