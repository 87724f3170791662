/*
 * Binds the card item layout: a FrameLayout root holding a MaterialCardView, an image and a text
 * label. inflate creates the view and hands it to bind, which checks the card first, then the
 * image, then the label, and throws a NullPointerException naming the first ID it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.BindingIds;
import app.resources.ids.ViewIds;

import com.google.android.material.card.MaterialCardView;
import com.mivaria.canvascore.views.CanvasTextView;

public final class CardItemBinding
implements ViewBinding {
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ImageView image;
    @NonNull
    public final CanvasTextView label;
    @NonNull
    private final FrameLayout rootView;

    /**
     * bind passes the root as both the first and the third argument, so frame and getRoot refer to
     * the same FrameLayout object.
     */
    private CardItemBinding(@NonNull FrameLayout frameLayout, @NonNull MaterialCardView materialCardView, @NonNull FrameLayout frameLayout2, @NonNull ImageView imageView, @NonNull CanvasTextView canvasTextView) {
        this.rootView = frameLayout;
        this.card = materialCardView;
        this.frame = frameLayout2;
        this.image = imageView;
        this.label = canvasTextView;
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View root) {
        int n;
        MaterialCardView materialCardView = (MaterialCardView)ViewBindings.findChildViewById(root, n = ViewIds.card);
        if (materialCardView != null) {
            // The root is cast before the image and label are checked, so a root that is not a
            // FrameLayout fails with ClassCastException even when later children are missing.
            FrameLayout frameLayout = (FrameLayout)root;
            ImageView imageView = (ImageView)ViewBindings.findChildViewById(root, n = ViewIds.cardImage);
            // The label lookup runs only when the image was found, so n still holds cardImage if
            // the image is missing and holds cardLabel if only the label is missing; the message
            // below therefore names the right view.
            CanvasTextView canvasTextView = imageView == null || (canvasTextView = (CanvasTextView)ViewBindings.findChildViewById(root, n = ViewIds.cardLabel)) == null ? null : canvasTextView;
            if (imageView != null && canvasTextView != null) {
                return new CardItemBinding(frameLayout, materialCardView, frameLayout, imageView, canvasTextView);
            }
            String string = root.getResources().getResourceName(n);
            throw new NullPointerException("Missing required view with ID: ".concat(string));
        }
        String string = root.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(BindingIds.cardItem, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return CardItemBinding.bind(view);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
