/*
 * Binds a layout whose root is a ConstraintLayout holding eight required child views of image,
 * layout, spinner, text and divider types. inflate builds the tree detached, optionally adds it to
 * a parent, then calls bind. bind looks the children up in a fixed order and either returns a
 * binding that holds all of them or throws a NullPointerException naming the first id it could not
 * find. The root is stored twice, as rootLayout and as contentLayout, so both fields refer to one
 * object.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.BindingIds;
import app.resources.ids.ViewIds;

import com.mivaria.canvascore.views.CanvasTextView;

public final class ConstraintSpinnerBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the same object as contentLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final Spinner spinner;

    @NonNull
    public final CanvasTextView textView;

    @NonNull
    public final View divider;

    private ConstraintSpinnerBinding(
        @NonNull ConstraintLayout constraintLayout,
        @NonNull ConstraintLayout constraintLayout2,
        @NonNull ImageView imageView1,
        @NonNull ImageView imageView2,
        @NonNull ImageView imageView3,
        @NonNull LinearLayout linearLayout,
        @NonNull RelativeLayout relativeLayout,
        @NonNull Spinner spinner,
        @NonNull CanvasTextView textView,
        @NonNull View divider
    ) {
        this.rootLayout = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.spinner = spinner;
        this.textView = textView;
        this.divider = divider;
    }

    @NonNull
    public static ConstraintSpinnerBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even when every child exists.
        ConstraintLayout contentLayout = (ConstraintLayout) view;
        // id always holds the id of the latest lookup, so the throw at the end names the child
        // that was missing; e.g. if the three images and the LinearLayout are found but the
        // RelativeLayout is not, id equals ViewIds.spinnerRelativeLayout when the throw is
        // reached.
        int id = ViewIds.spinnerImage1;
        // Each lookup searches below view; a match whose type differs from the cast target throws
        // ClassCastException instead of reaching the missing-view message.
        ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView1 != null) {
            id = ViewIds.spinnerImage2;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = ViewIds.spinnerImage3;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView3 != null) {
                    id = ViewIds.spinnerLinearLayout;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = ViewIds.spinnerRelativeLayout;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                        if (relativeLayout != null) {
                            id = ViewIds.spinner;
                            Spinner spinner = (Spinner) ViewBindings.findChildViewById(view, id);
                            if (spinner != null) {
                                id = ViewIds.spinnerTextView;
                                CanvasTextView textView = (CanvasTextView) ViewBindings.findChildViewById(view, id);
                                if (textView != null) {
                                    id = ViewIds.spinnerDivider;
                                    // The divider is kept as a plain View, so any view type is
                                    // accepted under this id.
                                    View divider = ViewBindings.findChildViewById(view, id);
                                    if (divider != null) {
                                        // The root is passed twice, filling both rootLayout and
                                        // contentLayout with the same ConstraintLayout.
                                        return new ConstraintSpinnerBinding(
                                            contentLayout,
                                            contentLayout,
                                            imageView1,
                                            imageView2,
                                            imageView3,
                                            linearLayout,
                                            relativeLayout,
                                            spinner,
                                            textView,
                                            divider
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message and itself throws Resources.NotFoundException if the id
        // has none.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ConstraintSpinnerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent true the inflated view is added to viewGroup, which must then be non-null.
        View inflate = layoutInflater.inflate(BindingIds.constraintSpinner, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView, so a missing child still throws after the view has
        // been added to viewGroup.
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
