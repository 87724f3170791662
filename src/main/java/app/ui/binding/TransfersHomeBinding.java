/*
 * Binds the transfers home screen to typed fields. The fields cover a title bar, a header shadow,
 * a blocking spinner, an onboarding page, a scroll view, two cards with their labels, an
 * international label, three dividers and six transfer action entries. inflate builds the tree and
 * hands its root to bind. bind looks up all nineteen children in a fixed order and either returns
 * a complete binding or throws a NullPointerException naming the first id it could not find. The
 * fields are public and final, so callers read them directly after bind returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.transfers.home.maketransfer.ui.TransferHomeActionComponent;

/**
 * Represents a binding from {@link ViewBinding} to {@code fragment_transfers_home.xml}.
 */
public final class TransfersHomeBinding implements ViewBinding {
	/**
	 * Root of the layout. bind casts the incoming view to ConstraintLayout, so the layout's top
	 * element must be a ConstraintLayout.
	 */
	@androidx.annotation.NonNull
	private final ConstraintLayout root;

	@androidx.annotation.NonNull
	public final com.mivaria.nova.common.ui.ContentBlockingSpinner contentBlockingSpinner;

	/**
	 * Numbered by lookup order. divider1 comes from divider_below_bank_deposit, divider2 from
	 * divider_below_interac and divider3 from divider_below_tba.
	 */
	@androidx.annotation.NonNull
	public final View divider1;

	@androidx.annotation.NonNull
	public final View divider2;

	@androidx.annotation.NonNull
	public final View divider3;

	@androidx.annotation.NonNull
	public final com.mivaria.nova.ui.components.TitleBarComponent titleBar;

	@androidx.annotation.NonNull
	public final View shadowHeader;

	/**
	 * Found by transfer_onboarding_component_full_page. It is a separate child of the root, looked
	 * up like every other view here.
	 */
	@androidx.annotation.NonNull
	public final com.mivaria.nova.common.ui.OnboardingFullPageComponent onboardingFullPage;

	/**
	 * The first of six TransferHomeActionComponent fields. Each is found by its own
	 * transfers_home_ id: bank deposit, cash pickup, deposit a cheque, Interac e-transfer, pay
	 * bills and transfer between accounts.
	 */
	@androidx.annotation.NonNull
	public final TransferHomeActionComponent bankDepositAction;

	@androidx.annotation.NonNull
	public final TransferHomeActionComponent cashPickupAction;

	@androidx.annotation.NonNull
	public final TransferHomeActionComponent depositChequeAction;

	@androidx.annotation.NonNull
	public final TransferHomeActionComponent interacTransferAction;

	@androidx.annotation.NonNull
	public final CanvasTextView internationalLabel;

	@androidx.annotation.NonNull
	public final TransferHomeActionComponent payBillsAction;

	/**
	 * Paired with paymentsLabel through ids sharing the transfers_home_payments_ prefix.
	 * withinCanadaCard and withinCanadaLabel follow the same pattern.
	 */
	@androidx.annotation.NonNull
	public final CanvasCardView paymentsCard;

	@androidx.annotation.NonNull
	public final CanvasTextView paymentsLabel;

	/**
	 * A ScrollView found as a descendant of the ConstraintLayout root, not the root itself. It is
	 * looked up by transfers_home_scroll_view.
	 */
	@androidx.annotation.NonNull
	public final ScrollView scrollView;

	@androidx.annotation.NonNull
	public final TransferHomeActionComponent transferBetweenAccountsAction;

	@androidx.annotation.NonNull
	public final CanvasCardView withinCanadaCard;

	@androidx.annotation.NonNull
	public final CanvasTextView withinCanadaLabel;

	/**
	 * Private, with bind as its only caller. The twenty arguments are positional and include three
	 * View dividers and six action components of the same type. Swapping two of them in the call
	 * would still compile but would store the wrong view in a field.
	 */
	private TransfersHomeBinding(@androidx.annotation.NonNull ConstraintLayout root,
	    @androidx.annotation.NonNull
	    com.mivaria.nova.common.ui.ContentBlockingSpinner contentBlockingSpinner,
	    @androidx.annotation.NonNull View divider1, @androidx.annotation.NonNull View divider2,
	    @androidx.annotation.NonNull View divider3,
	    @androidx.annotation.NonNull
	    com.mivaria.nova.ui.components.TitleBarComponent titleBar,
	    @androidx.annotation.NonNull View shadowHeader,
	    @androidx.annotation.NonNull
	    com.mivaria.nova.common.ui.OnboardingFullPageComponent onboardingFullPage,
	    @androidx.annotation.NonNull
	    TransferHomeActionComponent bankDepositAction,
	    @androidx.annotation.NonNull
	    TransferHomeActionComponent cashPickupAction,
	    @androidx.annotation.NonNull
	    TransferHomeActionComponent depositChequeAction,
	    @androidx.annotation.NonNull
	    TransferHomeActionComponent interacTransferAction,
	    @androidx.annotation.NonNull CanvasTextView internationalLabel,
	    @androidx.annotation.NonNull
	    TransferHomeActionComponent payBillsAction,
	    @androidx.annotation.NonNull CanvasCardView paymentsCard,
	    @androidx.annotation.NonNull CanvasTextView paymentsLabel,
	    @androidx.annotation.NonNull ScrollView scrollView,
	    @androidx.annotation.NonNull
	    TransferHomeActionComponent transferBetweenAccountsAction,
	    @androidx.annotation.NonNull CanvasCardView withinCanadaCard,
	    @androidx.annotation.NonNull CanvasTextView withinCanadaLabel) {
		// Each field is assigned once here and never reassigned, so views stay the same for the
		// binding's lifetime.
		this.root = root;
		this.contentBlockingSpinner = contentBlockingSpinner;
		this.divider1 = divider1;
		this.divider2 = divider2;
		this.divider3 = divider3;
		this.titleBar = titleBar;
		this.shadowHeader = shadowHeader;
		this.onboardingFullPage = onboardingFullPage;
		this.bankDepositAction = bankDepositAction;
		this.cashPickupAction = cashPickupAction;
		this.depositChequeAction = depositChequeAction;
		this.interacTransferAction = interacTransferAction;
		this.internationalLabel = internationalLabel;
		this.payBillsAction = payBillsAction;
		this.paymentsCard = paymentsCard;
		this.paymentsLabel = paymentsLabel;
		this.scrollView = scrollView;
		this.transferBetweenAccountsAction = transferBetweenAccountsAction;
		this.withinCanadaCard = withinCanadaCard;
		this.withinCanadaLabel = withinCanadaLabel;
	}

	@Override
	@androidx.annotation.NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@androidx.annotation.NonNull
	public static TransfersHomeBinding inflate(
	    @androidx.annotation.NonNull LayoutInflater inflater,
	    @androidx.annotation.Nullable ViewGroup parent,
	    boolean attachToParent) {
		// Inflates with attach false, so parent only supplies layout parameters. The separate
		// addView below needs a non-null parent when attachToParent is true.
		View root = inflater.inflate(R.layout.fragment_transfers_home, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@androidx.annotation.NonNull
	public static TransfersHomeBinding bind(@androidx.annotation.NonNull View rootView) {
		// Each lookup records its id first, so a missing view can be reported by resource name.
		int id;
		// Nineteen lookups run in this order, and the first failure ends the block. If several
		// views are missing, only the earliest in this sequence is reported.
		missingId: {
			id = R.ViewIds.content_blocking_spinner;
			com.mivaria.nova.common.ui.ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
			if (contentBlockingSpinner == null) {
				break missingId;
			}

			// The three divider lookups run in field-number order, so divider1 is checked before
			// divider2 and divider3.
			id = R.ViewIds.divider_below_bank_deposit;
			View divider1 = ViewBindings.findChildViewById(rootView, id);
			if (divider1 == null) {
				break missingId;
			}

			id = R.ViewIds.divider_below_interac;
			View divider2 = ViewBindings.findChildViewById(rootView, id);
			if (divider2 == null) {
				break missingId;
			}

			id = R.ViewIds.divider_below_tba;
			View divider3 = ViewBindings.findChildViewById(rootView, id);
			if (divider3 == null) {
				break missingId;
			}

			// The title bar's id carries the fragment_transfers_home prefix rather than matching
			// the field name. Renaming it in the layout means updating this constant.
			id = R.ViewIds.fragment_transfers_home_title_bar;
			com.mivaria.nova.ui.components.TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
			if (titleBar == null) {
				break missingId;
			}

			id = R.ViewIds.shadow_header;
			View shadowHeader = ViewBindings.findChildViewById(rootView, id);
			if (shadowHeader == null) {
				break missingId;
			}

			// Found by transfer_onboarding_component_full_page, which is checked before any of the
			// transfers_home_ action entries.
			id = R.ViewIds.transfer_onboarding_component_full_page;
			com.mivaria.nova.common.ui.OnboardingFullPageComponent onboardingFullPage = ViewBindings.findChildViewById(rootView, id);
			if (onboardingFullPage == null) {
				break missingId;
			}

			// From here on, the ids all carry the transfers_home_ prefix and are checked in
			// alphabetical order of their suffixes, not in the order of the screen's sections.
			id = R.ViewIds.transfers_home_bank_deposit;
			TransferHomeActionComponent bankDepositAction = ViewBindings.findChildViewById(rootView, id);
			if (bankDepositAction == null) {
				break missingId;
			}

			id = R.ViewIds.transfers_home_cash_pickup;
			TransferHomeActionComponent cashPickupAction = ViewBindings.findChildViewById(rootView, id);
			if (cashPickupAction == null) {
				break missingId;
			}

			id = R.ViewIds.transfers_home_deposit_a_cheque;
			TransferHomeActionComponent depositChequeAction = ViewBindings.findChildViewById(rootView, id);
			if (depositChequeAction == null) {
				break missingId;
			}

			id = R.ViewIds.transfers_home_interac_e_transfer;
			TransferHomeActionComponent interacTransferAction = ViewBindings.findChildViewById(rootView, id);
			if (interacTransferAction == null) {
				break missingId;
			}

			id = R.ViewIds.transfers_home_international_label;
			CanvasTextView internationalLabel = ViewBindings.findChildViewById(rootView, id);
			if (internationalLabel == null) {
				break missingId;
			}

			id = R.ViewIds.transfers_home_pay_bills;
			TransferHomeActionComponent payBillsAction = ViewBindings.findChildViewById(rootView, id);
			if (payBillsAction == null) {
				break missingId;
			}

			id = R.ViewIds.transfers_home_payments_card;
			CanvasCardView paymentsCard = ViewBindings.findChildViewById(rootView, id);
			if (paymentsCard == null) {
				break missingId;
			}

			id = R.ViewIds.transfers_home_payments_label;
			CanvasTextView paymentsLabel = ViewBindings.findChildViewById(rootView, id);
			if (paymentsLabel == null) {
				break missingId;
			}

			// The scroll view is looked up like any other child. Its presence is required even
			// though the root is a ConstraintLayout rather than the scroll view.
			id = R.ViewIds.transfers_home_scroll_view;
			ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
			if (scrollView == null) {
				break missingId;
			}

			id = R.ViewIds.transfers_home_transfer_between_accounts;
			TransferHomeActionComponent transferBetweenAccountsAction = ViewBindings.findChildViewById(rootView, id);
			if (transferBetweenAccountsAction == null) {
				break missingId;
			}

			id = R.ViewIds.transfers_home_within_canada_card;
			CanvasCardView withinCanadaCard = ViewBindings.findChildViewById(rootView, id);
			if (withinCanadaCard == null) {
				break missingId;
			}

			id = R.ViewIds.transfers_home_within_canada_label;
			CanvasTextView withinCanadaLabel = ViewBindings.findChildViewById(rootView, id);
			if (withinCanadaLabel == null) {
				break missingId;
			}

			// Reached only when every lookup succeeded. The argument order here must match the
			// constructor's parameter list exactly.
			return new TransfersHomeBinding((ConstraintLayout) rootView, contentBlockingSpinner,
			    divider1, divider2, divider3, titleBar, shadowHeader, onboardingFullPage,
			    bankDepositAction, cashPickupAction, depositChequeAction, interacTransferAction,
			    internationalLabel, payBillsAction, paymentsCard, paymentsLabel, scrollView,
			    transferBetweenAccountsAction, withinCanadaCard, withinCanadaLabel);
		}
		// Example: if only the cash-pickup entry is absent, the first eight lookups pass, id holds
		// transfers_home_cash_pickup, and the message carries its full resource name. The views
		// already found are discarded.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
