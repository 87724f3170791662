/*
 * Holds typed references to the child views of the autopay amount details screen, so callers reach
 * each view through a field instead of looking it up by ID. inflate builds the layout from its
 * resource and passes the new root to bind. bind looks up every required child by ID in a fixed
 * order, then either returns a fully populated binding or throws. The root must be a
 * ConstraintLayout, because bind casts it to that type. Every field is final and set once in the
 * private constructor, so an instance can only be made through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.NavigationButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.details.credit.autopay.ui.AutopayAmountSelectorComponent;
import com.mivaria.nova.details.credit.autopay.ui.AutopayInfoComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Simple view binding for the autopay amount details screen.
 */
public final class AutopayOfiAmountDetailsBinding implements ViewBinding {
    /**
     * The inflated layout root; it is private and reached only through getRoot, which is the
     * accessor the ViewBinding contract defines.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final NavigationButton continueButton;

    @NonNull
    public final GenericFullPageErrorComponent errorComponent;

    @NonNull
    public final AutopayInfoComponent infoComponent;

    @NonNull
    public final OfflineComponent offlineComponent;

    @NonNull
    public final AutopayAmountSelectorComponent amountSelector;

    @NonNull
    public final CanvasTextView amountSecondary;

    @NonNull
    public final CanvasTextView amountTitle;

    @NonNull
    public final ContentBlockingSpinner spinner;

    @NonNull
    public final CanvasCardView fromToCard;

    @NonNull
    public final TitleBarComponent toolbar;

    /**
     * Typed as a plain View, so any kind of view under the shadow_header ID satisfies the lookup.
     */
    @NonNull
    public final View shadowHeader;

    /**
     * Private so that instances come only from bind, which has already rejected null for every
     * argument. The parameter order differs from the field order: amountSelector comes after
     * spinner here. Follow this signature, not the field list, when passing arguments.
     */
    private AutopayOfiAmountDetailsBinding(@NonNull ConstraintLayout rootView,
        @NonNull NestedScrollView scrollView, @NonNull NavigationButton continueButton,
        @NonNull GenericFullPageErrorComponent errorComponent,
        @NonNull AutopayInfoComponent infoComponent,
        @NonNull OfflineComponent offlineComponent,
        @NonNull CanvasTextView amountSecondary,
        @NonNull CanvasTextView amountTitle,
        @NonNull ContentBlockingSpinner spinner,
        @NonNull AutopayAmountSelectorComponent amountSelector,
        @NonNull CanvasCardView fromToCard,
        @NonNull TitleBarComponent toolbar,
        @NonNull View shadowHeader) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.continueButton = continueButton;
        this.errorComponent = errorComponent;
        this.infoComponent = infoComponent;
        this.offlineComponent = offlineComponent;
        this.amountSecondary = amountSecondary;
        this.amountTitle = amountTitle;
        this.spinner = spinner;
        this.amountSelector = amountSelector;
        this.fromToCard = fromToCard;
        this.toolbar = toolbar;
        this.shadowHeader = shadowHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AutopayOfiAmountDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attaching is requested, then adds the root
        // in the branch below. Passing parent still lets the inflater create the root's layout
        // params from it.
        View root = inflater.inflate(R.layout.fragment_autopay_ofi_amount_details, parent, false);
        // When attachToParent is true, parent must be non-null despite its @Nullable annotation,
        // or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AutopayOfiAmountDetailsBinding bind(@NonNull View rootView) {
        // Holds the ID of the first child found missing. It is assigned only on paths that break
        // out of the labelled block, so it is always set by the time the code after the block
        // reads it.
        int id;
        // Labelled block. Each lookup that returns null records its ID and breaks out here, which
        // skips the constructor call and falls through to the exception, so a single missing view
        // aborts the whole bind.
        missingId:
        {
            // findChildViewById searches under the root for the given ID. The checks run in this
            // order, so when several IDs are missing, only the first one in this sequence is
            // reported.
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.ViewIds.autopay_content_scroll_view);
            if (scrollView == null) {
                id = R.ViewIds.autopay_content_scroll_view;
                break missingId;
            }
            NavigationButton continueButton = ViewBindings.findChildViewById(rootView, R.ViewIds.autopay_continue_button);
            if (continueButton == null) {
                id = R.ViewIds.autopay_continue_button;
                break missingId;
            }
            GenericFullPageErrorComponent errorComponent = ViewBindings.findChildViewById(rootView, R.ViewIds.autopay_error_component);
            if (errorComponent == null) {
                id = R.ViewIds.autopay_error_component;
                break missingId;
            }
            AutopayInfoComponent infoComponent = ViewBindings.findChildViewById(rootView, R.ViewIds.autopay_info_component);
            if (infoComponent == null) {
                id = R.ViewIds.autopay_info_component;
                break missingId;
            }
            OfflineComponent offlineComponent = ViewBindings.findChildViewById(rootView, R.ViewIds.autopay_offline_component);
            if (offlineComponent == null) {
                id = R.ViewIds.autopay_offline_component;
                break missingId;
            }
            CanvasTextView amountSecondary = ViewBindings.findChildViewById(rootView, R.ViewIds.autopay_ofi_setup_details_amount_secondary);
            if (amountSecondary == null) {
                id = R.ViewIds.autopay_ofi_setup_details_amount_secondary;
                break missingId;
            }

            CanvasTextView amountTitle = ViewBindings.findChildViewById(rootView, R.ViewIds.autopay_ofi_setup_details_amount_title);
            if (amountTitle == null) {
                id = R.ViewIds.autopay_ofi_setup_details_amount_title;
                break missingId;
            }
            ContentBlockingSpinner spinner = ViewBindings.findChildViewById(rootView, R.ViewIds.content_blocking_spinner);
            if (spinner == null) {
                id = R.ViewIds.content_blocking_spinner;
                break missingId;
            }
            AutopayAmountSelectorComponent amountSelector = ViewBindings.findChildViewById(rootView, R.ViewIds.fragment_autopay_amount_selector_component);
            if (amountSelector == null) {
                id = R.ViewIds.fragment_autopay_amount_selector_component;
                break missingId;
            }
            CanvasCardView fromToCard = ViewBindings.findChildViewById(rootView, R.ViewIds.fragment_autopay_from_to_card);
            if (fromToCard == null) {
                id = R.ViewIds.fragment_autopay_from_to_card;
                break missingId;
            }
            TitleBarComponent toolbar = ViewBindings.findChildViewById(rootView, R.ViewIds.setup_autopay_details_toolbar);
            if (toolbar == null) {
                id = R.ViewIds.setup_autopay_details_toolbar;
                break missingId;
            }
            View shadowHeader = ViewBindings.findChildViewById(rootView, R.ViewIds.shadow_header);
            if (shadowHeader == null) {
                id = R.ViewIds.shadow_header;
                break missingId;
            }
            // Assumes the layout's top-level element is a ConstraintLayout. Any other root type
            // throws ClassCastException here, even after every child has been found.
            return new AutopayOfiAmountDetailsBinding((ConstraintLayout) rootView, scrollView,
                continueButton, errorComponent, infoComponent, offlineComponent, amountSecondary,
                amountTitle, spinner, amountSelector, fromToCard, toolbar, shadowHeader);
        }


        // Reached only through a break. getResourceName turns the numeric ID back into its
        // resource name, so the message names the view. For example, a missing shadow header gives
        // a name ending in shadow_header.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, which keeps the method's @NonNull return contract.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
