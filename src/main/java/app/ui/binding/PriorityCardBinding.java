/*
 * Exposes the image, title, description, call-to-action button, close button and two spacers of a
 * priority card whose root is a card view. inflate builds the card with parent's layout params and
 * adds it to parent only when asked. bind then resolves seven children by id, casting the root to
 * the card type partway through, and returns a binding only if every child is found. card and
 * getRoot both return the same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;

public final class PriorityCardBinding implements ViewBinding {
    @NonNull
    private final CanvasCardView rootView;

    /**
     * The spacers are looked up like any other child, so removing either Space from the layout
     * makes bind throw.
     */
    @NonNull
    public final Space bottomSpace;

    @NonNull
    public final ImageView closeButton;

    /**
     * This is the same instance as rootView, not a separate child.
     */
    @NonNull
    public final CanvasCardView card;

    @NonNull
    public final CanvasButton ctaButton;

    @NonNull
    public final CanvasTextView description;

    @NonNull
    public final ImageView image;

    @NonNull
    public final CanvasTextView title;

    @NonNull
    public final Space topSpace;

    private PriorityCardBinding(@NonNull CanvasCardView rootView, @NonNull Space bottomSpace,
                                @NonNull ImageView closeButton, @NonNull CanvasCardView card,
                                @NonNull CanvasButton ctaButton, @NonNull CanvasTextView description,
                                @NonNull ImageView image, @NonNull CanvasTextView title,
                                @NonNull Space topSpace) {
        this.rootView = rootView;
        this.bottomSpace = bottomSpace;
        this.closeButton = closeButton;
        this.card = card;
        this.ctaButton = ctaButton;
        this.description = description;
        this.image = image;
        this.title = title;
        this.topSpace = topSpace;
    }

    @Override
    @NonNull
    public CanvasCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PriorityCardBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since addView is then called on
        // it.
        View root = inflater.inflate(R.layout.view_priority_card_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PriorityCardBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its resource name.
        int id;
        // Children are checked in this order: bottom space, close button, cta, description, image,
        // title, top space. For example, a card lacking both the close button and the title throws
        // naming the close button, because its check comes earlier.
        missingId: {
            id = R.ViewIds.priority_card_bottom_space;
            Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = R.ViewIds.priority_card_close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // The cast sits between the close-button and cta lookups. A root of another type is
            // therefore detected only after the first two children are found, and then as a
            // ClassCastException.
            CanvasCardView card = (CanvasCardView) rootView;

            id = R.ViewIds.priority_card_cta_button;
            CanvasButton ctaButton = ViewBindings.findChildViewById(rootView, id);
            if (ctaButton == null) {
                break missingId;
            }

            id = R.ViewIds.priority_card_description;
            CanvasTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.ViewIds.priority_card_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.ViewIds.priority_card_title;
            CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.ViewIds.priority_card_top_space;
            Space topSpace = ViewBindings.findChildViewById(rootView, id);
            if (topSpace == null) {
                break missingId;
            }

            // Two pairs of arguments share a type: description and title, and closeButton and
            // image. Swapping either pair would compile but bind the wrong views, so keep the
            // constructor order in step.
            return new PriorityCardBinding((CanvasCardView) rootView, bottomSpace, closeButton, card,
                    ctaButton, description, image, title, topSpace);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
