/*
 * Wraps a layout whose root is itself a CanvasSnackbarView, exposing it as both root and
 * snackbarView; inflate builds it detached, optionally adds it to a parent, then calls bind, which
 * does no child lookup.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.ids.BindingIds;

import com.mivaria.canvascore.views.CanvasSnackbarView;

public final class SnackbarBinding implements ViewBinding {

    @NonNull
    private final CanvasSnackbarView rootView;

    @NonNull
    public final CanvasSnackbarView snackbarView;

    private SnackbarBinding(@NonNull CanvasSnackbarView canvasSnackbarView, @NonNull CanvasSnackbarView canvasSnackbarView2) {
        this.rootView = canvasSnackbarView;
        this.snackbarView = canvasSnackbarView2;
    }

    @NonNull
    public static SnackbarBinding bind(@NonNull View view) {
        // Null is rejected with a NullPointerException carrying "rootView"; a non-null view of
        // another type throws ClassCastException on the cast.
        if (view != null) {
            CanvasSnackbarView canvasSnackbarView = (CanvasSnackbarView) view;
            return new SnackbarBinding(canvasSnackbarView, canvasSnackbarView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static SnackbarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent true the view is added to viewGroup, so viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(BindingIds.snackbar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Because bind only casts, the binding wraps the very object just inflated and, when
        // attachToParent is true, already added to viewGroup.
        return bind(inflate);
    }

    @Override
    @NonNull
    public CanvasSnackbarView getRoot() {
        return this.rootView;
    }
}
