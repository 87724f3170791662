/*
 * Holds typed references to the views of the fund account card layout, whose root is a
 * CanvasCardView. inflate builds the tree and hands the root to bind. bind finds five required
 * children by id, throws on the first missing one, and then casts the root to the card type.
 * getRoot returns that card view, so callers add or show the card through it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * The root type is CanvasCardView, and cardContainer is a separate child found by id rather than
 * the root itself.
 */
public final class FundAccountCardDetailsBinding implements ViewBinding {
    @NonNull
    private final CanvasCardView rootView;

    /**
     * Looked up by the fund_account_details_card_container id among the card root's descendants.
     */
    @NonNull
    public final ConstraintLayout cardContainer;

    @NonNull
    public final CanvasButton ctaButton;

    @NonNull
    public final CanvasTextView description;

    @NonNull
    public final ImageView image;

    @NonNull
    public final CanvasTextView title;

    private FundAccountCardDetailsBinding(@NonNull CanvasCardView rootView,
            @NonNull ConstraintLayout cardContainer,
            @NonNull CanvasButton ctaButton,
            @NonNull CanvasTextView description,
            @NonNull ImageView image,
            @NonNull CanvasTextView title) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.ctaButton = ctaButton;
        this.description = description;
        this.image = image;
        this.title = title;
    }

    @Override
    @NonNull
    public CanvasCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static FundAccountCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can generate layout params for the card root;
        // attachToRoot stays false, and attaching happens below.
        View root = inflater.inflate(R.layout.view_fund_account_card_details_component, parent, false);
        // With attachToParent true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FundAccountCardDetailsBinding bind(@NonNull View view) {
        // Lookups run in this order, and the first one that returns null ends bind with a
        // NullPointerException naming that id's resource name.
        int id = R.id.fund_account_details_card_container;
        ConstraintLayout cardContainer = ViewBindings.findChildViewById(view, id);
        if (cardContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.fund_account_details_card_cta_button;
        CanvasButton ctaButton = ViewBindings.findChildViewById(view, id);
        if (ctaButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.fund_account_details_card_description;
        CanvasTextView description = ViewBindings.findChildViewById(view, id);
        if (description == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.fund_account_details_card_image;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.fund_account_details_card_title;
        CanvasTextView title = ViewBindings.findChildViewById(view, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The cast throws ClassCastException unless the view given to bind is a CanvasCardView.
        return new FundAccountCardDetailsBinding((CanvasCardView) view, cardContainer,
                ctaButton, description, image, title);
    }
}
