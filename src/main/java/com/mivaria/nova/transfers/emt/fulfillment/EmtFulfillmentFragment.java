/*
 * Screen that loads a money request named by the fragment arguments, shows its details, and leads
 * on to choosing an account or declining. onViewCreated subscribes to the presenter's error
 * events, then asks for the request details using the key and ownership type from the arguments.
 * The presenter answers through the EmtSendFulfillmentView callbacks, which fill or hide rows. On
 * the fast path, picking a profile reloads the details for it, and continue asks for accounts for
 * the chosen profile. showAccountList stores the account data and moves to the send step only if
 * showTransferSummary has already stored a summary.
 */
package com.mivaria.nova.transfers.emt.fulfillment;

import app.transactions2.Account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mivaria.banking.R;

import app.model.ItemGroup;
import model.AutopayStatus;

import app.payment.Amount;

import com.mivaria.nova.navigator.params.EmtRegisterFlow;

import kotlin.jvm.functions.Function3;

import app.contacts.DebouncedClickListener;

import app.ui.binding.EmtFulfillmentBinding;

import app.navigation3.FlowRegistry;

import app.navigator.destination.NavigationTarget;

import app.di.pricing.EmtDirectionsFactory;

import app.dialog.InfoDialogFragment;

import app.dialog2.CanvasDialogsKt;

import modalerror.ModalError;

import app.ui.util.ContextUtilsKt;

import app.ui2.BaseFragment;

import app.di4.BackPressHandler;

import java.util.List;

public class EmtFulfillmentFragment extends BaseFragment<EmtSendFulfillmentPresenter, EmtFulfillmentBinding>
        implements EmtSendFulfillmentView, BackPressHandler {

    /**
     * Handler for the continue button, debounced in onViewCreated.
     */
    private void onSubmitClick(View v) {
        submitProfile();
    }

    /**
     * Wired to the decline action by showRecipientNote. It sends the two captured strings as
     * request id and transfer id, plus the profile currently selected.
     */
    private void onAccountSelected(String requestId, String transferId,
                                   View view) {
        presenter.fulfillRequest(requestId, getBinding().emtFulfillComboSelector.getComboType(), transferId);
    }


    private void showEvent(ModalError modalError) {
        CanvasDialogsKt.showErrorDialogInFragment(this, modalError);
    }

    /**
     * Each dismiss event from the error handler leads to showGenericError; the Void payload is
     * ignored.
     */
    private void onDataLoaded(Void unused) {
        showGenericError();
    }

    private void navigateHome() {
        popBackToFlow(NavigationTarget.ROOT_HOME);
    }

    /**
     * Primary button of the empty-accounts dialog; it dials the number held in the string
     * resource.
     */
    private void showNoAccountsError() {
        ContextUtilsKt.dialResource(getContext(), R.string.error_no_accounts_call);
    }

    /**
     * Reloads the details for the new profile, reusing the key from the arguments. Only the exact
     * string RETAIL gets the personal announcement; any other value, including null, gets the
     * business one.
     */
    private void onProfileSelected(String profile) {
        EmtDirectionsFactory emtDirectionsFactory = EmtDirectionsFactory.INSTANCE;
        String transferId = emtDirectionsFactory.toLoanArgs(getArguments()).getKey();
        presenter.loadRequestDetails(transferId, profile);
        if("RETAIL".equals(profile)) {
            getBinding().emtFulfillComboSelector.announceForAccessibility(getString(R.string.emt_talkback_personal_profile_selected));
        } else {
            getBinding().emtFulfillComboSelector.announceForAccessibility(getString(R.string.emt_talkback_business_profile_selected));
        }
    }

    @Override
    protected Class<EmtSendFulfillmentPresenter> getPresenterClass() {
        return EmtSendFulfillmentPresenter.class;
    }

    /**
     * The observers are bound to the view lifecycle owner, so they stop when the view is destroyed
     * and are added again each time onViewCreated runs.
     */
    private void observeViewModel() {
        presenter.errorHandler.getDialogError().observe(
                getViewLifecycleOwner(),
                this::showEvent
        );
        presenter.errorHandler.getDismissEvent().observe(
                getViewLifecycleOwner(),
                this::onDataLoaded
        );
        // Navigation events pop the stack back to whatever target the handler emits.
        presenter.errorHandler.getNavigation().observe(
                getViewLifecycleOwner(),
                this::popBackToFlow
        );
    }

    @Override
    public boolean onBackPressed() {
        popBackToFlow(NavigationTarget.ROOT_HOME);
        return true;
    }

    @Override
    public void showFastPath() {
        getBinding().emtFulfillComboSelectorCard.setVisibility(View.VISIBLE);
        getBinding().emtFulfillComboSelectorDivider.setVisibility(View.VISIBLE);

        getBinding().emtFulfillComboSelector.setOnComboItemSelectedListener(this::onProfileSelected);
    }

    @Override
    public void showSlowPath() {
        getBinding().emtFulfillComboSelectorCard.setVisibility(View.GONE);
        getBinding().emtFulfillComboSelectorDivider.setVisibility(View.GONE);
    }

    public void submitProfile() {
        // Asks for accounts for whichever profile the selector holds at that moment.
        presenter.loadAccounts(getBinding().emtFulfillComboSelector.getComboType());
    }

    @Override
    public void showRegistrationError(boolean isRegistered, String responseMessage) {
        EmtDirectionsFactory emtDirectionsFactory = EmtDirectionsFactory.INSTANCE;
        navigateWithDirections(NavigationTarget.EMT_REGISTER, emtDirectionsFactory.navigateToRegister(EmtRegisterFlow.EMT_FULFILLMENT,
                isRegistered, responseMessage, emtDirectionsFactory.toLoanArgs(getArguments()).getKey()));
    }

    @Override
    public void showEmptyAccounts() {
        // The call button dials through showNoAccountsError; the close button gets no handler
        // here.
        DialogFragment fragment = new InfoDialogFragment.Builder()
                .setStyle(1)
                .setMessage(getString(R.string.emt_error_account_selector_empty))
                .setPrimaryButtonText(getString(R.string.call_us_title))
                .setSecondaryButtonText(getString(R.string.close))
                .setOnPrimaryButtonClick(this::showNoAccountsError)
                .build();

        // Shown as a child fragment, tagged with the dialog class's canonical name.
        fragment.show(getChildFragmentManager(), fragment.getClass().getCanonicalName());
    }

    @Override
    public void showTransferSummary(AutopayStatus transferSummary) {
        // Stored for showAccountList, which does nothing when this summary is absent.
        FlowRegistry.INSTANCE.put(AutopayStatus.class, transferSummary);
    }

    @Override
    public void showAccountList(String onBehalfOf, String emailTransferId, List<Account> accountList, String emailToName, @Nullable String messageText) {
        // Three outcomes: with no arguments, the generic error dialog shows. With arguments and a
        // stored summary, the values are packed into an ItemGroup, stored and followed by
        // navigation to the send step. With arguments but no summary, nothing happens. ItemGroup
        // takes emailToName before accountList, unlike this method's parameter order.
        if (getArguments() != null) {
            AutopayStatus transferSummary = FlowRegistry.INSTANCE.get(AutopayStatus.class);
            if (transferSummary != null) {
                ItemGroup itemGroup = new ItemGroup(onBehalfOf, emailTransferId, emailToName, accountList, messageText);
                FlowRegistry.INSTANCE.put(ItemGroup.class, itemGroup);
                navigate(NavigationTarget.EMT_FULFILL_SEND);
            }
        } else {
            showGenericErrorDialog();
        }
    }

    @Override
    public void showGenericErrorDialog() {
        DialogFragment fragment = new InfoDialogFragment.Builder()
                .setMessage(getString(R.string.error_generic_message))
                .setPrimaryButtonText(getString(R.string.ok_all_uppercase))
                .setOnPrimaryButtonClick(this::navigateHome)
                .build();

        fragment.show(getChildFragmentManager(), fragment.getClass().getCanonicalName());
    }

    @Override
    public void showLoadingState() {
        getBinding().spinner.show();
    }

    @Override
    public void hideNotices() {
        getBinding().spinner.hide();
    }

    @Override
    public void hideSummaryDetails() {
        getBinding().emtFulfillMessageTitle.setVisibility(View.GONE);
        getBinding().emtFulfillMessage.setVisibility(View.GONE);
    }

    @Override
    public void showExchangeRate(String exchangeRate) {
        // The exchange-rate text goes into the profile-name view, and the fee label below goes
        // into the legal-name view.
        getBinding().emtFulfillProfileName.setText(exchangeRate);
    }

    @Override
    public void showFeeLabel(String feeLabel) {
        getBinding().emtFulfillLegalName.setText(feeLabel);
    }

    @Override
    public void showAmountRow(String formattedAmount) {
        getBinding().emtFulfillAmount.setText(formattedAmount);
    }

    @Override
    public void showTotal(String total) {
        getBinding().emtFulfillInvoiceDueDate.setText(total);
        getBinding().emtFulfillInvoiceDueDate.setVisibility(View.VISIBLE);
        getBinding().emtFulfillInvoiceDueDateTitle.setVisibility(View.VISIBLE);
        getBinding().dividerLineInvoiceDueDate.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRecipientName(String recipientName) {
        getBinding().emtFulfillInvoiceNumber.setText(recipientName);
        getBinding().emtFulfillInvoiceNumber.setVisibility(View.VISIBLE);
        getBinding().emtFulfillInvoiceNumberTitle.setVisibility(View.VISIBLE);
        getBinding().dividerLineInvoiceNumber.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRecipientName() {
        getBinding().dividerLineAmount.setVisibility(View.GONE);
        getBinding().emtFulfillInvoiceNumber.setVisibility(View.GONE);
        getBinding().emtFulfillInvoiceNumberTitle.setVisibility(View.GONE);
        getBinding().dividerLineInvoiceNumber.setVisibility(View.GONE);
    }

    @Override
    public void showRecipientMessage(String message) {
        getBinding().dividerLineAmount.setVisibility(View.VISIBLE);
        getBinding().emtFulfillMessage.setText(message);
        getBinding().emtFulfillMessageTitle.setVisibility(View.VISIBLE);
        getBinding().emtFulfillMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDateDetails() {
        getBinding().emtFulfillInvoiceDueDate.setVisibility(View.GONE);
        getBinding().emtFulfillInvoiceDueDateTitle.setVisibility(View.GONE);
        getBinding().dividerLineInvoiceDueDate.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, EmtFulfillmentBinding> getBindingInflater() {
        return EmtFulfillmentBinding::inflate;
    }

    @Override
    public void showRecipientNote(String name, String recipientName) {
        // Only wires the decline action and displays nothing; the two strings are captured now and
        // used when the action is tapped.
        getBinding().declineAction.setOnClickListener(view -> onAccountSelected(name, recipientName, view));
    }

    @Override
    public void showTransferReceipt(String amountTransferId, Amount integer) {
        // Opens the decline confirmation with the amount, the transfer id and two title strings.
        navigateWithDirections(NavigationTarget.EMT_DECLINE_CONFIRM,
                EmtDirectionsFactory.INSTANCE.navigateToDeclineMoneyConfirmation(integer, amountTransferId,
                        getString(R.string.emt_decline_title_bar), getString(R.string.emt_fulfill_requested_from_title)));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeViewModel();
        // Without arguments, no details are requested and the generic error dialog shows instead;
        // the observers are registered either way.
        if (getArguments() != null) {
            EmtDirectionsFactory emtDirectionsFactory = EmtDirectionsFactory.INSTANCE;
            String ownerShipType = emtDirectionsFactory.toLoanArgs(getArguments()).getOwnershipType();
            String transferId = emtDirectionsFactory.toLoanArgs(getArguments()).getKey();
            presenter.loadRequestDetails(transferId, ownerShipType);
        } else {
            showGenericErrorDialog();
        }

        // Continue is debounced, and the title text is set before the title bar is initialized.
        getBinding().continueAction.setOnClickListener(new DebouncedClickListener(this::onSubmitClick));

        getBinding().titleBar.setTitleBarTextRes(R.string.emt_fulfillment_title_bar);
        getBinding().titleBar.initialize();
    }

}
