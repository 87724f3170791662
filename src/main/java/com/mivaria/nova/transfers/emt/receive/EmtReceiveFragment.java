/*
 * Shows a pending incoming e-Transfer and lets the user accept or decline it. onViewCreated reads
 * the recipient id and profile from the navigation arguments, hides the profile selector, and asks
 * the presenter to look the transfer up. The presenter replies through the view methods with the
 * legal name, amount, message, error codes or the accept and decline buttons. showFormError
 * reveals a profile combo, and picking a profile repeats the lookup with that profile. Accept and
 * decline navigate with directions built from the PendingTransferResponse, setSendEnabled moves to
 * registration, and back always pops to the home root.
 */
package com.mivaria.nova.transfers.emt.receive;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import app.contacts.support.TextBuilderExtensionsKt;
import app.di.pricing.EmtDirectionsFactory;
import app.di4.BackPressHandler;
import app.dialog.InfoDialogFragment;
import app.dialog2.CanvasDialogsKt;
import app.navigator.destination.NavigationTarget;
import app.text.SpannableBuilder;
import app.transactions2.PendingTransferResponse;
import app.ui.binding.EmtReceiveBinding;
import app.ui2.BaseViewModelFragment;

import com.mivaria.banking.R;
import com.mivaria.nova.navigator.params.EmtRegisterFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import modalerror.ModalError;

public class EmtReceiveFragment extends BaseViewModelFragment<EmtReceiveLookupPresenter, EmtReceiveBinding>
        implements EmtReceiveLookupView, BackPressHandler {


    /**
     * Set once in onViewCreated. onProfileSelected reuses it for a new lookup, and
     * onDeclineClicked passes it to the decline screen.
     */
    private String recipientId;

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, EmtReceiveBinding> getBindingInflater() {
        return EmtReceiveBinding::inflate;
    }

    @Override
    protected Class<EmtReceiveLookupPresenter> getPresenterClass() {
        return EmtReceiveLookupPresenter.class;
    }


    private void handleError(ModalError error) {
        CanvasDialogsKt.showErrorDialogInFragment(this, error);
    }


    private void onFinished(Void v) {
        showGenericError();
    }

    private Unit onLeftIconBack() {
        onBackPressed();
        return Unit.INSTANCE;
    }

    private void onAcceptClicked(PendingTransferResponse response, View v) {
        navigateToDeposit(response);
    }

    private void onDeclineClicked(PendingTransferResponse response, View v) {
        navigateToDecline(recipientId, response);
    }

    private void onProfileSelected(String id) {
        // "RETAIL" is announced as the personal profile and any other id as business. The lookup
        // then runs again with the chosen id.
        if ("RETAIL".equals(id)) {
            getBinding().receiveComboUserComponent.announceForAccessibility(getString(R.string.emt_talkback_personal_profile_selected));
        } else {
            getBinding().receiveComboUserComponent.announceForAccessibility(getString(R.string.emt_talkback_business_profile_selected));
        }
        presenter.lookupRecipient(this.recipientId, id);
    }

    private void observeViewModel() {
        presenter.errorHandler
                .getDialogError()
                .observe(getViewLifecycleOwner(),
                        error -> handleError(error));


        // The dismiss event carries no payload; every emission shows the generic error.
        presenter.errorHandler.getDismissEvent().observe(getViewLifecycleOwner(),
                v -> onFinished(v));

        // Navigation events from the error handler pop the back stack to the target they carry.
        presenter.errorHandler.getNavigation().observe(getViewLifecycleOwner(),
                this::popBackToFlow);
    }


    private void showTitleText() {
        String highlightText = getString(R.string.emt_interac_company_name);
        String titleText = getString(R.string.emt_receive_deposit_money_title);
        SpannableStringBuilder titleSpannable = new SpannableBuilder(getContext())
                .appendText(titleText);


        // Italicises the first occurrence of the company name in the title. For a title "Accept
        // Brand Money" and highlight "Brand", indexOf gives 7, so the span covers 7 to 12. If the
        // name is absent, the title stays plain.
        if (titleText.contains(highlightText)) {
            titleSpannable.setSpan(new StyleSpan(Typeface.ITALIC), titleText.indexOf(highlightText), titleText.indexOf(highlightText) + highlightText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        getBinding().receiveTitle.setText(titleSpannable);
    }

    private void setupTitleBar() {
        getBinding().receiveTitleBar.setTitleBarTextRes(R.string.emt_receive_title_bar);
        getBinding().receiveTitleBar.setLeftIconBackListener(() -> onLeftIconBack());
        getBinding().receiveTitleBar.setLeftIconVisibility(true);
    }

    @Override
    public boolean onBackPressed() {
        // Back always returns to the home root, whatever state the lookup is in. Returning true
        // marks the press as handled.
        popBackToFlow(NavigationTarget.ROOT_HOME);
        return true;
    }

    /**
     * Calls presenter.onResume before leaving. The directions carry the amount, the recipient id
     * from this screen, the transaction type as a string, the transaction key and the security
     * question.
     */
    public void navigateToDecline(String recipientId, @NonNull PendingTransferResponse response) {
        presenter.onResume();
        navigateWithDirections(NavigationTarget.EMT_DECLINE, EmtDirectionsFactory.INSTANCE.navigateToDeclineMoney(response.getAmount(), recipientId,
                response.getTransactionType().toString(), response.getTransactionKey(), response.getSecurityQuestion()));
    }


    /**
     * Calls presenter.onPause before leaving. The directions carry the amount, reference number,
     * sender registration name, transaction key and security question.
     */
    public void navigateToDeposit(@NonNull PendingTransferResponse response) {
        presenter.onPause();
        navigateWithDirections(NavigationTarget.EMT_DEPOSIT, EmtDirectionsFactory.INSTANCE.navigateToDepositMoney(
                response.getAmount(),
                response.getReferenceNumber(),
                response.getSenderRegistrationName(),
                response.getTransactionKey(),
                response.getSecurityQuestion()));
    }

    @Override
    public void showLookupStarted() {
        getBinding().receiveScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRecipientName(String legalName) {
        hideLoading();
        getBinding().receiveLegalName.setText(legalName);
        getBinding().receiveLegalName.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFormError() {
        getBinding().receiveDivider.setVisibility(View.VISIBLE);
        getBinding().receiveComboUserComponentRoot.setVisibility(View.VISIBLE);
        // Registers the listener each time showFormError is called, replacing the earlier one.
        getBinding().receiveComboUserComponent.setOnComboItemSelectedListener(id -> onProfileSelected(id));
    }

    @Override
    public void setSendEnabled(boolean fullyRegistered, String recipientId) {
        // Navigates to registration in the RECEIVE_MONEY flow, passing on the registration flag
        // and the recipient id.
        navigateWithDirections(NavigationTarget.EMT_REGISTER, EmtDirectionsFactory.INSTANCE.navigateToRegister(EmtRegisterFlow.RECEIVE_MONEY, fullyRegistered, recipientId));
    }

    @Override
    public void showLookupResult(PendingTransferResponse response) {
        // Both listeners capture this response. A later call replaces them, so the buttons always
        // act on the latest lookup result.
        getBinding().continueAction.setOnClickListener(v -> onAcceptClicked(response, v));

        getBinding().declineAction.setOnClickListener(v -> onDeclineClicked(response, v));

        getBinding().continueAction.setVisibility(View.VISIBLE);
        getBinding().declineAction.setVisibility(View.VISIBLE);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeViewModel();
        EmtDirectionsFactory directions = EmtDirectionsFactory.INSTANCE;
        // Both values come from the bill-args view of the arguments. The profile is sent unchanged
        // as the first lookup's profile id.
        this.recipientId = directions.toBillArgs(getArguments()).getKey();
        final String profile = directions.toBillArgs(getArguments()).getOwnershipType();
        setupTitleBar();
        showTitleText();
        // The divider and profile selector stay hidden until the presenter calls showFormError.
        getBinding().receiveDivider.setVisibility(View.GONE);
        getBinding().receiveComboUserComponentRoot.setVisibility(View.GONE);
        presenter.lookupRecipient(recipientId, profile);
    }

    @Override
    public void showErrorCode(@StringRes int code) {
        hideLoading();
        SpannableBuilder str = new SpannableBuilder(getContext());
        str.appendText(getString(code));
        // Italicises the company name inside the error text. The dialog's OK button runs
        // onBackPressed, which pops to the home root.
        SpannableBuilder italic = TextBuilderExtensionsKt.italicizeSubstring(str, getString(R.string.emt_interac_company_name));
        DialogFragment dialogFragment = new InfoDialogFragment.Builder()
                .setType(1)
                .setMessage(italic)
                .setOnPositiveClickListener(this::onBackPressed)
                .setPositiveButtonText(getString(R.string.ok_all_uppercase))
                .build();
        dialogFragment.show(getChildFragmentManager(), dialogFragment.getClass().getCanonicalName());
    }

    @Override
    public void setAmount(String amount) {
        getBinding().receiveAmount.setText(amount);
    }

    @Override
    public void setMessage(String message) {
        getBinding().receiveMessage.setText(message);
        getBinding().receiveMessageTitle.setVisibility(View.VISIBLE);
        getBinding().receiveMessage.setVisibility(View.VISIBLE);
        getBinding().dividerLineSecond.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        getBinding().contentBlockingSpinner.hide();
    }

    @Override
    public void showLoading() {
        getBinding().contentBlockingSpinner.show();
    }
}
