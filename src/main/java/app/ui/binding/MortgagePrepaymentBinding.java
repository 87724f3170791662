/*
 * Binds the fragment_mortgage_prepayment layout, whose root is a RelativeLayout, to seventeen
 * typed child fields. inflate builds the tree and hands it to bind, which checks each ID in a
 * fixed order and builds the instance only when all are found. The fields are final and public, so
 * callers read views straight from them, and the root is reached through getRoot. Any absent view
 * stops bind with a NullPointerException that names the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.SlideToCompleteButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.AmountSelectorComponent;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.transfers.betweenaccounts.send.ui.AccountSelectorComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * A view binding class for the layout
 *
 * @see R.layout#fragment_mortgage_prepayment
 */
public final class MortgagePrepaymentBinding implements ViewBinding {
    /**
     * bind casts the received root to RelativeLayout only after every lookup succeeds, so a root
     * of another type fails with ClassCastException at that point.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ContentBlockingSpinner contentBlockingSpinner;

    @NonNull
    public final GenericFullPageErrorComponent fullPageError;

    /**
     * Bound to mortgage_prepayment_scroll. It is a different view from offlineScrollView, so
     * scrolling or hiding one does not affect the other.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TitleBarComponent titleBar;

    /**
     * Bound to the ID mortgages_details_offline_component, which bind looks up under that exact
     * name.
     */
    @NonNull
    public final OfflineComponent offlineComponent;

    /**
     * Bound to mortgages_prepayment_offline_scroll, a separate ScrollView from scrollView above.
     */
    @NonNull
    public final ScrollView offlineScrollView;

    /**
     * Three fields share the CanvasCardView type (this one, fromAccountCard and toAccountCard).
     * Each is tied to its own ID, so they cannot be swapped by type alone.
     */
    @NonNull
    public final CanvasCardView prepaymentAmountCard;

    @NonNull
    public final AmountSelectorComponent prepaymentAmountSelector;

    @NonNull
    public final AccountSelectorComponent fromAccountSelector;

    @NonNull
    public final CanvasCardView fromAccountCard;

    @NonNull
    public final FrameLayout slideLayout;

    /**
     * slider and slideLayout are each looked up from the root. The binding therefore does not
     * depend on which view contains the slider.
     */
    @NonNull
    public final SlideToCompleteButton slider;

    @NonNull
    public final CanvasCardView toAccountCard;

    @NonNull
    public final CanvasTextView toLabel;

    @NonNull
    public final CanvasTextView toMortgageAccount;

    @NonNull
    public final CanvasTextView toMortgageAmount;

    @NonNull
    public final View shadowHeader;

    /**
     * Private, so bind is the only way in. It receives seventeen views already checked for null
     * and stores them without further checks.
     */
    private MortgagePrepaymentBinding(@NonNull RelativeLayout rootView,
            @NonNull ContentBlockingSpinner contentBlockingSpinner,
            @NonNull GenericFullPageErrorComponent fullPageError, @NonNull ScrollView scrollView,
            @NonNull TitleBarComponent titleBar, @NonNull OfflineComponent offlineComponent,
            @NonNull ScrollView offlineScrollView, @NonNull CanvasCardView prepaymentAmountCard,
            @NonNull AmountSelectorComponent prepaymentAmountSelector,
            @NonNull AccountSelectorComponent fromAccountSelector,
            @NonNull CanvasCardView fromAccountCard, @NonNull FrameLayout slideLayout,
            @NonNull SlideToCompleteButton slider, @NonNull CanvasCardView toAccountCard,
            @NonNull CanvasTextView toLabel, @NonNull CanvasTextView toMortgageAccount,
            @NonNull CanvasTextView toMortgageAmount, @NonNull View shadowHeader) {
        this.rootView = rootView;
        this.contentBlockingSpinner = contentBlockingSpinner;
        this.fullPageError = fullPageError;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
        this.offlineComponent = offlineComponent;
        this.offlineScrollView = offlineScrollView;
        this.prepaymentAmountCard = prepaymentAmountCard;
        this.prepaymentAmountSelector = prepaymentAmountSelector;
        this.fromAccountSelector = fromAccountSelector;
        this.fromAccountCard = fromAccountCard;
        this.slideLayout = slideLayout;
        this.slider = slider;
        this.toAccountCard = toAccountCard;
        this.toLabel = toLabel;
        this.toMortgageAccount = toMortgageAccount;
        this.toMortgageAmount = toMortgageAmount;
        this.shadowHeader = shadowHeader;
    }

    /**
     * Returns the stored root itself, so changes to it affect the tree these fields point into.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Always inflates without attaching, so bind receives the layout root. The parent still lets
     * the inflater build matching layout params. With attachToParent true and parent null, addView
     * throws.
     */
    @NonNull
    public static MortgagePrepaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mortgage_prepayment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a child is missing, bind throws here, after the root may already have been added to
        // parent.
        return bind(root);
    }

    /**
     * Example: if prepayment_slider is missing, the eleven earlier lookups succeed and id is set
     * to R.id.prepayment_slider. The break then skips the five remaining lookups and the
     * constructor, and the message names that ID.
     */
    @NonNull
    public static MortgagePrepaymentBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the ID whose
        // lookup failed.
        int id;
        // Each null check breaks out of this block. The return at its end is the only normal exit.
        missingId: {
            // id is assigned before each lookup, so when several views are missing, the order of
            // these steps decides which one is reported.
            id = R.id.content_blocking_spinner;
            ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (contentBlockingSpinner == null) {
                break missingId;
            }

            id = R.id.full_page_error_component;
            GenericFullPageErrorComponent fullPageError = ViewBindings.findChildViewById(rootView, id);
            if (fullPageError == null) {
                break missingId;
            }

            id = R.id.mortgage_prepayment_scroll;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.mortgage_prepayment_title_bar;
            TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.mortgages_details_offline_component;
            OfflineComponent offlineComponent = ViewBindings.findChildViewById(rootView, id);
            if (offlineComponent == null) {
                break missingId;
            }

            id = R.id.mortgages_prepayment_offline_scroll;
            ScrollView offlineScrollView = ViewBindings.findChildViewById(rootView, id);
            if (offlineScrollView == null) {
                break missingId;
            }

            id = R.id.prepayment_amount_card_view;
            CanvasCardView prepaymentAmountCard = ViewBindings.findChildViewById(rootView, id);
            if (prepaymentAmountCard == null) {
                break missingId;
            }

            id = R.id.prepayment_amount_selector;
            AmountSelectorComponent prepaymentAmountSelector = ViewBindings.findChildViewById(rootView, id);
            if (prepaymentAmountSelector == null) {
                break missingId;
            }

            id = R.id.prepayment_from_account_selector;
            AccountSelectorComponent fromAccountSelector = ViewBindings.findChildViewById(rootView, id);
            if (fromAccountSelector == null) {
                break missingId;
            }

            id = R.id.prepayment_from_cardview;
            CanvasCardView fromAccountCard = ViewBindings.findChildViewById(rootView, id);
            if (fromAccountCard == null) {
                break missingId;
            }

            id = R.id.prepayment_slide_layout;
            FrameLayout slideLayout = ViewBindings.findChildViewById(rootView, id);
            if (slideLayout == null) {
                break missingId;
            }

            id = R.id.prepayment_slider;
            SlideToCompleteButton slider = ViewBindings.findChildViewById(rootView, id);
            if (slider == null) {
                break missingId;
            }

            id = R.id.prepayment_to_card_view;
            CanvasCardView toAccountCard = ViewBindings.findChildViewById(rootView, id);
            if (toAccountCard == null) {
                break missingId;
            }

            id = R.id.prepayment_to_label;
            CanvasTextView toLabel = ViewBindings.findChildViewById(rootView, id);
            if (toLabel == null) {
                break missingId;
            }

            id = R.id.prepayment_to_mortgage_account;
            CanvasTextView toMortgageAccount = ViewBindings.findChildViewById(rootView, id);
            if (toMortgageAccount == null) {
                break missingId;
            }

            id = R.id.prepayment_to_mortgage_amount;
            CanvasTextView toMortgageAmount = ViewBindings.findChildViewById(rootView, id);
            if (toMortgageAmount == null) {
                break missingId;
            }

            // The same ID constant appears in CustomizeAccountsBinding. The lookup is scoped to
            // this rootView, so a view with that ID in another tree is never found here.
            id = R.id.shadow_header;
            View shadowHeader = ViewBindings.findChildViewById(rootView, id);
            if (shadowHeader == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned non-null, so every constructor
            // argument meets its @NonNull contract.
            return new MortgagePrepaymentBinding((RelativeLayout) rootView, contentBlockingSpinner,
                    fullPageError, scrollView, titleBar, offlineComponent, offlineScrollView,
                    prepaymentAmountCard, prepaymentAmountSelector, fromAccountSelector,
                    fromAccountCard, slideLayout, slider, toAccountCard, toLabel,
                    toMortgageAccount, toMortgageAmount, shadowHeader);
        }
        // Converts the failing numeric ID into its resource name, so the message identifies which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
