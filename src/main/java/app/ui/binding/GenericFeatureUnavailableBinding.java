/*
 * Gives typed references to the title bar, image, title, description, button and shadow header of
 * the feature-unavailable screen, whose top-level view is a LinearLayout. inflate inflates the
 * layout detached, adds the root to the parent only when asked, and then calls bind. bind checks
 * each required id in alphabetical order of field name and throws a NullPointerException naming
 * the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * View binding for the {@code fragment_generic_feature_unavailable} layout.
 */
public final class GenericFeatureUnavailableBinding implements ViewBinding {

    /**
     * Private and exposed through getRoot. bind casts the root to LinearLayout, so a different
     * top-level view class fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CanvasButton genericFeatureUnavailableButton;

    @NonNull
    public final CanvasTextView genericFeatureUnavailableDescription;

    @NonNull
    public final AppCompatImageView genericFeatureUnavailableImage;

    /**
     * The title and description share the CanvasTextView type, so only their ids in bind keep them
     * apart.
     */
    @NonNull
    public final CanvasTextView genericFeatureUnavailableTitle;

    @NonNull
    public final TitleBarComponent genericFeatureUnavailableTitleBar;

    /**
     * Plain View, so any view class under shadow_header is accepted; the same id name is also
     * looked up by other bindings in this package.
     */
    @NonNull
    public final View shadowHeader;

    /**
     * Private, so only bind creates instances, after every argument has passed its null check.
     */
    private GenericFeatureUnavailableBinding(@NonNull LinearLayout rootView,
            @NonNull CanvasButton genericFeatureUnavailableButton,
            @NonNull CanvasTextView genericFeatureUnavailableDescription,
            @NonNull AppCompatImageView genericFeatureUnavailableImage,
            @NonNull CanvasTextView genericFeatureUnavailableTitle,
            @NonNull TitleBarComponent genericFeatureUnavailableTitleBar,
            @NonNull View shadowHeader) {
        this.rootView = rootView;
        this.genericFeatureUnavailableButton = genericFeatureUnavailableButton;
        this.genericFeatureUnavailableDescription = genericFeatureUnavailableDescription;
        this.genericFeatureUnavailableImage = genericFeatureUnavailableImage;
        this.genericFeatureUnavailableTitle = genericFeatureUnavailableTitle;
        this.genericFeatureUnavailableTitleBar = genericFeatureUnavailableTitleBar;
        this.shadowHeader = shadowHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static GenericFeatureUnavailableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here, so the call returns the new root rather than parent; parent
        // still supplies the layout parameters.
        View root = inflater.inflate(R.layout.fragment_generic_feature_unavailable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GenericFeatureUnavailableBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this block skips the return and reaches the throw with id still holding
        // the view that was not found.
        missingId: {
            id = R.id.generic_feature_unavailable_button;
            // A missing button stops the lookups at once, so the message names
            // generic_feature_unavailable_button even if later views are absent too.
            CanvasButton genericFeatureUnavailableButton = ViewBindings.findChildViewById(rootView, id);
            if (genericFeatureUnavailableButton == null) {
                break missingId;
            }

            id = R.id.generic_feature_unavailable_description;
            CanvasTextView genericFeatureUnavailableDescription = ViewBindings.findChildViewById(rootView, id);
            if (genericFeatureUnavailableDescription == null) {
                break missingId;
            }

            id = R.id.generic_feature_unavailable_image;
            AppCompatImageView genericFeatureUnavailableImage = ViewBindings.findChildViewById(rootView, id);
            if (genericFeatureUnavailableImage == null) {
                break missingId;
            }

            id = R.id.generic_feature_unavailable_title;
            CanvasTextView genericFeatureUnavailableTitle = ViewBindings.findChildViewById(rootView, id);
            if (genericFeatureUnavailableTitle == null) {
                break missingId;
            }

            id = R.id.generic_feature_unavailable_title_bar;
            TitleBarComponent genericFeatureUnavailableTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (genericFeatureUnavailableTitleBar == null) {
                break missingId;
            }

            id = R.id.shadow_header;
            View shadowHeader = ViewBindings.findChildViewById(rootView, id);
            if (shadowHeader == null) {
                break missingId;
            }

            // The root is not found by id; it only has to be a LinearLayout for this cast to
            // succeed.
            return new GenericFeatureUnavailableBinding((LinearLayout) rootView, genericFeatureUnavailableButton, genericFeatureUnavailableDescription, genericFeatureUnavailableImage, genericFeatureUnavailableTitle, genericFeatureUnavailableTitleBar, shadowHeader);
        }
        // The full resource name, in package:type/entry form, tells which of the six ids failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
