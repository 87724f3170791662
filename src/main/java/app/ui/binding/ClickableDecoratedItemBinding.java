/*
 * Wraps one inflated list-item layout and its three required child views, two images and a text
 * view, each found by ID beneath the root. inflate builds the view tree and passes it to bind.
 * bind looks up each child in turn and either returns a binding holding all of them or throws,
 * naming the first ID it could not find. Callers then read the public fields instead of repeating
 * view lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * View Binding class for the view_details_clickable_decorated_item.xml layout.
 */
public final class ClickableDecoratedItemBinding implements ViewBinding {

    /**
     * Returned by getRoot and typed as ConstraintLayout because bind casts the given root view to
     * that type when it builds the binding.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView chevron;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final CanvasTextView text;

    private ClickableDecoratedItemBinding(@NonNull ConstraintLayout root,
                                          @NonNull AppCompatImageView chevron,
                                          @NonNull AppCompatImageView icon,
                                          @NonNull CanvasTextView text) {
        this.root = root;
        this.chevron = chevron;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ClickableDecoratedItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while asking for no attachment lets the parent supply layout params
        // for the root, and leaves adding it to the step below.
        View root = inflater.inflate(R.layout.view_details_clickable_decorated_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs the same way whether or not the root was just added to the parent, since its
        // lookups search only beneath the root view.
        return bind(root);
    }

    @NonNull
    public static ClickableDecoratedItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.view_details_clickable_item_chevron;
            AppCompatImageView chevron = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (chevron == null) {
                break missingId;
            }

            id = ViewIds.view_details_clickable_item_icon;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.view_details_clickable_item_text;
            CanvasTextView text = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new ClickableDecoratedItemBinding((ConstraintLayout) rootView, chevron, icon, text);
        }
        // getResourceName turns the int ID back into its full resource name so the exception
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
