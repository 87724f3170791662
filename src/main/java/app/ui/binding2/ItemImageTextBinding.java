/*
 * Binds a layout inflated straight into a parent ViewGroup, so the binding's root is that parent
 * rather than a new view. bind then requires an AppCompatImageView and a CanvasTextView below the
 * root, and throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.BindingIds;
import app.resources.ids.ViewIds;

import com.mivaria.canvascore.views.CanvasTextView;

public final class ItemImageTextBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final CanvasTextView textView;

    private ItemImageTextBinding(@NonNull View view, @NonNull AppCompatImageView appCompatImageView, @NonNull CanvasTextView canvasTextView) {
        this.rootView = view;
        this.imageView = appCompatImageView;
        this.textView = canvasTextView;
    }

    @NonNull
    public static ItemImageTextBinding bind(@NonNull View view) {
        // i tracks the id of the latest lookup so the message names the missing child; if the
        // image is found but the text view is not, i holds ViewIds.textView at the throw.
        int i = ViewIds.imageView;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = ViewIds.textView;
            CanvasTextView canvasTextView = (CanvasTextView) ViewBindings.findChildViewById(view, i);
            if (canvasTextView != null) {
                return new ItemImageTextBinding(view, appCompatImageView, canvasTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemImageTextBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // The two-argument inflate attaches the inflated views to viewGroup, so bind searches
            // viewGroup and returns it as the root.
            layoutInflater.inflate(BindingIds.itemImageText, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
