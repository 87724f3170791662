/*
 * Binds the four views of a notification subscription row laid out in a ConstraintLayout: a
 * checkmark image, a row image, a title and a description. inflate builds the row from its layout,
 * adds it to parent only when asked, and hands the new root to bind. bind resolves each child by
 * ID in a fixed order and stops at the first missing one with a NullPointerException naming it;
 * otherwise it casts the root and builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * @see R.layout#view_notification_subscription_component
 */
public final class NotificationSubscriptionComponentBinding implements ViewBinding {

    @NonNull
    public final ImageView checkmarkImage;

    @NonNull
    public final CanvasTextView rowDescription;

    @NonNull
    public final AppCompatImageView rowImage;

    @NonNull
    public final CanvasTextView rowTitle;

    @NonNull
    private final ConstraintLayout root;

    private NotificationSubscriptionComponentBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView checkmarkImage, @NonNull CanvasTextView rowDescription,
            @NonNull AppCompatImageView rowImage, @NonNull CanvasTextView rowTitle) {
        this.root = root;
        this.checkmarkImage = checkmarkImage;
        this.rowDescription = rowDescription;
        this.rowImage = rowImage;
        this.rowTitle = rowTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static NotificationSubscriptionComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater uses parent only for layout params; the explicit
        // addView below does any attaching, and it needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.view_notification_subscription_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationSubscriptionComponentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The layout IDs carry a right_icon_ prefix that the field names drop; for example,
            // right_icon_row_title feeds rowTitle.
            id = R.id.right_icon_checkmark_image;
            ImageView checkmarkImage = ViewBindings.findChildViewById(rootView, id);
            if (checkmarkImage == null) {
                break missingId;
            }

            id = R.id.right_icon_row_description;
            CanvasTextView rowDescription = ViewBindings.findChildViewById(rootView, id);
            if (rowDescription == null) {
                break missingId;
            }

            id = R.id.right_icon_row_image;
            AppCompatImageView rowImage = ViewBindings.findChildViewById(rootView, id);
            if (rowImage == null) {
                break missingId;
            }

            id = R.id.right_icon_row_title;
            CanvasTextView rowTitle = ViewBindings.findChildViewById(rootView, id);
            if (rowTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other type throws ClassCastException here.
            return new NotificationSubscriptionComponentBinding((ConstraintLayout) rootView, checkmarkImage,
                    rowDescription, rowImage, rowTitle);
        }
        // If right_icon_row_image is missing, id still holds that ID after the break, so the
        // message names it even though the first two views were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
