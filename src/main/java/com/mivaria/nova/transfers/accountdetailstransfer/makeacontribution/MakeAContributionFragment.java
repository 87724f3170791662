/*
 * Drives a screen that collects a source account, an amount and optionally a beneficiary, then
 * submits a contribution to the account identified by the fragment arguments. onViewCreated locks
 * the inputs and asks the presenter for contribution details using ids parsed from the arguments.
 * The presenter answers through the view methods, such as showOptions, showAccounts,
 * showConfirmation and showSuccess, which fill the form and unlock it. Completing the slide button
 * either submits straight away or first shows a risk confirmation dialog (id 7). The field
 * formState records which selector is expanded; the expand and collapse listeners set it, and
 * onBackPressed reads it. handleDialogFragment binds the dialog buttons by dialog id.
 */
package com.mivaria.nova.transfers.accountdetailstransfer.makeacontribution;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.bundle.BundleMapper;

import app.di.factory.ErrorDialogHostFragment;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.SlideToCompleteButton;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.AccountOption;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.BeneficiaryInfo;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferRequest;

import app.contribution.BetweenAccountsView;

import app.ui.binding.MakeAContributionBinding;

import app.dialog.ConfirmDialog;
import app.dialog.InfoDialogFragment;
import app.dialog.LoadingDialog2;

import app.fonts.AppFonts;

import kotlin.jvm.functions.Function3;

import modalerror.ErrorEntry;

import app.di4.BackPressHandler;

import app.text.SpannableBuilder;

import app.ui.util.ContextUtilsKt;

import java.util.List;

public class MakeAContributionFragment extends ErrorDialogHostFragment<MakeContributionPresenter, MakeAContributionBinding> implements BetweenAccountsView, BackPressHandler {
    /**
     * Created in onViewCreated, so dismiss, showSubmittingTransfer and showTitle must not run
     * before the view exists, or they hit a null field.
     */
    private LoadingDialog2 transferDialog;

    /**
     * Only FULL_FORM, FROM_SELECTION, RESP_BENEFICIARIES_SELECTION and AMOUNT_SELECTION are ever
     * assigned in this class. The other values only appear as cases in onBackPressed.
     */
    private enum FormState {
        FULL_FORM,
        FROM_SELECTION,
        TO_SELECTION,
        AMOUNT_SELECTION,
        RESP_BENEFICIARIES_SELECTION,
        INVESTMENT_OPTION_SELECTION
    }

    private FormState formState = FormState.FULL_FORM;

    /**
     * Expand listener of the from-account selector. It pins the selector to the height from
     * computeAvailableHeight and hides the other sections, so the list fills the scroll area. It
     * also hides the back icon, which showFullForm restores.
     */
    private void showFromSelection() {
        setFixedHeight(getBinding().fromAccountSelectorComponent);
        getBinding().mainContainer.setVisibility(View.GONE);
        getBinding().respBeneficiaryRoot.setVisibility(View.GONE);
        getBinding().amountSelectorRoot.setVisibility(View.GONE);
        getBinding().slideButton.setVisibility(View.GONE);
        getBinding().warningBuddyTip.setVisibility(View.GONE);
        formState = FormState.FROM_SELECTION;
        getBinding().titleBarComponent.setLeftIconVisibility(false);
    }


    /**
     * Counterpart of disableInputs. The beneficiary selector is never locked or unlocked here.
     */
    private void enableInputs() {
        getBinding().fromAccountSelectorComponent.setEnabled(true);
        getBinding().amountSelectorComponent.setEnabled(true);

    }

    /**
     * Expand listener of the beneficiary selector, registered in showAccounts. It mirrors
     * showFromSelection, but hides the from-account root instead of the beneficiary root.
     */
    private void showRespBeneficiarySelection() {
        setFixedHeight(getBinding().respBeneficiarySelectorComponent);
        getBinding().fromAccountSelectorRoot.setVisibility(View.GONE);
        getBinding().mainContainer.setVisibility(View.GONE);
        getBinding().amountSelectorRoot.setVisibility(View.GONE);
        getBinding().warningBuddyTip.setVisibility(View.GONE);
        getBinding().slideButton.setVisibility(View.GONE);
        formState = FormState.RESP_BENEFICIARIES_SELECTION;
        getBinding().titleBarComponent.setLeftIconVisibility(false);
    }

    /**
     * Called from the slider's onSuccess and from the Continue button of confirm dialog 7. The
     * beneficiary key is sent only when the selector is visible and something is chosen; otherwise
     * null is passed.
     */
    private void submitContribution() {
        String responsibleBeneficiary = null;
        if(getBinding().respBeneficiarySelectorComponent.getVisibility() == View.VISIBLE && getBinding().respBeneficiarySelectorComponent.getRespBeneficiary() != null ){
            responsibleBeneficiary = getBinding().respBeneficiarySelectorComponent.getRespBeneficiary().getKey();
        }
        // Argument order: the selected account, the account id and child account id from the
        // arguments, the entered amount, the selected account's currency, and the beneficiary key.
        presenter.submitTransfer(
                getBinding().fromAccountSelectorComponent.getSelectedAccount(),
                getFromAccountId(),
                getAccountType(),
                getBinding().amountSelectorComponent.getAmount(),
                getSelectedAccountId(),
                responsibleBeneficiary
        );


    }

    /**
     * Positive action for info dialogs 5, 8 and 9. It calls the inherited openOnlineBanking before
     * leaving the screen.
     */
    private void dismissAndNavigateUp() {
        openOnlineBanking();
        getNavController().navigateUp();
    }

    /**
     * Usable height for an expanded selector. Example: a measured height of 1800 px, an elevation
     * of 8 px, and top and bottom paddings of 24 px and 16 px give 1800 - 24 - 24 - 16 = 1736 px.
     */
    private int computeAvailableHeight() {
        return getBinding().scrollView.getMeasuredHeight()
                - getContext().getResources().getDimensionPixelOffset(R.dimen.cloned_card_elevation) * 3
                - getContext().getResources().getDimensionPixelOffset(R.dimen.transfer_top_card_padding_top)
                - getContext().getResources().getDimensionPixelOffset(R.dimen.transfer_top_card_padding_bottom);
    }

    @Nullable
    private String getSelectedAccountId() {

        // Returns the currency of the selected source account, or null when nothing is selected.
        if(getBinding().fromAccountSelectorComponent.getSelectedAccount()!=null) {
            return getBinding().fromAccountSelectorComponent.getSelectedAccount().getCurrency();
        }return null;
    }

    /**
     * Each of these getters parses the arguments bundle again through BundleMapper on every call;
     * nothing is cached.
     */
    private String getFromAccountId() {
        return BundleMapper.INSTANCE.parseTransferRequest(getArguments()).getAccountId();
    }

    /**
     * Double.parseDouble throws NumberFormatException on non-numeric text and NullPointerException
     * on null, so the arguments must carry a numeric amount.
     */
    private double getAmountArg() {
        return Double.parseDouble(BundleMapper.INSTANCE.parseTransferRequest(getArguments()).getChildAccountAmount());
    }

    /**
     * The child account id is used as the target in every presenter request and in the
     * risk-of-borrowing check in onSuccess.
     */
    private String getAccountType() {
        return BundleMapper.INSTANCE.parseTransferRequest(getArguments()).getChildAccountId();
    }


    private String getAccountSubtitle() {
        return BundleMapper.INSTANCE.parseTransferRequest(getArguments()).getChildAccountName();
    }


    /**
     * The investment option's balance takes precedence whenever an option is present. If the
     * chosen source has no balance the result is 0, even when the other source has one. Example:
     * an option with a null balance and an account balance of 500 yields 0.
     */
    private double resolveAvailableBalance(TransferRequest.TransferAccount transferAccount, AccountOption selectedInvestmentOption) {
        double amount = 0;
        if (selectedInvestmentOption != null) {
            if (selectedInvestmentOption.getBalance() != null) {
                amount = selectedInvestmentOption.getBalance().getValue();
            }
        } else {
            if (transferAccount.getBalance() != null) {
                amount = transferAccount.getBalance().getValue();
            }
        }
        return amount;
    }

    /**
     * Builds the tip from three text resources separated by spaces. Only the middle part gets the
     * regular typeface span.
     */
    private void setupBuddyTip() {
        getBinding().fromAccountSelectorComponent.setAccountTitle(getResources().getString(R.string.transfer_setup_from));

        SpannableBuilder buddyTipBuilder = new SpannableBuilder(getContext());
        buddyTipBuilder.appendString(R.string.transfer_ip_buddy_tip_text_1)
                .appendString(R.string.unicode_space)
                .appendResourceWithSpan(R.string.transfer_ip_buddy_tip_text_2,
                        buddyTipBuilder.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())))
                .appendString(R.string.unicode_space)
                .appendString(R.string.transfer_ip_buddy_tip_text_3);

        getBinding().warningBuddyTip.setBuddyTipText(buddyTipBuilder);
        getBinding().warningBuddyTip.setBuddyTipIcon(R.drawable.icon_announcement);
    }

    /**
     * onStart stops the scroll view from intercepting touches, so a horizontal drag is not lost to
     * scrolling; onCancel hands touches back to it.
     */
    private void setupSlider() {
        getBinding().slideButton.setCallbacks(new SlideToCompleteButton.Callbacks() {

            @Override
            public void onStart() {
                if (getBinding().scrollView != null) {
                    getBinding().scrollView.requestDisallowInterceptTouchEvent(true);
                }
            }

            @Override
            public void onCancel() {
                if (getBinding().scrollView != null) {
                    getBinding().scrollView.requestDisallowInterceptTouchEvent(false);
                }
            }

            // Inputs are locked first, so the request uses the values on screen. If the source
            // account has a risk-of-borrowing notice whose target list contains this target
            // account id, the confirmation dialog interrupts the flow, and submission continues
            // only through dialog 7's Continue button.
            @Override
            public void onSuccess() {
                disableInputs();
                TransferSummary accountOption = getBinding().fromAccountSelectorComponent.getSelectedAccount();

                if (accountOption != null && accountOption.getNotices() != null && accountOption.getNotices().getAsRiskOfBorrowing() != null && accountOption.getNotices().getAsRiskOfBorrowing().getToAccounts().contains(getAccountType())) {
                    showContinueDialog(accountOption.getNotices().getAsRiskOfBorrowing().getShortText(), accountOption.getNotices().getAsRiskOfBorrowing().getExtendedText());
                } else {
                    submitContribution();
                }
            }
        });
        getBinding().slideButton.setHint(R.string.transfer_setup_submit_action);
        getBinding().slideButton.setProgressText(R.string.transfer_setup_transferring);
        // showSuccess is the only place that enables the slider again.
        getBinding().slideButton.setAccessibilityActionHint(R.string.talkback_transfer_setup_slider_action);
        //Disabling until all forms are loaded
        getBinding().slideButton.setEnabled(false);
    }

    private void navigateUpAfterAccountError() {
        getNavController().navigateUp();
    }


    /**
     * Positive action of info dialog 1. It repeats the initial request from onViewCreated.
     */
    private void loadContributionDetails() {
        presenter.requestContribution(
                getFromAccountId(),
                getAccountType(),
                getAmountArg()
        );
    }

    private void navigateUpAfterBeneficiaryError() {
        getNavController().navigateUp();
    }

    private void navigateUpAfterAmountError() {
        getNavController().navigateUp();
    }

    /**
     * Positive action of confirm dialog 4, with the same request as the initial load.
     */
    private void reloadContributionDetails() {
        presenter.requestContribution(
                getFromAccountId(),
                getAccountType(),
                getAmountArg()
        );
    }

    /**
     * Positive action of info dialog 3. It leaves the screen, then passes the call-number string
     * resource to ContextUtilsKt.dialResource.
     */
    private void callAccountSelectorHelp() {
        getNavController().navigateUp();
        ContextUtilsKt.dialResource(getContext(), R.string.transfer_error_account_selector_call_number);

    }

    /**
     * Collapse target for both selectors. The guard makes repeated calls in FULL_FORM do nothing.
     * Sizes go back to WRAP_CONTENT and the hidden sections reappear. The beneficiary root returns
     * only when the selector itself is visible, which happens only after showAccounts has run.
     */
    private void showFullForm() {
        if (formState != FormState.FULL_FORM) {
            clearFixedHeight(getBinding().fromAccountSelectorComponent);
            getBinding().fromAccountSelectorRoot.setVisibility(View.VISIBLE);
            clearFixedHeight(getBinding().mainContainer);
            getBinding().mainContainer.setVisibility(View.VISIBLE);
            getBinding().amountSelectorRoot.setVisibility(View.VISIBLE);
            getBinding().slideButton.setVisibility(View.VISIBLE);
            getBinding().warningBuddyTip.setVisibility(View.VISIBLE);
            formState = FormState.FULL_FORM;
            getBinding().titleBarComponent.setLeftIconVisibility(true);

            //showing when account is collapsed after beneficiary selection
            if(getBinding().respBeneficiarySelectorComponent.getVisibility() == View.VISIBLE){
                getBinding().respBeneficiaryRoot.setVisibility(View.VISIBLE);
                clearFixedHeight(getBinding().respBeneficiarySelectorComponent);
            }
        }
    }

    private void navigateUpAfterCallError() {
        getNavController().navigateUp();
    }

    /**
     * Callback for "make another contribution". It passes the balance captured in
     * showTransferResult to prepareContribution, not the amount from the arguments.
     */
    private void reloadAfterMakeAnother(double balanceAmount) {
        presenter.prepareContribution(
                getFromAccountId(),
                getAccountType(),
                balanceAmount
        );
    }

    private void navigateUpToHome() {
        getNavController().navigateUp();
    }

    /**
     * Posted after contentSwitcher.showNext, so revealSummary runs once the switch to the receipt
     * has been queued and handled.
     */
    private void scrollToTop() {
        if(getBinding().confirmationComponent != null) {
            getBinding().confirmationComponent.revealSummary();
        }
    }

    /**
     * Scrolls to the top, shows the switcher's next child (the receipt) and then reveals the
     * summary. Nothing happens if either view is null.
     */
    private void showReceiptAndScroll() {
        if (getBinding().scrollView != null && getBinding().contentSwitcher !=null) {
            getBinding().scrollView.scrollTo(0, 0);
            getBinding().contentSwitcher.showNext();
            getBinding().contentSwitcher.post(this::scrollToTop);
        }
    }


    /**
     * Posted by showRetry after the switcher returns to the form.
     */
    private void showFormAndScroll() {
        getBinding().scrollView.scrollTo(0, 0);
    }

    /**
     * Entering AMOUNT_SELECTION means onBackPressed no longer consumes back. It also means the
     * next showFullForm call passes its guard and restores the full layout.
     */
    private void onAmountInputRequested() {
        if (getBinding().scrollView != null) {
            formState = FormState.AMOUNT_SELECTION;
        }
    }

    /**
     * Scheduled by retryAfterDelay. It lets the presenter rebuild the screen state after an error.
     */
    private void refreshAfterError() {
        presenter.onScreenReady();
    }


    /**
     * Collapse listener of the from-account selector. It forwards the account's "as from" notice
     * text to presenter.onMemoChanged before restoring the form.
     */
    private void onAccountCollapsed() {
        TransferSummary accountOption = getBinding().fromAccountSelectorComponent.getSelectedAccount();

        if (accountOption != null) {
            if (accountOption.getNotices() != null && accountOption.getNotices().getAsFrom() != null) {
                presenter.onMemoChanged(accountOption.getNotices().getAsFrom().getShortText());
            }
        }
        showFullForm();
    }

    /**
     * Selection listener. It resets the selector and clears any amount error; the chosen account
     * is read later through getSelectedAccount.
     */
    private void onAccountSelected(TransferSummary accountOption) {
        getBinding().fromAccountSelectorComponent.reset();
        getBinding().amountSelectorComponent.clearError();
    }

    /**
     * Used after a failed submit (showDisclaimer) and as the Cancel action of dialog 7. Inputs
     * unlock immediately, and onScreenReady follows 1000 ms later on the slide button's handler.
     */
    private void retryAfterDelay() {
        getBinding().slideButton.postDelayed(this::refreshAfterError, 1000);
        enableInputs();
    }

    private void disableInputs() {
        getBinding().fromAccountSelectorComponent.setEnabled(false);
        getBinding().amountSelectorComponent.setEnabled(false);
    }

    /**
     * The params are changed in place, and setLayoutParams is called again because changing the
     * object alone does not request a new layout.
     */
    private void clearFixedHeight(View viewToResize) {
        final ViewGroup.LayoutParams layoutParams = viewToResize.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        viewToResize.setLayoutParams(layoutParams);
    }

    /**
     * Same pattern as clearFixedHeight, with a pixel height from computeAvailableHeight, so it
     * only gives a useful size after the scroll view has been measured.
     */
    private void setFixedHeight(View viewToResize) {
        final ViewGroup.LayoutParams layoutParams = viewToResize.getLayoutParams();
        layoutParams.height = computeAvailableHeight();
        viewToResize.setLayoutParams(layoutParams);
    }

    @Override
    protected Class<MakeContributionPresenter> getPresenterClass() {
        return MakeContributionPresenter.class;
    }

    /**
     * Puts the slider into its error state and schedules a retry before the base class shows the
     * dialog.
     */
    @Override
    public void showGenericErrorDialog(ErrorEntry errorEntry) {

        showDisclaimer();
        super.showGenericErrorDialog(errorEntry);
    }

    /**
     * Returns true, consuming back, only when an expanded selector is collapsed. All other states
     * return false and leave back handling to the caller.
     */
    @Override
    public boolean onBackPressed() {
        switch (formState) {
            case FROM_SELECTION:
                getBinding().fromAccountSelectorComponent.collapse();
                return true;
            case RESP_BENEFICIARIES_SELECTION:
                getBinding().respBeneficiarySelectorComponent.collapse();
                return true;
            case TO_SELECTION:
            case AMOUNT_SELECTION:
            case INVESTMENT_OPTION_SELECTION:
            default:
                return false;
        }
    }

    /**
     * Showing the beneficiary selector matters elsewhere: submitContribution and showFullForm
     * check its visibility before using it.
     */
    @Override
    public void showAccounts(List<BeneficiaryInfo> recipients) {
        getBinding().respBeneficiaryRoot.setVisibility(View.VISIBLE);
        getBinding().respBeneficiarySelectorComponent.setVisibility(View.VISIBLE);
        getBinding().respBeneficiarySelectorComponent.reset();
        getBinding().respBeneficiarySelectorComponent.setVisibility(View.VISIBLE);
        getBinding().respBeneficiarySelectorComponent.setRespBeneficiaries(recipients);
        getBinding().respBeneficiarySelectorComponent.setOnCollapseListener(this::showFullForm);
        getBinding().respBeneficiarySelectorComponent.setOnExpandListener(this::showRespBeneficiarySelection);
    }

    @Override
    public void showLoading() {
        getBinding().slideButton.resetState(true);
    }

    @Override
    public void hideLoading() {
        getBinding().fromAccountSelectorComponent.reset();
    }

    /**
     * Completes the slider, announces completion and hides the back icon so the receipt can't be
     * left that way. The receipt is swapped in 500 ms later.
     */
    @Override
    public void showTransferResult(TransferRequest transferRequest) {

        getBinding().slideButton.showCompleteState(R.string.transfer_setup_complete);
        getBinding().slideButton.announceForAccessibility(getString(R.string.transfer_setup_complete));
        getBinding().titleBarComponent.setLeftIconVisibility(false);

        getBinding().confirmationComponent.showConfirmation(transferRequest,
                getString(R.string.make_another_contribution_button),
                "contribute");
        // The balance is computed once, here; the make-another lambda keeps this value, not one
        // read later.
        double balance = resolveAvailableBalance(transferRequest.getToAccount(), transferRequest.getToAccount().getInvestmentOption());
        getBinding().confirmationComponent.setMakeAnotherTransferCallback(() -> reloadAfterMakeAnother(balance));
        getBinding().confirmationComponent.setReturnHomeCallback(this::navigateUpToHome);
        getBinding().confirmationComponent.postDelayed(this::showReceiptAndScroll, 500);
    }

    @Override
    public void showTransferError() {
        getBinding().amountSelectorComponent.reset();
    }

    /**
     * Announces the error, then moves focus to the amount field by making it focusable in touch
     * mode before requestFocus, and finally shows the message under it.
     */
    @Override
    public void showMessageRes(int messageRes) {
        getBinding().amountSelectorComponent.announceForAccessibility(getString(R.string.talkback_error));
        getBinding().amountSelectorComponent.clearFocus();
        getBinding().amountSelectorComponent.setFocusableInTouchMode(true);
        getBinding().amountSelectorComponent.requestFocus();
        getBinding().amountSelectorComponent.showError(getString(messageRes));
    }

    /**
     * Removing the expand and collapse listeners stops the from-account selector from changing
     * formState or the layout.
     */
    @Override
    public void showEmptyState() {
        getBinding().fromAccountSelectorComponent.setOnExpandListener(null);
        getBinding().fromAccountSelectorComponent.setOnCollapseListener(null);
        getBinding().fromAccountSelectorComponent.clearSelection();
    }

    /**
     * The base class handles the dialog first; then the buttons are bound by dialog id. Unlisted
     * ids keep whatever the base class set. showContinueDialog calls this before show, so the
     * actions exist before any tap.
     */
    @Override
    protected void handleDialogFragment(DialogFragment dialogFragment) {
        super.handleDialogFragment(dialogFragment);
        if (dialogFragment instanceof InfoDialogFragment) {
            InfoDialogFragment infoDialogFragment = (InfoDialogFragment) dialogFragment;
            switch (infoDialogFragment.getDialogId()) {
                // Dialog 6: the positive button leaves the screen.
                case 6:
                    infoDialogFragment.setPositiveAction(this::navigateUpAfterAmountError);
                    break;
                // Dialogs 10 and 11 reuse onBackPressed; the button collapses an open selector and
                // does nothing in other states.
                case 10:
                case 11:
                    infoDialogFragment.setPositiveAction(this::onBackPressed);
                    break;
                // Dialogs 5, 8 and 9: the positive button opens online banking and leaves; the
                // negative button only leaves.
                case 5:
                case 8:
                case 9:
                    infoDialogFragment.setPositiveAction(this::dismissAndNavigateUp);
                    infoDialogFragment.setNegativeAction(this::navigateUpAfterBeneficiaryError);
                    break;
                case 3:
                    infoDialogFragment.setPositiveAction(this::callAccountSelectorHelp);
                    infoDialogFragment.setNegativeAction(this::navigateUpAfterCallError);
                    break;
                // Dialog 1: retry loading the contribution details, or leave the screen.
                case 1:
                    infoDialogFragment.setNegativeAction(this::navigateUpAfterAccountError);
                    infoDialogFragment.setPositiveAction(this::loadContributionDetails);
                    break;
                default:
            }
        } else if (dialogFragment instanceof ConfirmDialog) {
            ConfirmDialog confirmDialog = (ConfirmDialog) dialogFragment;
            switch (confirmDialog.getDialogId()) {
                // Confirm dialog 4 reloads the details.
                case 4:
                    confirmDialog.setPositiveAction(this::reloadContributionDetails);
                    break;
                // Dialog 7 is the risk confirmation from showContinueDialog. Continue submits;
                // Cancel unlocks the inputs and schedules onScreenReady.
                case 7:
                    confirmDialog.setPositiveAction(this::submitContribution);
                    confirmDialog.setNegativeAction(this::retryAfterDelay);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void showAccountName(@NonNull String accountName) {

        SpannableBuilder label = new SpannableBuilder(getContext());
        label.appendText(accountName);
        getBinding().fromAccountSelectorComponent.showMessage(label);
    }

    /**
     * The visible title and its spoken description are built separately: the title uses a
     * formatted string with a typeface span, while the description adds an "ending in" phrase
     * before the number. The account-number ending is added to both only when it is non-empty. The
     * message component is shown only for a non-empty confirmation and is never hidden here.
     */
    @Override
    public void showConfirmation(String accountName, String accountNumberEnding, @Nullable String confirmation, String balance) {
        SpannableBuilder accountTitleMessage = new SpannableBuilder(getContext());
        SpannableBuilder accountTitleContentDescription = new SpannableBuilder(getContext());

        String accountTypeName = getString(R.string.account_name_format, getString(R.string.account_type_investment), accountName);
        accountTitleMessage.appendTextWithSpan(accountTypeName, accountTitleMessage.createTypefaceSpan(
                AppFonts.Companion.getRegularFont(getContext())));
        accountTitleContentDescription.appendText(getString(R.string.account_type_investment)).appendText(accountName);

        if (!TextUtils.isEmpty(accountNumberEnding)) {
            accountTitleMessage.appendText(accountNumberEnding);
            accountTitleContentDescription.appendText(getString(R.string.talkback_ip_transfer_account_ending_in));
            accountTitleContentDescription.appendText(accountNumberEnding);
        }

        getBinding().accountTitleText.setText(accountTitleMessage);
        getBinding().accountTitleText.setContentDescription(accountTitleContentDescription);
        // The subtitle comes from the child account name in the arguments, not from the presenter.
        getBinding().investmentTypeText.setText(getAccountSubtitle());

        getBinding().balanceText.setText(balance);
        if (!TextUtils.isEmpty(confirmation)) {
            SpannableBuilder messageDetail = new SpannableBuilder(getContext());
            messageDetail.appendTextWithSpan(confirmation, messageDetail
                    .createTypefaceSpan(AppFonts.Companion.getDefaultFont(getContext())));
            getBinding().messageComponent.setMessage(messageDetail);
            getBinding().messageComponent.setMessageIcon(R.drawable.icon_info);
            getBinding().messageComponent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same focus and announce sequence as showMessageRes, aimed at the from-account selector.
     */
    @Override
    public void showErrorRes(int messageRes) {
        getBinding().fromAccountSelectorComponent.announceForAccessibility(getString(R.string.talkback_error));
        getBinding().fromAccountSelectorComponent.clearFocus();
        getBinding().fromAccountSelectorComponent.setFocusableInTouchMode(true);
        getBinding().fromAccountSelectorComponent.requestFocus();
        getBinding().fromAccountSelectorComponent.showErrorMessage(getString(messageRes));
    }

    /**
     * Restores the back icon and returns the switcher to the form. The scroll to the top is posted
     * so that it runs after the switch.
     */
    @Override
    public void showRetry() {
        getBinding().titleBarComponent.setLeftIconVisibility(true);
        getBinding().contentSwitcher.showPrevious();
        getBinding().contentSwitcher.post(this::showFormAndScroll);
    }

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, MakeAContributionBinding> getBindingInflater() {
        return MakeAContributionBinding::inflate;
    }

    /**
     * Wires the from-account selector: collapse goes to onAccountCollapsed, expand to
     * showFromSelection, errors to the inherited showEmptyAccountSelectorError, and selection to
     * onAccountSelected.
     */
    @Override
    public void showOptions(List<TransferSummary> accounts, @Nullable List<String> message) {

        getBinding().fromAccountSelectorComponent.setAccounts(accounts, null, message);
        getBinding().fromAccountSelectorComponent.setOnCollapseListener(this::onAccountCollapsed);
        getBinding().fromAccountSelectorComponent.setOnExpandListener(this::showFromSelection);

        getBinding().fromAccountSelectorComponent.setOnErrorListener(this::showEmptyAccountSelectorError);
        getBinding().fromAccountSelectorComponent.setOnAccountSelectedListener(this::onAccountSelected);
    }

    @Override
    public void clearSelection() {
        getBinding().contentBlockingSpinner.hide();
    }

    @Override
    public void showDialog() {
        getBinding().contentBlockingSpinner.show();
    }

    /**
     * Same focus and announce sequence as showMessageRes, showing the message as an error on the
     * beneficiary selector.
     */
    @Override
    public void showProgress(int messageRes) {
        getBinding().respBeneficiarySelectorComponent.announceForAccessibility(getString(R.string.talkback_error));
        getBinding().respBeneficiarySelectorComponent.clearFocus();
        getBinding().respBeneficiarySelectorComponent.setFocusableInTouchMode(true);
        getBinding().respBeneficiarySelectorComponent.requestFocus();
        getBinding().respBeneficiarySelectorComponent.showError(getString(messageRes));
    }

    /**
     * The only place in this class where the slider is enabled. It also hides the offline view,
     * shows the beneficiary root and unlocks the inputs.
     */
    @Override
    public void showSuccess() {
        getBinding().offlineComponent.setVisibility(View.GONE);
        getBinding().respBeneficiaryRoot.setVisibility(View.VISIBLE);
        getBinding().slideButton.setEnabled(true);
        enableInputs();
    }

    /**
     * Shows the message on the amount field, then calls showDisclaimer, which also puts the slider
     * into its error state and schedules a retry.
     */
    @Override
    public void showMessage(String message) {
        getBinding().amountSelectorComponent.showError(message);
        getBinding().amountSelectorComponent.setContentDescription(message);
        getBinding().amountSelectorComponent.requestFocus();
        getBinding().amountSelectorComponent.announceForAccessibility(message);
        showDisclaimer();
    }

    /**
     * The loading dialog is created before the first presenter request, so callbacks that show or
     * dismiss it find it set. Inputs stay locked until showSuccess.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        transferDialog = new LoadingDialog2(getContext());
        getBinding().offlineComponent.setVisibility(View.GONE);
        getBinding().titleBarComponent.setTitleBarTextRes(R.string.make_a_contribution_title);
        getBinding().titleBarComponent.initialize();
        setupBuddyTip();
        setupSlider();

        getBinding().amountSelectorComponent.configure(getString(R.string.transfer_amount_placeholder), true, true);
        getBinding().amountSelectorComponent.setOnInputRequestedListener(this::onAmountInputRequested);
        disableInputs();
        presenter.requestContribution(
                getFromAccountId(),
                getAccountType(),
                getAmountArg()
        );
    }

    /**
     * Shows the submit-failed state on the slider, then unlocks the inputs and schedules
     * onScreenReady one second later through retryAfterDelay.
     */
    @Override
    public void showDisclaimer() {
        getBinding().slideButton.showErrorState(R.string.transfer_error_submit_unsuccessful);
        retryAfterDelay();
    }

    @Override
    public void navigateBack() {
    }


    @Override
    public void showTitle() {
        transferDialog.dismiss();
    }

    @Override
    public void dismiss() {
        transferDialog.show();
    }

    @Override
    public void showSubmittingTransfer() {
        transferDialog.show();
    }

    /**
     * From onSuccess, the title is the notice's short text and the message is its extended text.
     * handleDialogFragment runs before show, so Continue and Cancel are already bound to
     * submitContribution and retryAfterDelay.
     */
    @Override
    public void showContinueDialog(String accountNickname, String msg) {
        final DialogFragment confirmDialog = new ConfirmDialog.InfoDialogBuilderStep()
                .setTitle(accountNickname)
                .setDialogId(7)
                .setMessage(msg)
                .setPositiveButtonText(getString(R.string.continue_string))
                .setNegativeButtonText(getString(R.string.cancel))
                .build();
        handleDialogFragment(confirmDialog);
        confirmDialog.show(getChildFragmentManager(), ConfirmDialog.class.getCanonicalName());
    }
}
