/*
 * Binds the parts of a quick-action card under a card-view root: a shimmer placeholder, an icon, a
 * chevron, a new-item badge, two description texts and an inner FrameLayout. inflate builds the
 * card with parent's layout params, optionally adds it to parent, and passes the root to bind.
 * bind checks the shimmer first, casts the root to the card type, then looks up the frame, both
 * descriptions, the icon, the chevron and the badge. It throws with the resource name of the first
 * missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.ui.components.ShimmerComponent;

public final class QuickActionCardBinding implements ViewBinding {
    @NonNull
    private final CanvasCardView rootView;

    /**
     * Same object as rootView; getRoot and card return one instance.
     */
    @NonNull
    public final CanvasCardView card;

    @NonNull
    public final CanvasTextView description;

    @NonNull
    public final CanvasTextView descriptionSecondary;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView chevron;

    /**
     * Unlike card, this is a separate child found by id, not the root.
     */
    @NonNull
    public final FrameLayout layout;

    @NonNull
    public final ShimmerComponent shimmer;

    /**
     * Declared as AppCompatImageView, narrower than the ImageView type of icon and chevron. A view
     * under this id that is not an AppCompatImageView fails with ClassCastException when the
     * lookup result is assigned.
     */
    @NonNull
    public final AppCompatImageView newBadge;

    private QuickActionCardBinding(@NonNull CanvasCardView rootView, @NonNull CanvasCardView card,
                                   @NonNull CanvasTextView description,
                                   @NonNull CanvasTextView descriptionSecondary,
                                   @NonNull ImageView icon, @NonNull ImageView chevron,
                                   @NonNull FrameLayout layout, @NonNull ShimmerComponent shimmer,
                                   @NonNull AppCompatImageView newBadge) {
        this.rootView = rootView;
        this.card = card;
        this.description = description;
        this.descriptionSecondary = descriptionSecondary;
        this.icon = icon;
        this.chevron = chevron;
        this.layout = layout;
        this.shimmer = shimmer;
        this.newBadge = newBadge;
    }

    @Override
    @NonNull
    public CanvasCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static QuickActionCardBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.view_generic_quick_action_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuickActionCardBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its resource name.
        int id;
        missingId: {
            // The shimmer is checked before the root cast, so a missing shimmer is reported even
            // when the root is not a card view.
            id = R.ViewIds.action_card_description_shimmer;
            ShimmerComponent shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }

            // A root of another type throws ClassCastException here, after the shimmer check but
            // before any other lookup.
            CanvasCardView card = (CanvasCardView) rootView;

            id = R.ViewIds.layout_quick_Action_card;
            FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.ViewIds.quick_action_card_description;
            CanvasTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // If the primary description is present but the secondary is not, the block exits here
            // with id holding the secondary description's id.
            id = R.ViewIds.quick_action_card_description_secondary;
            CanvasTextView descriptionSecondary = ViewBindings.findChildViewById(rootView, id);
            if (descriptionSecondary == null) {
                break missingId;
            }

            id = R.ViewIds.quick_action_card_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.ViewIds.quick_action_chevron_icon;
            ImageView chevron = ViewBindings.findChildViewById(rootView, id);
            if (chevron == null) {
                break missingId;
            }

            id = R.ViewIds.quick_action_new_badge;
            AppCompatImageView newBadge = ViewBindings.findChildViewById(rootView, id);
            if (newBadge == null) {
                break missingId;
            }

            // Arguments follow the constructor's declaration order, not the lookup order. icon and
            // chevron are both ImageViews, and the two descriptions are both CanvasTextViews, so
            // swapping either pair would compile but bind the wrong views.
            return new QuickActionCardBinding((CanvasCardView) rootView, card, description,
                    descriptionSecondary, icon, chevron, layout, shimmer, newBadge);
        }
        // Reached only through a break, with id holding the last id assigned before the failed
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
