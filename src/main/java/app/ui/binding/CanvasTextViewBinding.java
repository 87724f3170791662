/*
 * Wraps a view that is itself a CanvasTextView, exposing the same object both as the binding root
 * and as the canvasTextView field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mivaria.canvascore.views.CanvasTextView;

public final class CanvasTextViewBinding implements ViewBinding {
    @NonNull
    private final CanvasTextView rootView;

    // Same view as the root.
    @NonNull
    public final CanvasTextView canvasTextView;

    private CanvasTextViewBinding(@NonNull CanvasTextView rootView, @NonNull CanvasTextView canvasTextView) {
        this.rootView = rootView;
        this.canvasTextView = canvasTextView;
    }

    @Override
    @NonNull
    public CanvasTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CanvasTextViewBinding bind(@NonNull View rootView) {
        // This explicit check makes a null argument fail with a message naming the parameter. A
        // non-null root of another class fails instead at the casts below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CanvasTextViewBinding((CanvasTextView) rootView, (CanvasTextView) rootView);
    }
}
