/*
 * Binds the view_details_row layout, which holds a left and a right column, each with a container,
 * icon, text and title, plus a vertical divider between them. Its views are inflated straight into
 * a caller-supplied parent, and that parent becomes the binding's root. bind then finds all nine
 * child ids in a fixed order, left column first, then right, then the divider, and throws for the
 * first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

import java.util.Objects;

public final class DetailsRowBinding implements ViewBinding {
    /**
     * Holds whatever view bind received; through inflateInto that is the caller's parent, not a
     * view created by the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout detailsRowLeftContainer;

    @NonNull
    public final ImageView detailsRowLeftIcon;

    @NonNull
    public final CanvasTextView detailsRowLeftText;

    @NonNull
    public final CanvasTextView detailsRowLeftTitle;

    @NonNull
    public final LinearLayout detailsRowRightContainer;

    @NonNull
    public final ImageView detailsRowRightIcon;

    @NonNull
    public final CanvasTextView detailsRowRightText;

    @NonNull
    public final CanvasTextView detailsRowRightTitle;

    @NonNull
    public final View detailsRowVerticalDivider;

    private DetailsRowBinding(
            @NonNull View rootView,
            @NonNull LinearLayout detailsRowLeftContainer,
            @NonNull ImageView detailsRowLeftIcon,
            @NonNull CanvasTextView detailsRowLeftText,
            @NonNull CanvasTextView detailsRowLeftTitle,
            @NonNull LinearLayout detailsRowRightContainer,
            @NonNull ImageView detailsRowRightIcon,
            @NonNull CanvasTextView detailsRowRightText,
            @NonNull CanvasTextView detailsRowRightTitle,
            @NonNull View detailsRowVerticalDivider
    ) {
        this.rootView = rootView;
        this.detailsRowLeftContainer = detailsRowLeftContainer;
        this.detailsRowLeftIcon = detailsRowLeftIcon;
        this.detailsRowLeftText = detailsRowLeftText;
        this.detailsRowLeftTitle = detailsRowLeftTitle;
        this.detailsRowRightContainer = detailsRowRightContainer;
        this.detailsRowRightIcon = detailsRowRightIcon;
        this.detailsRowRightText = detailsRowRightText;
        this.detailsRowRightTitle = detailsRowRightTitle;
        this.detailsRowVerticalDivider = detailsRowVerticalDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The only inflation path: there is no variant without a parent, because the layout's views
     * need a container to be added into.
     */
    @NonNull
    public static DetailsRowBinding inflateInto(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent
    ) {
        int layout = R.layout.view_details_row;
        // Fails fast with a NullPointerException whose message is parent, before anything is
        // inflated.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root and no attach flag the inflater adds the layout's views to parent
        // and returns parent itself.
        inflater.inflate(layout, parent);
        // Binds against parent, so lookups search all of parent's children; parent should not
        // already hold views using these ids, or one of those could be matched first.
        return bind(parent);
    }

    @NonNull
    public static DetailsRowBinding bind(@NonNull View parent) {
        // Holds the id of the lookup in progress; after a break it names the missing view.
        int idx;
        findIdMissing: {
        idx = R.id.details_row_left_container;
        LinearLayout detailsRowLeftContainer = ViewBindings.findChildViewById(parent, R.id.details_row_left_container);
        // Each null result leaves the block at once, so only the first missing id is reported even
        // if several are absent.
        if (detailsRowLeftContainer == null) break findIdMissing;
        idx = R.id.details_row_left_icon;
        ImageView detailsRowLeftIcon = ViewBindings.findChildViewById(parent, R.id.details_row_left_icon);
        if (detailsRowLeftIcon == null) break findIdMissing;
        idx = R.id.details_row_left_text;
        CanvasTextView detailsRowLeftText = ViewBindings.findChildViewById(parent, R.id.details_row_left_text);
        if (detailsRowLeftText == null) break findIdMissing;
        idx = R.id.details_row_left_title;
        CanvasTextView detailsRowLeftTitle = ViewBindings.findChildViewById(parent, R.id.details_row_left_title);
        if (detailsRowLeftTitle == null) break findIdMissing;
        idx = R.id.details_row_right_container;
        LinearLayout detailsRowRightContainer = ViewBindings.findChildViewById(parent, R.id.details_row_right_container);
        if (detailsRowRightContainer == null) break findIdMissing;
        idx = R.id.details_row_right_icon;
        ImageView detailsRowRightIcon = ViewBindings.findChildViewById(parent, R.id.details_row_right_icon);
        if (detailsRowRightIcon == null) break findIdMissing;
        idx = R.id.details_row_right_text;
        CanvasTextView detailsRowRightText = ViewBindings.findChildViewById(parent, R.id.details_row_right_text);
        if (detailsRowRightText == null) break findIdMissing;
        idx = R.id.details_row_right_title;
        CanvasTextView detailsRowRightTitle = ViewBindings.findChildViewById(parent, R.id.details_row_right_title);
        if (detailsRowRightTitle == null) break findIdMissing;
        idx = R.id.details_row_vertical_divider;
        View detailsRowVerticalDivider = ViewBindings.findChildViewById(parent, R.id.details_row_vertical_divider);
        // If only the divider is missing, eight lookups succeed, idx ends as
        // R.id.details_row_vertical_divider, and the throw names that id.
        if (detailsRowVerticalDivider == null) break findIdMissing;
        // No cast is made, because rootView is typed as a plain View.
        return new DetailsRowBinding(parent, detailsRowLeftContainer, detailsRowLeftIcon, detailsRowLeftText, detailsRowLeftTitle, detailsRowRightContainer, detailsRowRightIcon, detailsRowRightText, detailsRowRightTitle, detailsRowVerticalDivider);
        }
        String resourceName = parent.getResources().getResourceName(idx);
        // The message uses the resource name from getResourceName, such as one ending in
        // id/details_row_left_icon.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
