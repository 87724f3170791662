/*
 * Binds a layout whose root is a LinearLayout holding one required CanvasTextView; inflate creates
 * the tree detached, optionally adds it to the parent, and bind looks up the text view and wraps
 * both.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.BindingIds;
import app.resources.ids.ViewIds;

import com.mivaria.canvascore.views.CanvasTextView;

public final class LinearTextBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final CanvasTextView textView;

    private LinearTextBinding(@NonNull LinearLayout linearLayout, @NonNull CanvasTextView textView) {
        this.rootLayout = linearLayout;
        this.textView = textView;
    }

    @NonNull
    public static LinearTextBinding bind(@NonNull View view) {
        int id = ViewIds.linearTextView;
        // The lookup searches below view, so a root without this child ends in the
        // NullPointerException that names ViewIds.linearTextView.
        CanvasTextView textView = (CanvasTextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            // The root is cast only after the child is found, so a non-LinearLayout root that has
            // the child fails with ClassCastException here.
            return new LinearTextBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LinearTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated detached and added to viewGroup only when attachToParent is true. In that case
        // viewGroup must be non-null.
        View inflate = layoutInflater.inflate(BindingIds.linearText, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView, so a missing child throws after the view is
        // already in viewGroup.
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
