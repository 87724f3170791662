/*
 * Runs a withdrawal screen. It reads the source account and amount from the fragment arguments and
 * shows them in a header card. The user picks a destination account and an amount, and a
 * slide-to-complete gesture submits the request to the presenter. The presenter is asked for
 * accounts at the end of view setup, and it answers through the WithdrawalView methods here:
 * accounts, loading, errors, retry state and the confirmation receipt. A shared formStep field
 * records whether the account selector is expanded, and both back handling and layout restoration
 * depend on it.
 */
package com.mivaria.nova.transfers.accountdetailstransfer.makeawithdrawal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.dialog.BaseDialogFragment;
import app.dialog.InfoDialogFragment;
import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog2;

import app.di.factory.ErrorDialogHostFragment;
import app.di.factory.TransferAnalytics;

import app.bundle.BundleMapper;
import app.fonts.AppFonts;
import app.text.SpannableBuilder;
import app.ui.binding.MakeAWithdrawalBinding;
import app.ui.util.ContextUtilsKt;
import kotlin.jvm.functions.Function3;
import app.di4.BackPressHandler;
import withdrawal.nav.WithdrawalView;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.SlideToCompleteButton;
import com.mivaria.nova.BankingApplication;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferRequest;

import java.util.List;

/**
 * Inputs and the slider start disabled in onViewCreated. They become usable only after the
 * presenter calls hideRetryState. After a failed submit, resetSubmitSlider re-enables the inputs.
 */
public class MakeAWithdrawalFragment extends ErrorDialogHostFragment<MakeWithdrawalPresenter, MakeAWithdrawalBinding> implements WithdrawalView, BackPressHandler {

    private TransferAnalytics transferAnalytics;
    private LoadingDialog2 loadingDialog;
    /**
     * Starts as FULL_FORM, so showFullForm does nothing until onAccountExpanded or
     * switchToAmountSelection changes this value.
     */
    private FormStep formStep = FormStep.FULL_FORM;

    private void enableInputs() {
        getBinding().makeAWithdrawalToAccountSelector.setEnabled(true);
        getBinding().makeAWithdrawalAmountSelector.setEnabled(true);
    }

    /**
     * Gives the expanded selector the scroll view's measured height minus three card elevations
     * and the top and bottom card padding. For example, a 1200px scroll, 4px elevation and
     * paddings of 16 and 24 give 1200 - 12 - 16 - 24 = 1148. The result depends on the scroll view
     * having been measured.
     */
    private int computeCardHeight() {
        return getBinding().makeAWithdrawalScroll.getMeasuredHeight()
                - getContext().getResources().getDimensionPixelOffset(R.dimen.cloned_card_elevation) * 3
                - getContext().getResources().getDimensionPixelOffset(R.dimen.transfer_top_card_padding_top)
                - getContext().getResources().getDimensionPixelOffset(R.dimen.transfer_top_card_padding_bottom);
    }

    /**
     * Each argument getter parses the arguments bundle again. parseDouble throws
     * NumberFormatException for text that is not a number and NullPointerException for a null
     * amount.
     */
    private double getAmountArg() {
        return Double.parseDouble(BundleMapper.INSTANCE.parseSessionRequest(getArguments()).getChildAccountAmount());
    }

    private String getFromAccountId() {
        return BundleMapper.INSTANCE.parseSessionRequest(getArguments()).getChildAccountKey();
    }

    private String getAccountNickname(){
        return BundleMapper.INSTANCE.parseSessionRequest(getArguments()).getChildAccountName();
    }

    /**
     * Returns the balance currency of the selected destination account, or null while nothing is
     * selected.
     */
    @Nullable
    private String getSelectedAccountId() {
        if (getBinding().makeAWithdrawalToAccountSelector.getSelectedAccount() != null) {
            return (getBinding().makeAWithdrawalToAccountSelector.getSelectedAccount().getBalance().getCurrency());
        }
        return null;
    }

    private String getCustomerId() {
        return BundleMapper.INSTANCE.parseSessionRequest(getArguments()).getAccountId();
    }

    private String getAccountType() {
        return BundleMapper.INSTANCE.parseSessionRequest(getArguments()).getAccountName();
    }

    private String getAccountMask() {
        return BundleMapper.INSTANCE.parseSessionRequest(getArguments()).getShortAccountNumber();
    }

    /**
     * Builds the header title from the formatted investment type and account type in the app
     * typeface, followed by a space and the mask in parentheses. The spoken description is built
     * separately, without parentheses, and filled into a TalkBack template together with the mask.
     */
    private void bindAccountDetails() {
        getBinding().makeAWithdrawalToAccountSelector.setAccountTitle(getResources().getString(R.string.transfer_setup_to));

        SpannableBuilder accountName = new SpannableBuilder(getContext());
        accountName.appendTextWithSpan(getString(R.string.account_name_format,
                getString(R.string.account_type_investment),getAccountType()), accountName.createTypefaceSpan(AppFonts.Companion.getTypeface(getContext())))
                .appendText(getString(R.string.unicode_space))
                .appendText("(").appendText(getAccountMask()).appendText(")");

        getBinding().chosenIpAccountTitle.setText(accountName);
        getBinding().chosenIpAccountInvestmentType.setText(getAccountNickname());

        // onViewCreated calls this before it requests accounts, so the presenter already holds the
        // argument amount when the first response arrives.
        presenter.onAmountChanged(getAmountArg());

        SpannableBuilder talkbackAccountName = new SpannableBuilder(getContext());
        talkbackAccountName.appendText(getString(R.string.account_type_investment)).appendText(getAccountType());

        getBinding().chosenIpAccountTitle.setContentDescription(getContext().getString(R.string.talkback_transfer_account_name_template,
                talkbackAccountName, getAccountMask()));
    }

    private void setupSlider() {
        // onStart stops the scroll view from intercepting touches so the drag is not taken over by
        // scrolling, and onCancel gives them back. onSuccess locks the inputs first, so the values
        // submitWithdrawal reads cannot change while the submit is running.
        getBinding().makeAWithdrawalSlider.setCallbacks(new SlideToCompleteButton.Callbacks() {
            @Override
            public void onCancel() {
                getBinding().makeAWithdrawalScroll.requestDisallowInterceptTouchEvent(false);
            }

            @Override
            public void onStart() {
                getBinding().makeAWithdrawalScroll.requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onSuccess() {
                disableInputs();
                submitWithdrawal();
            }
        });
        getBinding().makeAWithdrawalSlider.setHint(R.string.transfer_setup_submit_action);
        getBinding().makeAWithdrawalSlider.setProgressText(R.string.transfer_setup_transferring);
        getBinding().makeAWithdrawalSlider.setAccessibilityActionHint(R.string.talkback_transfer_setup_slider_action);
        // Stays disabled until hideRetryState enables it.
        getBinding().makeAWithdrawalSlider.setEnabled(false);
    }

    private void exitAfterError() {
        // Records the close action as the error CTA before leaving the screen.
        transferAnalytics.trackStartErrorCta(getString(R.string.close));
        getNavController().navigateUp();
    }

    private void exitAfterDismiss() {
        getNavController().navigateUp();
    }

    private void exitAfterCancel() {
        getNavController().navigateUp();
    }

    private void retryLoadAccounts() {
        // Sends the same account request as onViewCreated, using the customer and source account
        // from the arguments.
        presenter.submitWithdrawal(getCustomerId(), getFromAccountId());
    }

    private void exitAfterRetry() {
        getNavController().navigateUp();
    }

    private void reloadAccounts() {
        presenter.submitWithdrawal(getCustomerId(), getFromAccountId());
    }

    /**
     * Records the call CTA, leaves the screen, then dials the number held in a string resource
     * using the fragment's context.
     */
    private void callSupport() {
        transferAnalytics.trackStartErrorCta(getString(R.string.transfer_error_account_selector_call));
        getNavController().navigateUp();
        ContextUtilsKt.dialResource(getContext(), R.string.transfer_error_account_selector_call_number);
    }

    private void returnHome() {
        getNavController().navigateUp();
    }

    /**
     * Runs 500 ms after the receipt is shown and reports it to the presenter as a cancel.
     */
    private void onReceiptDismissed() {
        presenter.onCancelClicked();
    }

    private void switchToAmountSelection() {
        formStep = FormStep.AMOUNT_SELECTION;
    }

    /**
     * Runs one second after a failed submit, through resetSubmitSlider.
     */
    private void onSubmitDelayed() {
        presenter.onRetryClicked();
    }

    /**
     * Undoes onAccountExpanded: it gives the selector back wrap_content height, shows the hidden
     * sections again and restores the back icon. The guard makes repeated calls harmless.
     */
    private void showFullForm() {
        if (formStep != FormStep.FULL_FORM) {
            resetLayoutHeight(getBinding().makeAWithdrawalToAccountSelector);
            getBinding().makeAWithdrawalToAccountSelector.setVisibility(View.VISIBLE);
            resetLayoutHeight(getBinding().chosenIpAccountMainContainer);
            getBinding().chosenIpAccountMainContainer.setVisibility(View.VISIBLE);
            getBinding().makeAWithdrawalAmountSelectorRoot.setVisibility(View.VISIBLE);
            getBinding().makeAWithdrawalSlider.setVisibility(View.VISIBLE);
            formStep = FormStep.FULL_FORM;
            getBinding().makeAWithdrawalTitleBar.setLeftIconVisibility(true);
        }
    }

    private void notifyRefresh() {
        presenter.onAccountPickerOpened();
    }

    /**
     * Passes the selected account's destination notice text to the presenter only when the
     * account, its notices and the destination notice are all non-null. It restores the full form
     * in every case.
     */
    private void onAccountCollapsed() {
        final TransferSummary selectedAccount = getBinding().makeAWithdrawalToAccountSelector.getSelectedAccount();

        if (selectedAccount != null && selectedAccount.getNotices() != null && selectedAccount.getNotices().getAsTo() != null) {
            presenter.onQueryChanged(selectedAccount.getNotices().getAsTo().getShortText());
        }

        showFullForm();
    }

    /**
     * Both selectors are reset on every selection, and the selected account passed in is not used
     * here.
     */
    private void onAccountSelected(TransferSummary account) {
        getBinding().makeAWithdrawalToAccountSelector.reset();
        getBinding().makeAWithdrawalAmountSelector.reset();
    }

    private void onRetryClicked(View v) {
        presenter.submitWithdrawal(getCustomerId(), getFromAccountId());
    }

    /**
     * Inputs come back at once, but the presenter's retry hook runs 1000 ms later on the slider's
     * message queue. A fragment torn down in that second still has the callback pending.
     */
    private void resetSubmitSlider() {
        getBinding().makeAWithdrawalSlider.postDelayed(this::onSubmitDelayed, 1000L);
        enableInputs();
    }

    private void resetLayoutHeight(View view) {
        // Changing the height field alone does not trigger a relayout; setLayoutParams does.
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
    }

    private void setLayoutHeightToCard(View view) {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = computeCardHeight();
        view.setLayoutParams(layoutParams);
    }

    /**
     * Expanding the selector fills the card area and hides the header, amount section and slider.
     * It sets TO_SELECTION so the back button collapses the selector, and hides the back icon
     * while the list is open.
     */
    private void onAccountExpanded() {
        setLayoutHeightToCard(getBinding().makeAWithdrawalToAccountSelector);
        getBinding().chosenIpAccountMainContainer.setVisibility(View.GONE);
        getBinding().makeAWithdrawalAmountSelectorRoot.setVisibility(View.GONE);
        getBinding().makeAWithdrawalSlider.setVisibility(View.GONE);
        formStep = FormStep.TO_SELECTION;
        getBinding().makeAWithdrawalTitleBar.setLeftIconVisibility(false);
    }

    /**
     * Sends the selected account (null if none), the customer and source ids from the arguments,
     * the entered amount and the selected account's currency.
     */
    private void submitWithdrawal() {
        presenter.submitTransferDetails(
                getBinding().makeAWithdrawalToAccountSelector.getSelectedAccount(),
                getCustomerId(),
                getFromAccountId(),
                getBinding().makeAWithdrawalAmountSelector.getAmount(),
                getSelectedAccountId());
    }

    private void finishAfterDone() {
        // Calls openOnlineBanking before leaving the screen.
        openOnlineBanking();
        getNavController().navigateUp();
    }

    @Override
    public void showSliderLoading() {
        // Calls resetState with true. The presenter uses this method to show the slider's loading
        // state.
        getBinding().makeAWithdrawalSlider.resetState(true);
    }

    private void disableInputs() {
        getBinding().makeAWithdrawalToAccountSelector.setEnabled(false);
        getBinding().makeAWithdrawalAmountSelector.setEnabled(false);
    }

    /**
     * Back is consumed only while the selector is expanded, and there it collapses the list.
     * FULL_FORM and AMOUNT_SELECTION return false, leaving back handling to the host.
     */
    @Override
    public boolean onBackPressed() {
        switch (formStep) {
            case TO_SELECTION:
                getBinding().makeAWithdrawalToAccountSelector.collapse();
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void showAccounts(List<TransferSummary> accounts, @Nullable List<String> notices) {
        getBinding().makeAWithdrawalToAccountSelector.setAccounts(accounts, null, notices);
        getBinding().makeAWithdrawalToAccountSelector.setOnCollapseListener(this::onAccountCollapsed);
        getBinding().makeAWithdrawalToAccountSelector.setOnExpandListener(this::onAccountExpanded);
        getBinding().makeAWithdrawalToAccountSelector.setOnErrorListener(this::showEmptyAccountSelectorError);
        getBinding().makeAWithdrawalToAccountSelector.setOnAccountSelectedListener(this::onAccountSelected);
    }

    @Override
    public void clearAccountsLoading() {
        getBinding().makeAWithdrawalToAccountSelector.reset();
    }

    /**
     * Puts the slider in its complete state and announces it. It hides the back icon and shows the
     * receipt without the make-another button or the tip. Return home only navigates up.
     */
    @Override
    public void showTransferComplete(TransferRequest transferRequest) {
        getBinding().makeAWithdrawalSlider.showCompleteState(R.string.transfer_setup_complete);
        getBinding().makeAWithdrawalSlider.announceForAccessibility(getString(R.string.transfer_setup_complete));
        getBinding().makeAWithdrawalTitleBar.setLeftIconVisibility(false);

        getBinding().makeAWithdrawalConfirmation.showConfirmation(transferRequest, null, "withdraw");
        getBinding().makeAWithdrawalConfirmation.hideMakeAnotherButton();
        getBinding().makeAWithdrawalConfirmation.hideTransferIpTip();
        getBinding().makeAWithdrawalConfirmation.setReturnHomeCallback(this::returnHome);
        getBinding().makeAWithdrawalConfirmation.postDelayed(this::onReceiptDismissed, 500L);
    }

    /**
     * The slider's error state comes first, which also schedules the delayed retry hook. The info
     * dialog is then shown with the class's canonical name as its tag.
     */
    @Override
    public void showGenericErrorDialog() {
        showSubmitFailure();
        final DialogFragment df = new InfoDialogFragment.Builder()
                .setMessage(getString(R.string.error_generic_message))
                .setPositiveButton(getString(R.string.ok_all_uppercase))
                .build();
        df.show(getChildFragmentManager(), df.getClass().getCanonicalName());
    }

    /**
     * A provided message wins, and errorRes is resolved only when errorMessage is null. The same
     * text is shown, set as the content description and announced after focus moves to the amount
     * field.
     */
    @Override
    public void showAmountError(int errorRes, String errorMessage) {
        if (errorMessage == null) {
            errorMessage = getString(errorRes);
        }
        getBinding().makeAWithdrawalAmountSelector.showError(errorMessage);
        getBinding().makeAWithdrawalAmountSelector.setContentDescription(errorMessage);
        getBinding().makeAWithdrawalAmountSelector.requestFocus();
        getBinding().makeAWithdrawalAmountSelector.announceForAccessibility(errorMessage);
        showSubmitFailure();
    }

    /**
     * Clearing focus before requesting it moves focus back even if the field already had it, so
     * accessibility services notice the change.
     */
    @Override
    public void showAmountFieldError(int errorRes) {
        getBinding().makeAWithdrawalAmountSelector.announceForAccessibility(getString(R.string.talkback_error));
        getBinding().makeAWithdrawalAmountSelector.clearFocus();
        getBinding().makeAWithdrawalAmountSelector.setFocusableInTouchMode(true);
        getBinding().makeAWithdrawalAmountSelector.requestFocus();
        getBinding().makeAWithdrawalAmountSelector.showError(getString(errorRes));
    }

    /**
     * Runs super first, then sets actions by dialog id. Ids not listed here keep whatever the base
     * class set. Ids 5, 8 and 9 share the same pair of actions, and ids 10 and 11 share the same
     * primary action.
     */
    @Override
    protected void handleDialogFragment(DialogFragment dialogFragment) {
        super.handleDialogFragment(dialogFragment);
        if (dialogFragment instanceof InfoDialogFragment) {
            final BaseDialogFragment dialog = (InfoDialogFragment) dialogFragment;
            switch (dialog.getDialogId()) {
                case 1:
                    dialog.setSecondaryAction(this::exitAfterRetry);
                    dialog.setPrimaryAction(this::reloadAccounts);
                    break;
                case 3:
                    dialog.setPrimaryAction(this::callSupport);
                    dialog.setSecondaryAction(this::exitAfterError);
                    break;
                case 5:
                case 8:
                case 9:
                    dialog.setPrimaryAction(this::finishAfterDone);
                    dialog.setSecondaryAction(this::exitAfterDismiss);
                    break;
                case 10:
                case 11:
                    dialog.setPrimaryAction(this::onBackPressed);
                    break;
                case 6:
                    dialog.setPrimaryAction(this::exitAfterCancel);
                    break;
            }
        } else if (dialogFragment instanceof ConfirmDialog) {
            final BaseDialogFragment dialog = (ConfirmDialog) dialogFragment;
            switch (dialog.getDialogId()) {
                case 4:
                    dialog.setPrimaryAction(this::retryLoadAccounts);
            }
        }
    }

    /**
     * The selector's showMessage takes a SpannableBuilder, so the plain summary is wrapped in one.
     */
    @Override
    public void showSummary(@NonNull String summary) {
        final SpannableBuilder builder = new SpannableBuilder(getContext());
        builder.appendText(summary);
        getBinding().makeAWithdrawalToAccountSelector.showMessage(builder);
    }

    /**
     * Same focus and announcement sequence as showAmountFieldError, applied to the account
     * selector.
     */
    @Override
    public void showAccountError(int errorMessage) {
        getBinding().makeAWithdrawalToAccountSelector.announceForAccessibility(getString(R.string.talkback_error));
        getBinding().makeAWithdrawalToAccountSelector.clearFocus();
        getBinding().makeAWithdrawalToAccountSelector.setFocusableInTouchMode(true);
        getBinding().makeAWithdrawalToAccountSelector.requestFocus();
        getBinding().makeAWithdrawalToAccountSelector.showErrorMessage(getString(errorMessage));
    }


    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, MakeAWithdrawalBinding> getBindingInflater() {
        return MakeAWithdrawalBinding::inflate;
    }

    @Override
    public void clearReceipt() {
        // Shows the receipt's summary again; the presenter calls this to clear the receipt.
        getBinding().makeAWithdrawalConfirmation.revealSummary();
    }

    @Override
    public void showProgressSpinner() {
        getBinding().contentBlockingSpinner.show();
    }

    @Override
    public void hideProgressSpinner() {
        getBinding().contentBlockingSpinner.hide();
    }

    /**
     * Replaces the form with the offline component. Its retry button repeats the first account
     * request.
     */
    @Override
    public void showRetryState() {
        getBinding().makeAWithdrawalOfflineComponent.setVisibility(View.VISIBLE);
        getBinding().makeAWithdrawalContentRoot.setVisibility(View.GONE);
        getBinding().makeAWithdrawalOfflineComponent.setRetryClickListener(this::onRetryClicked);
    }

    /**
     * The only place the slider is enabled. It also unlocks the inputs, so this is the first point
     * at which the user can fill in the form.
     */
    @Override
    public void hideRetryState() {
        getBinding().makeAWithdrawalOfflineComponent.setVisibility(View.GONE);
        getBinding().makeAWithdrawalContentRoot.setVisibility(View.VISIBLE);
        getBinding().makeAWithdrawalSlider.setEnabled(true);
        enableInputs();
    }

    @Override
    public void showFooterText(String text) {
        getBinding().chosenIpAccountBalanceText.setText(text);
    }

    /**
     * Takes the analytics dispatcher from the application's main component and builds the loading
     * dialog from the current context. Exit handlers and showLoading/dismissLoading use these
     * fields, so they must be set before any presenter callback. The binding root is returned.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        transferAnalytics = BankingApplication.from(getContext()).getMainComponent().getDispatcher();
        loadingDialog = new LoadingDialog2(getContext());
        return getBinding().getRoot();
    }

    /**
     * Order matters here: the offline view is hidden, the title bar, header, slider and amount
     * field are set up, the inputs are locked, and only then is the presenter asked for accounts.
     * That way every view exists before its callbacks arrive.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().makeAWithdrawalOfflineComponent.setVisibility(View.GONE);
        getBinding().makeAWithdrawalTitleBar.setTitleBarTextRes(R.string.make_a_withdrawal_title);
        getBinding().makeAWithdrawalTitleBar.initialize();
        bindAccountDetails();
        setupSlider();
        getBinding().makeAWithdrawalAmountSelector.configure(getString(R.string.transfer_amount_placeholder), true, true);
        // Asking for amount input sets AMOUNT_SELECTION, which leaves back handling to the host.
        getBinding().makeAWithdrawalAmountSelector.setOnInputRequestedListener(this::switchToAmountSelection);
        disableInputs();
        presenter.submitWithdrawal(getCustomerId(), getFromAccountId());
    }

    @Override
    protected Class<MakeWithdrawalPresenter> getPresenterClass() {
        return MakeWithdrawalPresenter.class;
    }

    /**
     * The error state is shown on the slider, then resetSubmitSlider unlocks the inputs and
     * schedules the retry hook.
     */
    @Override
    public void showSubmitFailure() {
        getBinding().makeAWithdrawalSlider.showErrorState(R.string.transfer_error_submit_unsuccessful);
        resetSubmitSlider();
    }

    @Override
    public void dismissLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    /**
     * Scrolls to the top, moves the switcher to its next child, and tells the presenter only after
     * the switch has been posted through the message queue.
     */
    @Override
    public void advanceToNext() {
        getBinding().makeAWithdrawalScroll.scrollTo(0, 0);
        getBinding().makeAWithdrawalContentSwitcher.showNext();
        getBinding().makeAWithdrawalContentSwitcher.post(this::notifyRefresh);
    }

    @Override
    public void showRetryErrorDialog() {

    }

    /**
     * FULL_FORM is the default, TO_SELECTION is set while the account list is expanded, and
     * AMOUNT_SELECTION is set when amount input is requested. Only TO_SELECTION changes what back
     * does.
     */
    private enum FormStep {
        FULL_FORM, TO_SELECTION, AMOUNT_SELECTION
    }
}
