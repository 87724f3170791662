/*
 * Binds a layout inflated directly into a parent ViewGroup, so the parent itself becomes the
 * binding root. bind requires seven children below that root, a ConstraintLayout, two images, a
 * Shimmer, a StatusBadge and two text views, looked up in a fixed order, and throws naming the
 * first one absent. The root is never cast, so any View is accepted as root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.BindingIds;
import app.resources.ids.ViewIds;

import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.canvascore.views.Shimmer;
import com.mivaria.canvascore.views.StatusBadge;

public final class ShimmerBadgeBinding implements ViewBinding {

    /**
     * The parent given to inflate, or whatever view was given to bind; kept as a plain View.
     */
    @NonNull
    private final View rootView;

    /**
     * A child ConstraintLayout found by ViewIds.badgeLayout, separate from the root.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final Shimmer shimmer;

    @NonNull
    public final StatusBadge statusBadge;

    @NonNull
    public final CanvasTextView textView1;

    @NonNull
    public final CanvasTextView textView2;

    private ShimmerBadgeBinding(
        @NonNull View view,
        @NonNull ConstraintLayout constraintLayout,
        @NonNull ImageView imageView1,
        @NonNull ImageView imageView2,
        @NonNull Shimmer shimmer,
        @NonNull StatusBadge statusBadge,
        @NonNull CanvasTextView textView1,
        @NonNull CanvasTextView textView2
    ) {
        this.rootView = view;
        this.layout = constraintLayout;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.shimmer = shimmer;
        this.statusBadge = statusBadge;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @NonNull
    public static ShimmerBadgeBinding bind(@NonNull View view) {
        // id holds the id of the lookup in progress, so the throw reports the missing child; e.g.
        // if the layout, both images and the shimmer are found but the badge is not, id is
        // ViewIds.statusBadge.
        int id = ViewIds.badgeLayout;
        ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (layout != null) {
            id = ViewIds.badgeImage1;
            ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView1 != null) {
                id = ViewIds.badgeImage2;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = ViewIds.shimmer;
                    // A child found under this id but of another type throws ClassCastException
                    // here instead of the missing-view message.
                    Shimmer shimmer = (Shimmer) ViewBindings.findChildViewById(view, id);
                    if (shimmer != null) {
                        id = ViewIds.statusBadge;
                        StatusBadge statusBadge = (StatusBadge) ViewBindings.findChildViewById(view, id);
                        if (statusBadge != null) {
                            id = ViewIds.badgeTextView1;
                            CanvasTextView textView1 = (CanvasTextView) ViewBindings.findChildViewById(view, id);
                            if (textView1 != null) {
                                id = ViewIds.badgeTextView2;
                                CanvasTextView textView2 = (CanvasTextView) ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    return new ShimmerBadgeBinding(
                                        view,
                                        layout,
                                        imageView1,
                                        imageView2,
                                        shimmer,
                                        statusBadge,
                                        textView1,
                                        textView2
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the numeric id for the message and throws
        // Resources.NotFoundException if the id has no resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ShimmerBadgeBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // The two-argument inflate attaches the views to viewGroup, and bind then searches
            // viewGroup and keeps it as the root.
            layoutInflater.inflate(BindingIds.shimmerBadge, viewGroup);
            return bind(viewGroup);
        }
        // A null parent is rejected with a NullPointerException carrying "parent" before anything
        // is inflated.
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
