/*
 * Lets the user pick an account and complete a slider to cancel a pending transfer. onViewCreated
 * builds the loading overlay and wires the title bar, slider and account selector. It then parses
 * the outgoing amount from the register args. Only when that parses as a number are the ids read
 * and passed to presenter.setPendingDetails, but accounts are loaded either way. Completing the
 * slider sends the selected account key and transferId to presenter.submitCancellation. The
 * presenter then drives this screen back through CancelPendingView: spinner while accounts load,
 * overlay during cancellation, navigation on success, and dialogs plus a slider error state on
 * failure.
 */
package com.mivaria.nova.transfers.emt.manage.pending;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.transactions2.Account;
import app.ui2.BaseFragment;
import app.ui.binding.CancelPendingBinding;
import app.dialog.BaseDialogFragment;
import app.dialog.InfoDialogFragment;
import app.dialog.LoadingDialog2;
import app.di.pricing.EmtDirectionsFactory;
import kotlin.jvm.functions.Function3;
import app.navigator.destination.NavigationTarget;
import app.ui.util.ContextUtilsKt;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.SlideToCompleteButton;

import modalerror.ErrorEntry;

import java.util.List;

import kotlin.text.StringsKt;

import kotlin.Unit;

public class CancelPendingFragment extends BaseFragment<EmtPendingPresenter, CancelPendingBinding>
        implements CancelPendingView {

    /**
     * Assigned only when the outgoing amount parses. Otherwise it stays null and is passed as null
     * to both loadAccounts and submitCancellation.
     */
    private String transferId;
    /**
     * Created in onViewCreated. showProgress and hideProgress dereference it, so they must not run
     * before the view exists.
     */
    private LoadingDialog2 loadingOverlay;

    /**
     * Turns the slider and account selector back on after a failed cancellation; showDepositError
     * calls it.
     */
    private void enableControls() {
        getBinding().cancelPendingSlider.setEnabled(true);
        getBinding().cancelPendingFromAccountSelector.setEnabled(true);
    }

    /**
     * Runs one second after showDepositError posts it. It goes through the presenter, which calls
     * resetSlider back on this view.
     */
    private void resetSliderDelayed() {
        presenter.onSliderReset();
    }

    /**
     * Registered in setAccounts as the selector's error listener. It returns Unit because the
     * listener is a Kotlin function type.
     */
    private Unit onAccountSelectorError() {
        showEmptyAccountsDialog();
        return Unit.INSTANCE;
    }

    /**
     * GONE rather than INVISIBLE, so while the selector is expanded the slider also gives up its
     * layout space.
     */
    private Unit hideSlider() {
        getBinding().cancelPendingSlider.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }

    private Unit showSlider() {
        getBinding().cancelPendingSlider.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }

    /**
     * The positive-button action of the empty-accounts dialog. It hands
     * R.string.error_no_accounts_call to dialResource with the current context.
     */
    private void showNoAccountsToast() {
        ContextUtilsKt.dialResource(getContext(), R.string.error_no_accounts_call);
    }

    private void setupAccountSelector() {
        getBinding().cancelPendingFromAccountSelector.setAccountTitle(getString(R.string.cancel_pending_fragment_title));
        getBinding().cancelPendingFromAccountSelector.setOnExpandListener(this::hideSlider);
        getBinding().cancelPendingFromAccountSelector.setOnCollapseListener(this::showSlider);
    }

    private void setupSlider() {
        getBinding().cancelPendingSlider.setCallbacks(new SlideToCompleteButton.Callbacks() {
            // Starting and cancelling the slide need no action; only a completed slide triggers
            // work.
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                // With no selected account the key is null. The presenter's isAccountSelected
                // rejects a null key, shows the selector error and puts the slider into its error
                // state without sending any request.
                presenter.submitCancellation(
                        getBinding().cancelPendingFromAccountSelector.getSelectedAccount() != null
                                ? getBinding().cancelPendingFromAccountSelector.getSelectedAccount().getKey()
                                : null,
                        transferId
                );
            }

            @Override
            public void onCancel() {
            }
        });

        getBinding().cancelPendingSlider.setHint(R.string.deposit_money_progress_hint);
        getBinding().cancelPendingSlider.setProgressText(R.string.deposit_money_progress);
        getBinding().cancelPendingSlider.setAccessibilityActionHint(R.string.talkback_rdc_setup_slider_action);
    }

    private void setupTitleBar() {
        getBinding().titleBar.setTitleBarTextRes(R.string.pending_transfer_cancel_title_bar);
        getBinding().titleBar.initialize();
    }


    @Override
    public void resetSlider() {
        getBinding().cancelPendingSlider.resetState(true);

    }

    /**
     * The six strings are forwarded in the order received to build the confirmation screen's
     * arguments. The presenter fills these slots positionally, so their meaning is fixed by that
     * order.
     */
    @Override
    public void showConfirmation(String amount, String toAccountNumber, String toName, String fromName, String paymentAmount, String paymentDate) {
        navigateWithDirections(NavigationTarget.EMT_CANCEL_PENDING_CONFIRMATION,
                EmtDirectionsFactory.INSTANCE.navigateToCancelPendingConfirmation(amount, toAccountNumber, toName, fromName, paymentAmount, paymentDate));
    }

    /**
     * Attaches the dial action to info dialogs whose request code is 1, the code that
     * showEmptyAccountsDialog sets. That method calls this directly before showing the dialog.
     * Other dialogs keep only the base class handling from the super call.
     */
    @Override
    protected void handleDialogFragment(DialogFragment dialogFragment) {
        super.handleDialogFragment(dialogFragment);
        if (dialogFragment instanceof InfoDialogFragment) {
            BaseDialogFragment infoDialogFragment = (InfoDialogFragment) dialogFragment;
            if (infoDialogFragment.getRequestCode() == 1) {
                infoDialogFragment.setOnPositiveClickListener(this::showNoAccountsToast);
            }
        }
    }

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, CancelPendingBinding> getBindingInflater() {
        return CancelPendingBinding::inflate;
    }

    @Override
    public void hideSpinner() {
        getBinding().contentBlockingSpinner.hide();
    }

    @Override
    public void showSpinner() {
        getBinding().contentBlockingSpinner.show();
        // bringToFront makes the spinner draw above its sibling views so it covers the content
        // while accounts load.
        getBinding().contentBlockingSpinner.bringToFront();
    }

    @Override
    public void showErrorDialog(int messageResource, ErrorEntry dictionaryErrorEntry) {
        // Builds the dialog without a request code, so handleDialogFragment adds no dial action.
        // The dictionary entry may be null for generic errors.
        DialogFragment fragment = new InfoDialogFragment.Builder()
                .setMessage(getString(messageResource))
                .setPositiveButtonText(getString(R.string.ok_all_uppercase))
                .setErrorEntry(dictionaryErrorEntry)
                .build();

        fragment.show(getChildFragmentManager(), fragment.getClass().getCanonicalName());
    }

    @Override
    public void setAccounts(List<Account> accounts, String defaultAccount) {
        // Each call registers the error listener again after the accounts are set.
        getBinding().cancelPendingFromAccountSelector.setAccounts(accounts, defaultAccount);
        getBinding().cancelPendingFromAccountSelector.setOnErrorListener(this::onAccountSelectorError);
    }

    @Override
    public void announceMessage(int res) {
        // The same text is announced for accessibility and shown as the selector's error message.
        getBinding().cancelPendingFromAccountSelector.announceForAccessibility(getString(res));
        getBinding().cancelPendingFromAccountSelector.showErrorMessage(getString(res));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingOverlay = new LoadingDialog2(getContext());
        setupTitleBar();
        setupSlider();
        setupAccountSelector();
        Double amount = StringsKt.toDoubleOrNull(EmtDirectionsFactory.INSTANCE.toRegisterArgs(getArguments()).getOutgoingAmount());

        if(amount != null){
            String profileId = EmtDirectionsFactory.INSTANCE.toRegisterArgs(getArguments()).getTransactionType();
            String accountId = EmtDirectionsFactory.INSTANCE.toRegisterArgs(getArguments()).getTransactionKey();
            // transferId is read from the ownership-type field of the register args.
            transferId = EmtDirectionsFactory.INSTANCE.toRegisterArgs(getArguments()).getOwnershipType();

            presenter.setPendingDetails(amount, accountId, profileId);

        }
        // Runs whether or not the amount parsed, so the spinner and account fetch always start.
        presenter.loadAccounts(transferId);

    }

    @Override
    protected Class<EmtPendingPresenter> getPresenterClass() {
        return EmtPendingPresenter.class;
    }

    public void showEmptyAccountsDialog() {
        // Request code 1 is what lets handleDialogFragment attach the dial action to the positive
        // button.
        DialogFragment fragment = new InfoDialogFragment.Builder()
                .setRequestCode(1)
                .setMessage(getString(R.string.emt_error_account_selector_empty))
                .setPositiveButtonText(getString(R.string.emt_error_call_scotiabank))
                .setNegativeButtonText(getString(R.string.close))
                .build();
        handleDialogFragment(fragment);
        fragment.show(getChildFragmentManager(), fragment.getClass().getCanonicalName());
    }

    @Override
    public void setAmount(String value) {
        getBinding().cancelPendingAmount.setText(value);
    }

    @Override
    public void hideProgress() {
        loadingOverlay.hide();
    }

    @Override
    public void showProgress() {
        loadingOverlay.show();
    }

    /**
     * Handles a failure in this order: a tracking call through stopLoading, the slider error text,
     * a spoken error, and a slider reset posted 1000 ms later. That delay keeps the error state
     * visible for about a second. The controls are re-enabled at once.
     */
    @Override
    public void showDepositError() {
        presenter.stopLoading();
        getBinding().cancelPendingSlider.showErrorState(R.string.pending_transactions_deposit_unsuccessful);
        getBinding().cancelPendingSlider.announceForAccessibility(getString(R.string.talkback_error));
        getBinding().cancelPendingSlider.postDelayed(CancelPendingFragment.this::resetSliderDelayed, 1000);
        enableControls();
    }
}
