/*
 * Runs the decline form for an incoming transfer. The amount and the optional security question
 * come from the arguments decoded by toAccountArgs, and a slide-to-complete button sends the
 * decline through EmtReceiveRequestPresenter.sendRequest. Through the view methods, hideLoading
 * shows the slider's error state and one second later calls showRequestFailure. showRequestResult
 * shows the success state and one second later passes the response to submitRequest.
 * showRequestDetails opens the decline confirmation screen with the response's amount and sender
 * name. Error codes open an info dialog; in style 2, closing it calls dialResource.
 */
package com.mivaria.nova.transfers.emt.receive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.ui2.BaseFragment;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.SlideToCompleteButton;

import app.ui.binding.EmtDeclineMoneyBinding;
import app.dialog.BaseDialogFragment;
import app.dialog.InfoDialogFragment;
import app.di.pricing.EmtDirectionsFactory;
import app.di.pricing.FormValidator;
import app.transactions2.IncomingTransferResponse;
import app.navigator.destination.NavigationTarget;
import app.ui.util.ContextUtilsKt;

import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

public class EmtDeclineMoneyFragment extends BaseFragment<EmtReceiveRequestPresenter, EmtDeclineMoneyBinding> implements EmtReceiveRequestView {

    /**
     * Runs one second after hideLoading has put the slider into its unsuccessful state.
     */
    private void resetDeclineState() {
        presenter.showRequestFailure();
    }

    /**
     * Set as the close action of style 2 info dialogs in handleDialogFragment.
     */
    private void showNoAccountsError() {
        ContextUtilsKt.dialResource(getContext(), R.string.error_no_accounts_call);
    }

    private void setAmountField() {
        Double amount = StringsKt.toDoubleOrNull(EmtDirectionsFactory.INSTANCE.toAccountArgs(getArguments()).getAmount());
        getBinding().declineAmountSelector.setAmount(amount);
        getBinding().declineAmountSelector.setEnabled(false);
    }

    private void setupSecurityAnswerField() {
        getBinding().declineInputAnswer.setTitle(R.string.emt_security_answer_title);
        // Clears the input each time this runs, so an answer typed earlier is not kept.
        getBinding().declineInputAnswer.clearInput();
        getBinding().declineInputAnswer.setEnabled(true);
    }

    private void setupSecurityQuestion() {
        String securityQuestion = getSecurityQuestion();
        // With no question in the arguments, the question field, the answer field and their card
        // are all hidden. The card's visibility later tells sendRequest whether an answer is
        // expected.
        if (securityQuestion != null) {
            getBinding().declineInputQuestion.setTitle(R.string.emt_security_question_title);
            getBinding().declineInputQuestion.setEnteredText(securityQuestion);
            getBinding().declineInputQuestion.resetDisplayState();
            // The question is only displayed, so its field is disabled; only the answer field
            // stays editable.
            getBinding().declineInputQuestion.setEnabled(false);
            getBinding().declineInputQuestion.setVisibility(View.VISIBLE);
            getBinding().declineInputAnswer.setVisibility(View.VISIBLE);
            getBinding().declineQuestionAnswerCard.setVisibility(View.VISIBLE);

            setupSecurityAnswerField();
        } else {
            getBinding().declineInputQuestion.setVisibility(View.GONE);
            getBinding().declineInputAnswer.setVisibility(View.GONE);
            getBinding().declineQuestionAnswerCard.setVisibility(View.GONE);
        }
    }

    private void setupSlideButton() {
        getBinding().declineSlider.setHint(R.string.emt_decline_progress_hint);
        getBinding().declineSlider.setAccessibilityActionHint(R.string.emt_receive_decline);
        getBinding().declineSlider.setCallbacks(new SlideToCompleteButton.Callbacks() {
            @Override
            public void onStart() {
                // While the user drags, the scroll view is told not to intercept touch events, so
                // a horizontal slide is not taken as a scroll; onCancel and the end of the drag
                // give the events back.
                getBinding().declineScroll.requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onCancel() {
                getBinding().declineScroll.requestDisallowInterceptTouchEvent(false);
            }

            @Override
            public void onSuccess() {
                // If the arguments are gone, the slide ends without any request. Otherwise
                // sendRequest receives, in order, the receive key, the typed answer, the
                // transaction key, the transaction type, and whether the question card is visible.
                if (getArguments() != null) {
                    String email = EmtDirectionsFactory.INSTANCE.toAccountArgs(getArguments()).getReceiveKey();
                    String message = EmtDirectionsFactory.INSTANCE.toAccountArgs(getArguments()).getTransactionType();
                    String fullName = EmtDirectionsFactory.INSTANCE.toAccountArgs(getArguments()).getTransactionKey();
                    presenter.sendRequest(
                            email,
                            getBinding().declineInputAnswer.getEnteredText(),
                            fullName,
                            message,
                            (getBinding().declineQuestionAnswerCard.getVisibility() == View.VISIBLE));
                }
            }
        });
        getBinding().declineSlider.setProgressText(R.string.emt_decline_progress);
    }

    private void setupTitleBar() {
        getBinding().receiveTitleBar.setTitleBarTextRes(R.string.emt_decline_title_bar);
        getBinding().receiveTitleBar.initialize();
    }

    @Nullable
    private String getSecurityQuestion() {
        // Null when the arguments carry no question, which hides all question and answer views in
        // setupSecurityQuestion.
        return EmtDirectionsFactory.INSTANCE.toAccountArgs(getArguments()).getSecurityQues();
    }

    private void openReceipt(final IncomingTransferResponse incomingTransferResponse) {
        presenter.submitRequest(incomingTransferResponse);
    }

    @Override
    public void showLoading() {
        getBinding().declineSlider.resetState(true);
    }

    @Override
    public void showValidationErrors(List<FormValidator.ErrorCode> errorCodes) {
        getBinding().declineInputAnswer.showErrors(errorCodes);
    }

    @Override
    public void showErrorCode(int errorCode) {
        // errorCode is a string resource id. handleDialogFragment runs before show, so the style 2
        // close action is already attached when the dialog appears.
        final DialogFragment infoDialog = new InfoDialogFragment.Builder()
                .setStyle(2)
                .setMessage(getString(errorCode))
                .setActionText(getString(R.string.emt_error_call_scotiabank))
                .setCloseText(getString(R.string.close))
                .build();
        handleDialogFragment(infoDialog);
        infoDialog.show(getChildFragmentManager(), infoDialog.getClass().getCanonicalName());
    }

    @Override
    protected void handleDialogFragment(final DialogFragment dialogFragment) {
        super.handleDialogFragment(dialogFragment);
        // Dialogs of other types or styles get only the base class handling.
        if (dialogFragment instanceof InfoDialogFragment) {
            final BaseDialogFragment infoDialogFragment = ((InfoDialogFragment) dialogFragment);
            // Style 2 dialogs offer to call the bank when closed
            if (infoDialogFragment.getStyle() == 2) {
                infoDialogFragment.setOnCloseAction(this::showNoAccountsError);
            }
        }
    }

    @Override
    public void showRequestResult(final IncomingTransferResponse incomingTransferResponse) {

        getBinding().declineSlider.showCompleteState(R.string.emt_decline_successful);
        // The one-second delay keeps the success state visible before openReceipt passes the
        // response to submitRequest.
        getBinding().declineSlider.postDelayed(() -> openReceipt(incomingTransferResponse), 1000);
    }



    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, EmtDeclineMoneyBinding> getBindingInflater() {
        return EmtDeclineMoneyBinding::inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both cards take the same corner radius from the shared dimension resource.
        getBinding().declineAmountCard.setRadius(getResources().getDimension(R.dimen.global_custom_card_radius));
        getBinding().declineQuestionAnswerCard.setRadius(getResources().getDimension(R.dimen.global_custom_card_radius));

        setAmountField();
        setupSecurityQuestion();
        setupSlideButton();
        setupTitleBar();

        // Called only after the amount, question, slider and title bar are configured.
        presenter.dismissRequest();
    }



    @Override
    public void showErrorMessage(int errorMessageId) {
        // Style 1 with a single OK action. Unlike showErrorCode, this does not go through
        // handleDialogFragment, so no close action is attached.
        final DialogFragment infoDialog = new InfoDialogFragment.Builder()
                .setStyle(1)
                .setMessage(getString(errorMessageId))
                .setActionText(getString(R.string.ok_all_uppercase))
                .build();
        infoDialog.show(getChildFragmentManager(), infoDialog.getClass().getCanonicalName());
    }

    @Override
    protected Class<EmtReceiveRequestPresenter> getPresenterClass() {
        return EmtReceiveRequestPresenter.class;
    }

    @Override
    public void showRequestDetails(final IncomingTransferResponse incomingTransferResponse) {
        // A null response is ignored. Otherwise the confirmation screen gets the amount, the
        // sender registration name, the decline title-bar text and the receive-from title.
        if (incomingTransferResponse != null) {
            navigateWithDirections(NavigationTarget.EMT_DECLINE_CONFIRM,
                    EmtDirectionsFactory.INSTANCE.navigateToDeclineMoneyConfirmation(incomingTransferResponse.getAmount(), incomingTransferResponse.getSenderRegistrationName(),
                            getString(R.string.emt_decline_title_bar), getString(R.string.emt_deposit_confirmation_receive_from_title)));
        }
    }

    @Override
    public void hideLoading() {
        // Shows the unsuccessful slider state, then after one second resetDeclineState asks the
        // presenter for showRequestFailure.
        getBinding().declineSlider.showErrorState(R.string.emt_decline_unsuccessful);
        getBinding().declineSlider.postDelayed(this::resetDeclineState, 1000);
    }
}
