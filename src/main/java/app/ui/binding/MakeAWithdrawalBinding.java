/*
 * Gives typed references to the views of the withdrawal screen under a RelativeLayout root. These
 * include the chosen_ip_account card with its texts and message component, the amount selector and
 * its card, a confirmation component, a content switcher, a slide-to-complete control, a
 * destination account selector, a blocking spinner and an offline component. inflate creates the
 * root detached, adds it to the parent on request and calls bind. bind finds each of seventeen ids
 * under the root in alphabetical order of field name, and the first id it cannot find ends the
 * lookup with a NullPointerException naming that id. The private constructor only stores what bind
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.SlideToCompleteButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.AmountSelectorComponent;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.transfers.accountdetailstransfer.InvestmentTransferConfirmationComponent;
import com.mivaria.nova.transfers.betweenaccounts.send.adapter.AccountSelectorMessageComponent;
import com.mivaria.nova.transfers.betweenaccounts.send.ui.AccountSelectorComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * View binding for the {@code fragment_make_a_withdrawal} layout.
 */
public final class MakeAWithdrawalBinding implements ViewBinding {
    /**
     * Private and returned by getRoot. bind casts the root to RelativeLayout, so a layout with
     * another top-level class fails there with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The six chosen_ip_account fields are searched from the same root as the rest, so they may
     * sit at any depth under it; bind does not require them to be grouped.
     */
    @NonNull
    public final CanvasTextView chosenIpAccountBalanceText;

    @NonNull
    public final CanvasTextView chosenIpAccountInvestmentType;

    @NonNull
    public final CanvasCardView chosenIpAccountMainContainer;

    @NonNull
    public final AccountSelectorMessageComponent chosenIpAccountMessageComponent;

    @NonNull
    public final CanvasTextView chosenIpAccountName;

    @NonNull
    public final CanvasTextView chosenIpAccountTitle;

    @NonNull
    public final ContentBlockingSpinner contentBlockingSpinner;

    @NonNull
    public final AmountSelectorComponent makeAWithdrawalAmountSelector;

    /**
     * Despite its name this is an ordinary child card found by id, not the binding's root, which
     * getRoot returns.
     */
    @NonNull
    public final CanvasCardView makeAWithdrawalAmountSelectorRoot;

    @NonNull
    public final InvestmentTransferConfirmationComponent makeAWithdrawalConfirmation;

    @NonNull
    public final LinearLayout makeAWithdrawalContentRoot;

    /**
     * A ViewSwitcher shows one of its children at a time. This binding only holds the reference
     * and leaves the choice of which child shows to callers.
     */
    @NonNull
    public final ViewSwitcher makeAWithdrawalContentSwitcher;

    @NonNull
    public final OfflineComponent makeAWithdrawalOfflineComponent;

    @NonNull
    public final NestedScrollView makeAWithdrawalScroll;

    @NonNull
    public final SlideToCompleteButton makeAWithdrawalSlider;

    @NonNull
    public final TitleBarComponent makeAWithdrawalTitleBar;

    /**
     * This selector's class comes from the between-accounts transfer package, unlike the amount
     * selector, which comes from the common UI package.
     */
    @NonNull
    public final AccountSelectorComponent makeAWithdrawalToAccountSelector;

    /**
     * Private, so instances come only from bind. It stores each argument unchecked and relies on
     * bind's null tests.
     */
    private MakeAWithdrawalBinding(@NonNull RelativeLayout rootView,
            @NonNull CanvasTextView chosenIpAccountBalanceText,
            @NonNull CanvasTextView chosenIpAccountInvestmentType,
            @NonNull CanvasCardView chosenIpAccountMainContainer,
            @NonNull AccountSelectorMessageComponent chosenIpAccountMessageComponent,
            @NonNull CanvasTextView chosenIpAccountName,
            @NonNull CanvasTextView chosenIpAccountTitle,
            @NonNull ContentBlockingSpinner contentBlockingSpinner,
            @NonNull AmountSelectorComponent makeAWithdrawalAmountSelector,
            @NonNull CanvasCardView makeAWithdrawalAmountSelectorRoot,
            @NonNull InvestmentTransferConfirmationComponent makeAWithdrawalConfirmation,
            @NonNull LinearLayout makeAWithdrawalContentRoot,
            @NonNull ViewSwitcher makeAWithdrawalContentSwitcher,
            @NonNull OfflineComponent makeAWithdrawalOfflineComponent,
            @NonNull NestedScrollView makeAWithdrawalScroll,
            @NonNull SlideToCompleteButton makeAWithdrawalSlider,
            @NonNull TitleBarComponent makeAWithdrawalTitleBar,
            @NonNull AccountSelectorComponent makeAWithdrawalToAccountSelector) {
        this.rootView = rootView;
        this.chosenIpAccountBalanceText = chosenIpAccountBalanceText;
        this.chosenIpAccountInvestmentType = chosenIpAccountInvestmentType;
        this.chosenIpAccountMainContainer = chosenIpAccountMainContainer;
        this.chosenIpAccountMessageComponent = chosenIpAccountMessageComponent;
        this.chosenIpAccountName = chosenIpAccountName;
        this.chosenIpAccountTitle = chosenIpAccountTitle;
        this.contentBlockingSpinner = contentBlockingSpinner;
        this.makeAWithdrawalAmountSelector = makeAWithdrawalAmountSelector;
        this.makeAWithdrawalAmountSelectorRoot = makeAWithdrawalAmountSelectorRoot;
        this.makeAWithdrawalConfirmation = makeAWithdrawalConfirmation;
        this.makeAWithdrawalContentRoot = makeAWithdrawalContentRoot;
        this.makeAWithdrawalContentSwitcher = makeAWithdrawalContentSwitcher;
        this.makeAWithdrawalOfflineComponent = makeAWithdrawalOfflineComponent;
        this.makeAWithdrawalScroll = makeAWithdrawalScroll;
        this.makeAWithdrawalSlider = makeAWithdrawalSlider;
        this.makeAWithdrawalTitleBar = makeAWithdrawalTitleBar;
        this.makeAWithdrawalToAccountSelector = makeAWithdrawalToAccountSelector;
    }

    /**
     * Narrows the ViewBinding return type from View to RelativeLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because addView is
     * called on it.
     */
    @NonNull
    public static MakeAWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false, so the inflater returns the new root rather than parent; parent only
        // supplies layout parameters, and attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_make_a_withdrawal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MakeAWithdrawalBinding bind(@NonNull View rootView) {
        // Set before every lookup, so after a break it still names the view that failed.
        int id;
        // Labeled block: any break skips the return and falls through to the throw, so callers
        // either get all seventeen views or an exception.
        missingId: {
            id = R.id.chosen_ip_account_balance_text;
            // findChildViewById returns null when no view under the root has the id. A view with
            // the id but of another class fails with ClassCastException on this assignment
            // instead.
            CanvasTextView chosenIpAccountBalanceText = ViewBindings.findChildViewById(rootView, id);
            if (chosenIpAccountBalanceText == null) {
                break missingId;
            }

            id = R.id.chosen_ip_account_investment_type;
            CanvasTextView chosenIpAccountInvestmentType = ViewBindings.findChildViewById(rootView, id);
            if (chosenIpAccountInvestmentType == null) {
                break missingId;
            }

            id = R.id.chosen_ip_account_main_container;
            CanvasCardView chosenIpAccountMainContainer = ViewBindings.findChildViewById(rootView, id);
            if (chosenIpAccountMainContainer == null) {
                break missingId;
            }

            id = R.id.chosen_ip_account_message_component;
            AccountSelectorMessageComponent chosenIpAccountMessageComponent = ViewBindings.findChildViewById(rootView, id);
            if (chosenIpAccountMessageComponent == null) {
                break missingId;
            }

            id = R.id.chosen_ip_account_name;
            CanvasTextView chosenIpAccountName = ViewBindings.findChildViewById(rootView, id);
            if (chosenIpAccountName == null) {
                break missingId;
            }

            id = R.id.chosen_ip_account_title;
            CanvasTextView chosenIpAccountTitle = ViewBindings.findChildViewById(rootView, id);
            if (chosenIpAccountTitle == null) {
                break missingId;
            }

            // Ids are checked in alphabetical order of their field names, so
            // content_blocking_spinner comes after the chosen_ip_account ids and before the
            // make_a_withdrawal ones. If the spinner and the slider are both missing, only the
            // spinner is reported.
            id = R.id.content_blocking_spinner;
            ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (contentBlockingSpinner == null) {
                break missingId;
            }

            id = R.id.make_a_withdrawal_amount_selector;
            AmountSelectorComponent makeAWithdrawalAmountSelector = ViewBindings.findChildViewById(rootView, id);
            if (makeAWithdrawalAmountSelector == null) {
                break missingId;
            }

            id = R.id.make_a_withdrawal_amount_selector_root;
            CanvasCardView makeAWithdrawalAmountSelectorRoot = ViewBindings.findChildViewById(rootView, id);
            if (makeAWithdrawalAmountSelectorRoot == null) {
                break missingId;
            }

            id = R.id.make_a_withdrawal_confirmation;
            InvestmentTransferConfirmationComponent makeAWithdrawalConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (makeAWithdrawalConfirmation == null) {
                break missingId;
            }

            id = R.id.make_a_withdrawal_content_root;
            LinearLayout makeAWithdrawalContentRoot = ViewBindings.findChildViewById(rootView, id);
            if (makeAWithdrawalContentRoot == null) {
                break missingId;
            }

            id = R.id.make_a_withdrawal_content_switcher;
            ViewSwitcher makeAWithdrawalContentSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (makeAWithdrawalContentSwitcher == null) {
                break missingId;
            }

            id = R.id.make_a_withdrawal_offline_component;
            OfflineComponent makeAWithdrawalOfflineComponent = ViewBindings.findChildViewById(rootView, id);
            if (makeAWithdrawalOfflineComponent == null) {
                break missingId;
            }

            id = R.id.make_a_withdrawal_scroll;
            NestedScrollView makeAWithdrawalScroll = ViewBindings.findChildViewById(rootView, id);
            if (makeAWithdrawalScroll == null) {
                break missingId;
            }

            id = R.id.make_a_withdrawal_slider;
            SlideToCompleteButton makeAWithdrawalSlider = ViewBindings.findChildViewById(rootView, id);
            if (makeAWithdrawalSlider == null) {
                break missingId;
            }

            id = R.id.make_a_withdrawal_title_bar;
            TitleBarComponent makeAWithdrawalTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (makeAWithdrawalTitleBar == null) {
                break missingId;
            }

            id = R.id.make_a_withdrawal_to_account_selector;
            AccountSelectorComponent makeAWithdrawalToAccountSelector = ViewBindings.findChildViewById(rootView, id);
            if (makeAWithdrawalToAccountSelector == null) {
                break missingId;
            }

            // Every lookup passed. The root is not searched by id; it only has to be a
            // RelativeLayout for this cast.
            return new MakeAWithdrawalBinding((RelativeLayout) rootView, chosenIpAccountBalanceText, chosenIpAccountInvestmentType, chosenIpAccountMainContainer, chosenIpAccountMessageComponent, chosenIpAccountName, chosenIpAccountTitle, contentBlockingSpinner, makeAWithdrawalAmountSelector, makeAWithdrawalAmountSelectorRoot, makeAWithdrawalConfirmation, makeAWithdrawalContentRoot, makeAWithdrawalContentSwitcher, makeAWithdrawalOfflineComponent, makeAWithdrawalScroll, makeAWithdrawalSlider, makeAWithdrawalTitleBar, makeAWithdrawalToAccountSelector);
        }
        // getResourceName gives the package:type/entry form, so the message shows the full id name
        // of the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a layout missing a required view fails at bind
        // time, not later on first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
