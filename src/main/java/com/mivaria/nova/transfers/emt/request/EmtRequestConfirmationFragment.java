/*
 * Shows the outcome of an e-transfer request: TransferDetailsPresenter is handed the flow's Place
 * and ownership type, and the DetailsView methods each fill a text view or toggle a group of rows
 * in the binding. onViewCreated wires the buttons and title bar, sets the title and starts the
 * presenter only when FlowRegistry holds a Place. The close icon and the back press both pop back
 * to the EMT destination, the two buttons forward to presenter.onStart and presenter.onHidden, and
 * onDone posts two navigation results before navigating up.
 */
package com.mivaria.nova.transfers.emt.request;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivaria.banking.R;

import accessibility.DescriptionClickDelegate;

import app.model.Place;

import app.ui2.BaseFragment;

import app.contacts.support.TextBuilderExtensionsKt;

import app.navigation3.FlowRegistry;
import app.navigation3.NavResults;

import kotlin.jvm.functions.Function3;

import app.contacts.DebouncedClickListener;

import emt.request.EmtNavigationResult;
import emt.request.DetailsView;
import emt.request.TransferDetailsPresenter;

import app.ui.binding.EmtRequestConfirmationBinding;

import app.di.pricing.EmtDirectionsFactory;

import app.navigator.destination.NavigationTarget;

import app.text.SpannableBuilder;

import kotlin.Unit;

import app.di4.BackPressHandler;

public class EmtRequestConfirmationFragment extends BaseFragment<TransferDetailsPresenter, EmtRequestConfirmationBinding> implements DetailsView, BackPressHandler
{
    @Override
    public void hideMessage()
    {
        // Hides the message rows together with the invoice-date divider, the same divider
        // hideInvoiceDate hides; setMessage and showInvoiceDate make that divider visible again.
        getBinding().emtRequestConfirmationInvoiceDateDivider.setVisibility(View.GONE);
        getBinding().emtRequestConfirmationMessageTitle.setVisibility(View.GONE);
        getBinding().emtRequestConfirmationMessage.setVisibility(View.GONE);
    }

    @Override
    public void hideInvoiceDate()
    {
        getBinding().emtRequestConfirmationInvoiceDateTitle.setVisibility(View.GONE);
        getBinding().emtRequestConfirmationInvoiceDate.setVisibility(View.GONE);
        getBinding().emtRequestConfirmationInvoiceDateDivider.setVisibility(View.GONE);
    }

    @Override
    public void showEmail(String email) {
        getBinding().emtRequestEmail.setText(email);
    }

    @Override
    public void showAccount(String accountName, String accountNumber) {
        getBinding().emtRequestConfirmationAccount.setAccountName(accountName, true);
        getBinding().emtRequestConfirmationAccount.setAccountNumber(accountNumber);
    }

    @Override
    public void showReferenceNumber(String referenceNumber) {
        getBinding().emtConfirmationReferenceNumberText.setText(referenceNumber);
    }

    private void announceReferenceNumber(View v) {
        // Announces the reference number text as it is at click time, so it reflects whatever
        // showReferenceNumber last set.
        getBinding().referenceNumberContainer.announceForAccessibility(getBinding().emtConfirmationReferenceNumberText.getText());
    }

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, EmtRequestConfirmationBinding> getBindingInflater() {
        // Supplies the binding's three-argument inflate (inflater, parent, attach flag) as the
        // inflater function.
        return EmtRequestConfirmationBinding::inflate;
    }

    @Override
    public void showAmount(String amount) {
        getBinding().emtRequestConfirmationAmount.setText(amount);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both buttons go through DebouncedClickListener; the primary one ends in
        // presenter.onStart, the secondary in presenter.onHidden.
        getBinding().emtRequestConfirmationSendAnotherTransferButton.setOnClickListener(new DebouncedClickListener(this::onPrimaryActionClicked));
        getBinding().emtRequestConfirmationReturnToHomeButton.setOnClickListener(new DebouncedClickListener(this::onSecondaryActionClicked));
        getBinding().emtRequestConfirmationTitleBar.setLeftIconCloseListener(this::onLeftIconClose);
        getBinding().emtRequestConfirmationTitleBar.initialize();
        // Title text and presenter details depend on the Place in FlowRegistry; with none, the
        // title stays as laid out and showDetails is not called.
        Place place = FlowRegistry.INSTANCE.get(Place.class);
        if (place != null) {
            SpannableBuilder builder = new SpannableBuilder(getContext());
            builder.appendString(R.string.emt_request_confirmation_title);
            // The company name substring inside the built title is italicized.
            getBinding().emtRequestConfirmationTitle.setText(TextBuilderExtensionsKt.italicizeSubstring(builder, getString(R.string.emt_interac_company_name)));
            // The ownership type is read from the fragment arguments through EmtDirectionsFactory
            // and passed to the presenter with the place.
            presenter.showDetails(place, EmtDirectionsFactory.INSTANCE.toStatementArgs(getArguments()).getOwnershipType());
        }

        // With TalkBack on, the reference number card becomes tappable so it can be read aloud
        AccessibilityManager accessibilityManager = (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        // A null manager or disabled accessibility leaves the container as laid out, with no click
        // handler.
        if(accessibilityManager != null && accessibilityManager.isEnabled()) {
            getBinding().referenceNumberContainer.setFocusable(true);
            getBinding().referenceNumberContainer.setClickable(true);
            getBinding().referenceNumberContainer.setContentDescription(getString(R.string.talkback_confirmation_reference_number));
            // The delegate receives the read-reference-number label, while the click listener
            // below does the actual announcing.
            getBinding().referenceNumberContainer.setAccessibilityDelegate(new DescriptionClickDelegate(
                    getString(R.string.talkback_transfer_confirmation_read_reference_number)
            ));
            getBinding().referenceNumberContainer.setOnClickListener(this::announceReferenceNumber);
        }
    }

    private Unit onLeftIconClose() {
        this.navigateToEmt();
        // Returns Unit.INSTANCE because the title-bar listener is a Kotlin function type that
        // expects a Unit result.
        return Unit.INSTANCE;
    }

    private void navigateToEmt() {
        // Shared by the close icon and the back press, so both leave the screen the same way.
        popBackToInclusive(NavigationTarget.EMT, true);
    }

    private void onPrimaryActionClicked(View view) {
        presenter.onStart();
    }

    @Override
    public void showAccountBalance(String accountBalance) {
        getBinding().emtRequestConfirmationAccountBalance.setText(accountBalance);
    }

    @Override
    public void setMessage(String message) {
        getBinding().emtRequestConfirmationInvoiceDateDivider.setVisibility(View.VISIBLE);
        getBinding().emtRequestConfirmationMessage.setText(message);
    }

    @Override
    public void setName(String name) {
        getBinding().emtRequestName.setText(name);
    }

    @Override
    public void showInvoiceDate(String invoiceDate) {
        getBinding().emtRequestConfirmationInvoiceDateTitle.setVisibility(View.VISIBLE);
        getBinding().emtRequestConfirmationInvoiceDate.setVisibility(View.VISIBLE);
        getBinding().emtRequestConfirmationInvoiceDateDivider.setVisibility(View.VISIBLE);
        getBinding().emtRequestConfirmationInvoiceDate.setText(invoiceDate);
    }

    @Override
    public void showAmountDivider() {
        getBinding().emtRequestConfirmationAmountDivider.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInvoiceNumber(String invoiceNumber) {
        getBinding().emtRequestConfirmationInvoiceNumberTitle.setVisibility(View.VISIBLE);
        getBinding().emtRequestConfirmationInvoiceNumber.setVisibility(View.VISIBLE);
        getBinding().emtRequestConfirmationInvoiceNumberDivider.setVisibility(View.VISIBLE);
        getBinding().emtRequestConfirmationInvoiceNumber.setText(invoiceNumber);
    }

    @Override
    public void navigateToHome() {
        // Pops back to the ROOT_HOME flow.
        popBackToFlow(NavigationTarget.ROOT_HOME);
    }

    @Override
    protected Class<TransferDetailsPresenter> getPresenterClass() {
        return TransferDetailsPresenter.class;
    }

    @Override
    public boolean onBackPressed() {
        navigateToEmt();
        // Returns true after navigating back to EMT, reporting the back press as handled.
        return true;
    }

    @Override
    public void onDone() {
        // The Place is read again at done time; its timezone goes into the result stored under
        // emtRequestFromAccountKey, with null as the second field.
        Place place = FlowRegistry.INSTANCE.get(Place.class);
        NavResults.setResult(this, new EmtNavigationResult(place.getTimezone(), null), "emtRequestFromAccountKey");
        // Both results are set before navigateUp so the destination returned to can read them,
        // including the flag that asks for transactions to refresh.
        NavResults.setResult(this, Boolean.TRUE, "emtRefreshTransactions");
        getNavController().navigateUp();
    }

    private void onSecondaryActionClicked(View view) {
        presenter.onHidden();
    }

    @Override
    public void hideInvoiceNumber() {
        // Hides the amount divider along with the invoice-number rows; showAmountDivider brings
        // that divider back separately.
        getBinding().emtRequestConfirmationAmountDivider.setVisibility(View.GONE);
        getBinding().emtRequestConfirmationInvoiceNumberTitle.setVisibility(View.GONE);
        getBinding().emtRequestConfirmationInvoiceNumber.setVisibility(View.GONE);
        getBinding().emtRequestConfirmationInvoiceNumberDivider.setVisibility(View.GONE);
    }
}
