/*
 * Binds a card summary layout: a constraint-layout root holding title, description,
 * name-and-number and balance texts, an image, a chevron and a call-to-action button. inflate
 * creates the layout detached, attaches it when asked and passes it to bind. bind resolves seven
 * children by ID in a fixed order and throws with the name of the first one it cannot find. The
 * container field differs from the rest: it is the root itself rather than a looked-up child, so
 * it and getRoot return the same object.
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
import com.mivaria.canvascore.views.CanvasTextView;

public final class FundAccountCardSummaryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView accountSelectorChevron;

    @NonNull
    public final CanvasTextView fundAccountCardBalance;

    /**
     * Same instance as rootView; bind sets both from the one root view.
     */
    @NonNull
    public final ConstraintLayout fundAccountCardContainer;

    @NonNull
    public final CanvasButton fundAccountCardCtaButton;

    @NonNull
    public final CanvasTextView fundAccountCardDescription;

    @NonNull
    public final ImageView fundAccountCardImage;

    @NonNull
    public final CanvasTextView fundAccountCardNameAndNumber;

    @NonNull
    public final CanvasTextView fundAccountCardTitle;

    private FundAccountCardSummaryBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ImageView accountSelectorChevron,
                                          @NonNull CanvasTextView fundAccountCardBalance,
                                          @NonNull ConstraintLayout fundAccountCardContainer,
                                          @NonNull CanvasButton fundAccountCardCtaButton,
                                          @NonNull CanvasTextView fundAccountCardDescription,
                                          @NonNull ImageView fundAccountCardImage,
                                          @NonNull CanvasTextView fundAccountCardNameAndNumber,
                                          @NonNull CanvasTextView fundAccountCardTitle) {
        this.rootView = rootView;
        this.accountSelectorChevron = accountSelectorChevron;
        this.fundAccountCardBalance = fundAccountCardBalance;
        this.fundAccountCardContainer = fundAccountCardContainer;
        this.fundAccountCardCtaButton = fundAccountCardCtaButton;
        this.fundAccountCardDescription = fundAccountCardDescription;
        this.fundAccountCardImage = fundAccountCardImage;
        this.fundAccountCardNameAndNumber = fundAccountCardNameAndNumber;
        this.fundAccountCardTitle = fundAccountCardTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FundAccountCardSummaryBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the card layout itself, so bind always
        // receives this layout's root and not the parent.
        View root = inflater.inflate(R.layout.view_fund_account_card_summary_component, parent, false);
        if (attachToParent) {
            // addView on a null parent throws, so a caller asking to attach must pass a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FundAccountCardSummaryBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its ID, which is reported below.
        int id;
        missingId: {
            // Lookups run in the order below, so when more than one child is missing, the reported
            // ID is the earliest in this sequence; if all are missing, that is the chevron.
            id = R.id.account_selector_chevron;
            ImageView accountSelectorChevron = ViewBindings.findChildViewById(rootView, id);
            if (accountSelectorChevron == null) {
                break missingId;
            }

            id = R.id.fund_account_card_balance;
            CanvasTextView fundAccountCardBalance = ViewBindings.findChildViewById(rootView, id);
            if (fundAccountCardBalance == null) {
                break missingId;
            }

            // findChildViewById only searches beneath rootView, so a container that is the root
            // itself cannot be found that way; it is taken by casting instead, which throws
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout fundAccountCardContainer = (ConstraintLayout) rootView;

            // id is reassigned only for real lookups; the container step leaves it at the balance
            // ID, which never matters because a failed cast throws before any break.
            id = R.id.fund_account_card_cta_button;
            CanvasButton fundAccountCardCtaButton = ViewBindings.findChildViewById(rootView, id);
            if (fundAccountCardCtaButton == null) {
                break missingId;
            }

            id = R.id.fund_account_card_description;
            CanvasTextView fundAccountCardDescription = ViewBindings.findChildViewById(rootView, id);
            if (fundAccountCardDescription == null) {
                break missingId;
            }

            id = R.id.fund_account_card_image;
            ImageView fundAccountCardImage = ViewBindings.findChildViewById(rootView, id);
            if (fundAccountCardImage == null) {
                break missingId;
            }

            id = R.id.fund_account_card_name_and_number;
            CanvasTextView fundAccountCardNameAndNumber = ViewBindings.findChildViewById(rootView, id);
            if (fundAccountCardNameAndNumber == null) {
                break missingId;
            }

            id = R.id.fund_account_card_title;
            CanvasTextView fundAccountCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (fundAccountCardTitle == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView field; both casts yield the same
            // object.
            return new FundAccountCardSummaryBinding((ConstraintLayout) rootView,
                    accountSelectorChevron, fundAccountCardBalance, fundAccountCardContainer,
                    fundAccountCardCtaButton, fundAccountCardDescription, fundAccountCardImage,
                    fundAccountCardNameAndNumber, fundAccountCardTitle);
        }
        // Reached only through a break, with id naming the child whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
