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
import app.dialog.LoadingDialog;

import app.di.factory.ErrorDialogHostFragment;
import app.di.factory.TransferAnalytics;

import app.bundle.BundleMapper;
import app.fonts.AppFonts;
import app.text.SpannableBuilder;
import app.ui.binding.MakeAWithdrawalBinding;
import app.ui.util.ContextUtilsKt;
import function.BindingInflater;
import app.di4.BackPressHandler;
import withdrawal.nav.WithdrawalView;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.SlideToCompleteButton;
import com.mivaria.nova.BankingApplication;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferRequest;

import java.util.List;

public class MakeAWithdrawalFragment extends ErrorDialogHostFragment<MakeWithdrawalPresenter, MakeAWithdrawalBinding> implements WithdrawalView, BackPressHandler {

    private TransferAnalytics transferAnalytics;
    private LoadingDialog loadingDialog;
    private FormStep formStep = FormStep.FULL_FORM;

    private void enableInputs() {
        getBinding().toAccountSelector.setEnabled(true);
        getBinding().amountSelector.setEnabled(true);
    }

    /**
     * Height that lets the expanded account selector fill the scroll view minus three card
     * elevations and the top and bottom card padding. With a 1200px scroll view, 4px elevation and
     * 16px paddings, the result is 1200 - 12 - 16 - 16 = 1156. Call it only after the scroll view
     * has been measured, because getMeasuredHeight is 0 before that.
     */
    private int computeCardHeight() {
        return getBinding().scrollView.getMeasuredHeight()
                - getContext().getResources().getDimensionPixelOffset(R.dimen.cloned_card_elevation) * 3
                - getContext().getResources().getDimensionPixelOffset(R.dimen.transfer_top_card_padding_top)
                - getContext().getResources().getDimensionPixelOffset(R.dimen.transfer_top_card_padding_bottom);
    }

    /**
     * Throws if the amount in the arguments is null or not numeric. Every argument getter parses
     * the bundle again on each call.
     */
    private double getAmountArg() {
        return Double.parseDouble(BundleMapper.INSTANCE.parseSessionRequest(getArguments()).getAmount());
    }

    private String getFromAccountId() {
        return BundleMapper.INSTANCE.parseSessionRequest(getArguments()).getFromAccountId();
    }

    private String getAccountNickname(){
        return BundleMapper.INSTANCE.parseSessionRequest(getArguments()).getAccountNickname();
    }

    /**
     * Null while no destination account is selected.
     */
    @Nullable
    private String getSelectedAccountId() {
        if (getBinding().toAccountSelector.getSelectedAccount() != null) {
            return (getBinding().toAccountSelector.getSelectedAccount().getBalance().getAccountId());
        }
        return null;
    }

    private String getCustomerId() {
        return BundleMapper.INSTANCE.parseSessionRequest(getArguments()).getCustomerId();
    }

    private String getAccountType() {
        return BundleMapper.INSTANCE.parseSessionRequest(getArguments()).getAccountType();
    }

    private String getAccountMask() {
        return BundleMapper.INSTANCE.parseSessionRequest(getArguments()).getAccountMask();
    }

    private void bindAccountDetails() {
        getBinding().toAccountSelector.setAccountTitle(getResources().getString(R.string.transfer_setup_to));

        SpannableBuilder accountName = new SpannableBuilder(getContext());
        accountName.appendTextWithSpan(getString(R.string.account_name_format,
                getString(R.string.account_type_investment),getAccountType()), accountName.createTypefaceSpan(AppFonts.Companion.getTypeface(getContext())))
                .appendText(getString(R.string.unicode_space))
                .appendText("(").appendText(getAccountMask()).appendText(")");

        getBinding().accountName.setText(accountName);
        getBinding().investmentType.setText(getAccountNickname());

        presenter.onAmountChanged(getAmountArg());

        SpannableBuilder talkbackAccountName = new SpannableBuilder(getContext());
        talkbackAccountName.appendText(getString(R.string.account_type_investment)).appendText(getAccountType());

        getBinding().accountName.setContentDescription(getContext().getString(R.string.talkback_transfer_account_name_template,
                talkbackAccountName, getAccountMask()));
    }

    private void setupSlider() {
        // onStart stops the scroll view from taking the drag as a scroll, and onCancel gives it
        // back. onSuccess locks the inputs before submitting so the account and amount cannot
        // change mid-submit.
        getBinding().slider.setCallbacks(new SlideToCompleteButton.Callbacks() {
            @Override
            public void onCancel() {
                getBinding().scrollView.requestDisallowInterceptTouchEvent(false);
            }

            @Override
            public void onStart() {
                getBinding().scrollView.requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onSuccess() {
                disableInputs();
                submitWithdrawal();
            }
        });
        getBinding().slider.setHint(R.string.transfer_setup_submit_action);
        getBinding().slider.setProgressText(R.string.transfer_setup_transferring);
        getBinding().slider.setAccessibilityActionHint(R.string.talkback_transfer_setup_slider_action);
        // The slider stays disabled until hideRetryState, which is the only place it is enabled.
        getBinding().slider.setEnabled(false);
    }

    private void exitAfterError() {
        transferAnalytics.trackStartErrorCta(getString(R.string.close));
        getNavController().navigateUp();
    }

    private void exitAfterDismiss() {
        getNavController().navigateUp();
    }

    private void exitAfterCancel() {
        getNavController().navigateUp();
    }

    /**
     * The retry paths repeat the initial request from onViewCreated with the same customer and
     * source account ids.
     */
    private void retryLoadAccounts() {
        presenter.submitWithdrawal(getCustomerId(), getFromAccountId());
    }

    private void exitAfterRetry() {
        getNavController().navigateUp();
    }

    private void reloadAccounts() {
        presenter.submitWithdrawal(getCustomerId(), getFromAccountId());
    }

    /**
     * Records the call action, leaves the screen, then opens the dialer with the support number.
     */
    private void callSupport() {
        transferAnalytics.trackStartErrorCta(getString(R.string.transfer_error_account_selector_call));
        getNavController().navigateUp();
        ContextUtilsKt.dialResource(getContext(), R.string.transfer_error_account_selector_call_number);
    }

    private void returnHome() {
        getNavController().navigateUp();
    }

    private void onReceiptDismissed() {
        presenter.onCancelClicked();
    }

    private void switchToAmountSelection() {
        formStep = FormStep.AMOUNT_SELECTION;
    }

    private void onSubmitDelayed() {
        presenter.onRetryClicked();
    }

    /**
     * Does nothing when already on the full form. Otherwise it restores wrap-content heights,
     * because onAccountExpanded pinned the selector to the card height.
     */
    private void showFullForm() {
        if (formStep != FormStep.FULL_FORM) {
            resetLayoutHeight(getBinding().toAccountSelector);
            getBinding().toAccountSelector.setVisibility(View.VISIBLE);
            resetLayoutHeight(getBinding().mainContainer);
            getBinding().mainContainer.setVisibility(View.VISIBLE);
            getBinding().amountSelectorRoot.setVisibility(View.VISIBLE);
            getBinding().slider.setVisibility(View.VISIBLE);
            formStep = FormStep.FULL_FORM;
            getBinding().titleBar.setLeftIconVisibility(true);
        }
    }

    private void notifyRefresh() {
        presenter.onAccountPickerOpened();
    }

    /**
     * Forwards the first notice of the selected account as the query, when there is one. It always
     * returns to the full form.
     */
    private void onAccountCollapsed() {
        final TransferSummary selectedAccount = getBinding().toAccountSelector.getSelectedAccount();

        if (selectedAccount != null && selectedAccount.getNotices().getFirstNotice() != null) {
            presenter.onQueryChanged(selectedAccount.getNotices().getFirstNotice().getMessage());
        }

        showFullForm();
    }

    /**
     * Any change of destination clears the entered amount.
     */
    private void onAccountSelected(TransferSummary account) {
        getBinding().toAccountSelector.refreshState();
        getBinding().amountSelector.resetAmount();
    }

    private void onRetryClicked(View v) {
        presenter.submitWithdrawal(getCustomerId(), getFromAccountId());
    }

    /**
     * The error state stays on the slider for one second before the presenter retries. The inputs
     * are unlocked at once.
     */
    private void resetSubmitSlider() {
        getBinding().slider.postDelayed(this::onSubmitDelayed, 1000L);
        enableInputs();
    }

    private void resetLayoutHeight(View view) {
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
     * Pins the selector to the card height and hides the rest of the form. TO_SELECTION makes the
     * next back press collapse the selector instead of leaving.
     */
    private void onAccountExpanded() {
        setLayoutHeightToCard(getBinding().toAccountSelector);
        getBinding().mainContainer.setVisibility(View.GONE);
        getBinding().amountSelectorRoot.setVisibility(View.GONE);
        getBinding().slider.setVisibility(View.GONE);
        formStep = FormStep.TO_SELECTION;
        getBinding().titleBar.setLeftIconVisibility(false);
    }

    private void submitWithdrawal() {
        presenter.submitTransferDetails(
                getBinding().toAccountSelector.getSelectedAccount(),
                getCustomerId(),
                getFromAccountId(),
                getBinding().amountSelector.getAmount(),
                getSelectedAccountId());
    }

    private void finishAfterDone() {
        openOnlineBanking();
        getNavController().navigateUp();
    }

    @Override
    public void showSliderLoading() {
        getBinding().slider.resetState(true);
    }

    private void disableInputs() {
        getBinding().toAccountSelector.setEnabled(false);
        getBinding().amountSelector.setEnabled(false);
    }

    /**
     * Consumes back only while the selector is expanded. FULL_FORM and AMOUNT_SELECTION return
     * false so the host handles it.
     */
    @Override
    public boolean onBackPressed() {
        switch (formStep) {
            case TO_SELECTION:
                getBinding().toAccountSelector.collapse();
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void showAccounts(List<TransferSummary> accounts, @Nullable List<String> notices) {
        // The listeners are registered again on every call.
        getBinding().toAccountSelector.setAccounts(accounts, null, notices);
        getBinding().toAccountSelector.setOnCollapseListener(this::onAccountCollapsed);
        getBinding().toAccountSelector.setOnExpandListener(this::onAccountExpanded);
        getBinding().toAccountSelector.setOnErrorListener(this::showEmptyAccountSelectorError);
        getBinding().toAccountSelector.setOnAccountSelectedListener(this::onAccountSelected);
    }

    @Override
    public void clearAccountsLoading() {
        getBinding().toAccountSelector.hideLoading();
    }

    /**
     * Removes the back icon once the transfer completes. The presenter is told the receipt was
     * dismissed 500 ms after it is shown.
     */
    @Override
    public void showTransferComplete(TransferRequest transferRequest) {
        getBinding().slider.showCompleteState(R.string.transfer_setup_complete);
        getBinding().slider.announceForAccessibility(getString(R.string.transfer_setup_complete));
        getBinding().titleBar.setLeftIconVisibility(false);

        getBinding().confirmation.showReceipt(transferRequest, null, "withdraw");
        getBinding().confirmation.prepareReceipt();
        getBinding().confirmation.showReceiptContent();
        getBinding().confirmation.setReturnHomeCallback(this::returnHome);
        getBinding().confirmation.postDelayed(this::onReceiptDismissed, 500L);
    }

    /**
     * Puts the slider in its error state first, which also schedules the delayed retry. The dialog
     * is then tagged with its class name.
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
     * A supplied message wins, and the resource is used only when it is null. Submission is also
     * marked failed.
     */
    @Override
    public void showAmountError(int errorRes, String errorMessage) {
        if (errorMessage == null) {
            errorMessage = getString(errorRes);
        }
        getBinding().amountSelector.setError(errorMessage);
        getBinding().amountSelector.setContentDescription(errorMessage);
        getBinding().amountSelector.requestFocus();
        getBinding().amountSelector.announceForAccessibility(errorMessage);
        showSubmitFailure();
    }

    /**
     * Focus is cleared and then requested again so the error is re-focused. Being focusable in
     * touch mode lets requestFocus succeed while the user is touching the screen.
     */
    @Override
    public void showAmountFieldError(int errorRes) {
        getBinding().amountSelector.announceForAccessibility(getString(R.string.talkback_error));
        getBinding().amountSelector.clearFocus();
        getBinding().amountSelector.setFocusableInTouchMode(true);
        getBinding().amountSelector.requestFocus();
        getBinding().amountSelector.setError(getString(errorRes));
    }

    /**
     * Attaches callbacks by action type. Codes not listed keep whatever the superclass set.
     */
    @Override
    protected void handleDialogFragment(DialogFragment dialogFragment) {
        super.handleDialogFragment(dialogFragment);
        if (dialogFragment instanceof InfoDialogFragment) {
            final BaseDialogFragment dialog = (InfoDialogFragment) dialogFragment;
            switch (dialog.getActionType()) {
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
                    // For these codes the dialog's primary action collapses the selector if it is
                    // expanded.
                    dialog.setPrimaryAction(this::onBackPressed);
                    break;
                case 6:
                    dialog.setPrimaryAction(this::exitAfterCancel);
                    break;
            }
        } else if (dialogFragment instanceof ConfirmDialog) {
            final BaseDialogFragment dialog = (ConfirmDialog) dialogFragment;
            switch (dialog.getActionType()) {
                // Only this code gets an action for a confirm dialog.
                case 4:
                    dialog.setPrimaryAction(this::retryLoadAccounts);
            }
        }
    }

    @Override
    public void showSummary(@NonNull String summary) {
        final SpannableBuilder builder = new SpannableBuilder(getContext());
        builder.appendText(summary);
        getBinding().toAccountSelector.setSummary(builder);
    }

    @Override
    public void showAccountError(int errorMessage) {
        getBinding().toAccountSelector.announceForAccessibility(getString(R.string.talkback_error));
        getBinding().toAccountSelector.clearFocus();
        getBinding().toAccountSelector.setFocusableInTouchMode(true);
        getBinding().toAccountSelector.requestFocus();
        getBinding().toAccountSelector.setError(getString(errorMessage));
    }


    @NonNull
    @Override
    protected BindingInflater<LayoutInflater, ViewGroup, Boolean, MakeAWithdrawalBinding> getBindingInflater() {
        return MakeAWithdrawalBinding::inflate;
    }

    @Override
    public void clearReceipt() {
        getBinding().confirmation.reset();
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
     * Replaces the content with the offline view. Retry reissues the initial request.
     */
    @Override
    public void showRetryState() {
        getBinding().offlineComponent.setVisibility(View.VISIBLE);
        getBinding().contentRoot.setVisibility(View.GONE);
        getBinding().offlineComponent.setRetryClickListener(this::onRetryClicked);
    }

    @Override
    public void hideRetryState() {
        getBinding().offlineComponent.setVisibility(View.GONE);
        getBinding().contentRoot.setVisibility(View.VISIBLE);
        getBinding().slider.setEnabled(true);
        enableInputs();
    }

    @Override
    public void showFooterText(String text) {
        getBinding().balanceText.setText(text);
    }

    /**
     * transferAnalytics and loadingDialog are created here. Anything that uses them must run after
     * view creation.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        transferAnalytics = BankingApplication.from(getContext()).getMainComponent().getTransferAnalytics();
        loadingDialog = new LoadingDialog(getContext());
        return getBinding().getRoot();
    }

    /**
     * The offline view starts hidden. The account details are bound before the slider is set up.
     * The inputs are locked before the first request and unlocked by hideRetryState.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().offlineComponent.setVisibility(View.GONE);
        getBinding().titleBar.setTitleBarTextRes(R.string.make_a_withdrawal_title);
        getBinding().titleBar.applyStyle();
        bindAccountDetails();
        setupSlider();
        getBinding().amountSelector.configure(getString(R.string.transfer_amount_placeholder), true, true);
        getBinding().amountSelector.setOnInputRequestedListener(this::switchToAmountSelection);
        disableInputs();
        presenter.submitWithdrawal(getCustomerId(), getFromAccountId());
    }

    @Override
    protected Class<MakeWithdrawalPresenter> getPresenterClass() {
        return MakeWithdrawalPresenter.class;
    }

    @Override
    public void showSubmitFailure() {
        getBinding().slider.showErrorState(R.string.transfer_error_submit_unsuccessful);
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
     * Scrolls to the top before switching. notifyRefresh is posted so it runs after the switch has
     * been processed.
     */
    @Override
    public void advanceToNext() {
        getBinding().scrollView.scrollTo(0, 0);
        getBinding().contentSwitcher.showNext();
        getBinding().contentSwitcher.post(this::notifyRefresh);
    }

    @Override
    public void showRetryErrorDialog() {

    }

    /**
     * FULL_FORM is the starting step. TO_SELECTION holds while the account selector is expanded,
     * and AMOUNT_SELECTION is set when amount input is requested. showFullForm returns to
     * FULL_FORM from either.
     */
    private enum FormStep {
        FULL_FORM, TO_SELECTION, AMOUNT_SELECTION
    }
}
