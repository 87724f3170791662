/*
 * Confirmation screen shown after a fulfilment. On view creation it takes the Booking stored in
 * FlowRegistry, if there is one, and hands it to the presenter, which fills the labels through the
 * EmtFulfillmentView callbacks. The presenter is attached and started in onStart and stopped in
 * onStop. Back, the close icon and hideProgress all pop the stack to the home root; showNoContacts
 * also goes on to move money. The two buttons only tell the presenter that the screen was opened
 * or closed.
 */
package com.mivaria.nova.transfers.emt.fulfillment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivaria.banking.R;

import app.model.Booking;

import app.ui2.BaseFragment;

import app.contacts.support.TextBuilderExtensionsKt;

import kotlin.jvm.functions.Function3;

import app.ui.binding.EmtFulfillmentConfirmationBinding;

import app.navigator.destination.NavigationTarget;

import app.navigation3.FlowRegistry;

import app.text.SpannableBuilder;

import app.contacts.DebouncedClickListener;

import app.di4.BackPressHandler;

import kotlin.Unit;

public class EmtFulfillmentConfirmationFragment extends BaseFragment<EmtFulfillmentPresenter, EmtFulfillmentConfirmationBinding>
        implements EmtFulfillmentView, BackPressHandler {

    @Override
    protected Class<EmtFulfillmentPresenter> getPresenterClass() {
        return EmtFulfillmentPresenter.class;
    }

    /**
     * Bound to the return-to-home button; it only notifies the presenter.
     */
    private void onContinueClicked() {

        presenter.onScreenOpened();
    }

    /**
     * Bound to the send-another button; it only notifies the presenter.
     */
    private void onDeclineClicked() {
        presenter.onScreenClosed();
    }

    /**
     * Passes the title, together with the company-name string, to italicizeSubstring before it is
     * shown.
     */
    private void showTitle() {
        String title = getString(R.string.emt_fulfill_confirmation_title);
        SpannableBuilder builder = new SpannableBuilder(getContext()).appendText(title);

        getBinding().emtFulfillConfirmationTitle.setText(TextBuilderExtensionsKt.italicizeSubstring(builder, getString(R.string.emt_interac_company_name)));
    }

    @Override
    public void showDateLabel(String dateLabel) {
        getBinding().emtFulfillConfirmationAccountBalance.setText(dateLabel);
    }

    @Override
    public void hideSummaryDetails() {
        getBinding().emtFulfillConfirmationMessage.setVisibility(View.GONE);
        getBinding().emtFulfillConfirmationMessageTitle.setVisibility(View.GONE);
        getBinding().emtFulfillConfirmationBalanceDateDivider.setVisibility(View.GONE);
    }

    @Override
    public void showExpiryDate(String expiryDate) {
        getBinding().emtFulfillConfirmationAmount.setText(expiryDate);
    }

    @Override
    public void showTitle(String accountLegalName) {
        getBinding().emtFulfillConfirmationReferenceNumber.setText(accountLegalName);
    }

    @Override
    public void showAmountWithNote(String accountName, String accountNumber) {
        getBinding().emtFulfillConfirmationAccount.setAccountName(accountName, true);
        getBinding().emtFulfillConfirmationAccount.setAccountNumber(accountNumber);
    }

    @Override
    public void showRecipientMessage(String message) {
        getBinding().emtFulfillConfirmationMessage.setText(message);
        getBinding().emtFulfillConfirmationMessage.setVisibility(View.VISIBLE);
        getBinding().emtFulfillConfirmationMessageTitle.setVisibility(View.VISIBLE);
        getBinding().emtFulfillConfirmationBalanceDateDivider.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFormattedAmount(String amount) {
        getBinding().emtConfirmationDate.setText(amount);
    }

    @Override
    public void showRecipientDetails(String recipientName, String legalName, String recipientEmail) {
        // Note the cross-wiring: recipientName goes into the legal-name view and legalName into
        // the name view.
        getBinding().emtFulfillRecipientLegalName.setText(recipientName);
        getBinding().emtFulfillRecipientName.setText(legalName);
        getBinding().emtFulfillRecipientEmail.setText(recipientEmail);
    }

    @Override
    public void showNoContacts() {
        popBackToFlow(NavigationTarget.ROOT_HOME);
        navigate(NavigationTarget.MOVE_MONEY);
    }

    @Override
    public void hideProgress() {
        popBackToFlow(NavigationTarget.ROOT_HOME);
    }

    @Override
    public boolean onBackPressed() {
        popBackToFlow(NavigationTarget.ROOT_HOME);

        return true;
    }

    private void onContinueClick(View v) {
        onContinueClicked();
    }

    private void onDeclineClick(View v) {
        onDeclineClicked();
    }

    /**
     * Returns Unit.INSTANCE because the title bar's close listener is a Kotlin function that
     * returns Unit.
     */
    private Unit onCloseClick() {
        hideProgress();

        return Unit.INSTANCE;
    }

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, EmtFulfillmentConfirmationBinding> getBindingInflater() {
        return EmtFulfillmentConfirmationBinding::inflate;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The view is attached before start is called.
        presenter.attachView(this);
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no Booking stored, onDetailsLoaded is skipped.
        Booking booking = FlowRegistry.INSTANCE.get(Booking.class);
        if (booking != null) {
            presenter.onDetailsLoaded(booking);
        }

        showTitle();

        // Both buttons are wrapped in DebouncedClickListener.
        getBinding().emtFulfillConfirmationReturnToHome.setOnClickListener(new DebouncedClickListener(this::onContinueClick));

        getBinding().emtFulfillConfirmationSendAnother.setOnClickListener(new DebouncedClickListener(this::onDeclineClick));

        // The close listener and title text are set before initialize.
        getBinding().titleBar.setLeftIconCloseListener(this::onCloseClick);
        getBinding().titleBar.setTitleBarTextRes(R.string.emt_fulfillment_send_title_bar);
        getBinding().titleBar.initialize();
    }
}
