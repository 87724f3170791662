/*
 * Gives typed references to the icon and text of an info layout whose root is a ConstraintLayout.
 * The class offers only bind, so callers pass a view tree they have already inflated or found.
 * bind casts the root, looks up the icon and then the text, and either builds the binding or
 * throws with the resource name of the first absent child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class InfoLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    /**
     * Refers to the same object as the root view.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final CanvasTextView text;

    private InfoLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
                              @NonNull ImageView icon, @NonNull CanvasTextView text) {
        this.rootView = rootView;
        this.layout = layout;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoLayoutBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its resource name.
        int id;
        missingId: {
            // The cast happens before any lookup, so a root of another type throws
            // ClassCastException even when both children are present.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.ViewIds.info_layout_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.ViewIds.info_layout_text;
            CanvasTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new InfoLayoutBinding((ConstraintLayout) rootView, layout, icon, text);
        }
        // Reached only through a break. id then holds the icon's id if the icon was absent, and
        // the text's id otherwise.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
