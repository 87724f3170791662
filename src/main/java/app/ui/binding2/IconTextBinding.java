/*
 * Binds an ImageView and a CanvasTextView that the iconText layout inflates straight into a
 * caller-supplied parent. inflate attaches the layout's contents to that parent and then binds the
 * parent, so the binding's root is the caller's own ViewGroup rather than a view created by the
 * layout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.BindingIds;
import app.resources.ids.ViewIds;

import com.mivaria.canvascore.views.CanvasTextView;

public final class IconTextBinding
implements ViewBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final CanvasTextView label;
    @NonNull
    private final View rootView;

    private IconTextBinding(@NonNull View view, @NonNull ImageView imageView, @NonNull CanvasTextView canvasTextView) {
        this.rootView = view;
        this.icon = imageView;
        this.label = canvasTextView;
    }

    @NonNull
    public static IconTextBinding bind(@NonNull View root) {
        int n;
        // n tracks the ID of the latest lookup, so the exception reports itemIcon when the icon is
        // absent and itemLabel when only the label is.
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(root, n = ViewIds.itemIcon);
        if (imageView != null) {
            CanvasTextView canvasTextView;
            CanvasTextView canvasTextView2 = canvasTextView = (CanvasTextView)ViewBindings.findChildViewById(root, n = ViewIds.itemLabel);
            if (canvasTextView != null) {
                return new IconTextBinding(root, imageView, canvasTextView2);
            }
            String string = root.getResources().getResourceName(n);
            throw new NullPointerException("Missing required view with ID: ".concat(string));
        }
        String string = root.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    @NonNull
    public static IconTextBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup root) {
        // A null parent is rejected with the message "parent" before inflation, because there is
        // no separate root to fall back on.
        if (root == null) {
            throw new NullPointerException("parent");
        }
        layoutInflater.inflate(BindingIds.iconText, root);
        return IconTextBinding.bind(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
