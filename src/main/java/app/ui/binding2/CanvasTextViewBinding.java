/*
 * Wraps a layout whose root view is itself a CanvasTextView, exposing that one view both as the
 * binding root and as textView; inflate builds the view detached, optionally adds it to a parent,
 * and hands it to bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.ids.BindingIds;

import com.mivaria.canvascore.views.CanvasTextView;

public final class CanvasTextViewBinding implements ViewBinding {

    @NonNull
    private final CanvasTextView rootView;

    @NonNull
    public final CanvasTextView textView;

    private CanvasTextViewBinding(@NonNull CanvasTextView canvasTextView, @NonNull CanvasTextView canvasTextView2) {
        this.rootView = canvasTextView;
        this.textView = canvasTextView2;
    }

    @NonNull
    public static CanvasTextViewBinding bind(@NonNull View view) {
        // A null view is rejected with a NullPointerException carrying "rootView"; a non-null view
        // that is not a CanvasTextView fails the cast with ClassCastException.
        if (view != null) {
            CanvasTextView canvasTextView = (CanvasTextView) view;
            // No child lookup is needed, so rootView and textView hold the same object.
            return new CanvasTextViewBinding(canvasTextView, canvasTextView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static CanvasTextViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is added to viewGroup only when attachToParent is true, and in that case viewGroup must be
        // non-null.
        View inflate = layoutInflater.inflate(BindingIds.canvasTextView, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public CanvasTextView getRoot() {
        return this.rootView;
    }
}
