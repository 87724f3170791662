/*
 * Drives a form for moving money between accounts inside one plan: it loads the plan, lets the
 * user pick the source and target accounts, an optional beneficiary and an amount, then submits
 * through a slide-to-complete control and shows a confirmation. The presenter calls back through
 * the view methods below to fill selectors, show field errors, toggle the offline and loading
 * overlays and report the outcome. The selectionState field records which selector is expanded;
 * the show*Selection methods set it, resetToFullForm clears it, and onBackPressed reads it to
 * collapse the open selector. Inputs stay disabled from onViewCreated until dismiss or a submit
 * error re-enables them.
 */
package com.mivaria.nova.transfers.accountdetailstransfer.transferwithinplan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.dialog.ConfirmDialog;
import app.dialog.InfoDialogFragment;
import app.dialog.LoadingDialog2;
import app.di.factory.ErrorDialogHostFragment;
import app.di.factory.TransferAnalytics;
import app.di4.BackPressHandler;
import app.fonts.AppFonts;
import kotlin.jvm.functions.Function3;
import app.text.SpannableBuilder;
import app.ui.binding.FragmentTransferWithinPlanBinding;
import app.ui.util.ContextUtilsKt;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.SlideToCompleteButton;
import com.mivaria.nova.BankingApplication;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.BeneficiaryInfo;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferRequest;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary;

import modalerror.ErrorEntry;

import java.util.List;

import transfer.TransferWithinPlanFragmentArgs;
import transfer.TransferWithinPlanView;

import kotlin.Unit;

public class TransferWithinPlanFragment extends ErrorDialogHostFragment<TransferWithinPlanPresenter, FragmentTransferWithinPlanBinding> implements TransferWithinPlanView, BackPressHandler {

    /**
     * Starts as FULL_FORM and changes only through showFromSelection, showToSelection,
     * showBeneficiarySelection and resetToFullForm; onBackPressed reads it to decide whether back
     * collapses a selector or is passed on.
     */
    private SelectionState selectionState = SelectionState.FULL_FORM;
    /**
     * Read by showFromOptions as the preselected id and consumed once by showOptions, which sets
     * it back to null after forwarding it.
     */
    private String pendingFromAccountId;
    private String pendingToAccountId;
    /**
     * Assigned in onCreateView, so showAccountSelectorError works only after the view has been
     * created.
     */
    private TransferAnalytics errorHandler;
    /**
     * Created in onCreateView; showReview and showCancelled show and dismiss it and need it to be
     * non-null.
     */
    private LoadingDialog2 loadingDialog;

    private enum SelectionState {
        FULL_FORM,
        FROM_SELECTION,
        TO_SELECTION,
        RESP_BENEFICIARIES_SELECTION,
        AMOUNT_SELECTION
    }

    /**
     * Makes an expanded selector fill the space left in the scroll area, so the open list replaces
     * the rest of the form instead of pushing it down.
     */
    private void fitViewHeight(View view) {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = availableCardHeight();
        view.setLayoutParams(layoutParams);
    }

    private int availableCardHeight() {
        // Takes the scroll view's measured height and subtracts three card elevations plus the top
        // card's top and bottom padding; with a 1200px scroll, 4px elevation and 16px paddings the
        // result is 1200 - 12 - 16 - 16 = 1156. It depends on the scroll view having been measured
        // already.
        return getBinding().transferWithinPlanScroll.getMeasuredHeight() - (3 * getContext().getResources().getDimensionPixelOffset(R.dimen.cloned_card_elevation))
                - getContext().getResources().getDimensionPixelOffset(R.dimen.transfer_top_card_padding_top)
                - getContext().getResources().getDimensionPixelOffset(R.dimen.transfer_top_card_padding_bottom);
    }

    /**
     * Undoes fitViewHeight so a collapsed selector takes only the height its content needs.
     */
    private void wrapContentHeight(View view) {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Turns off all four selectors together; called before the first plan load and again once the
     * slider completes, so nothing can change while a request is in flight.
     */
    private void disableInputs() {
        getBinding().transferCard.fromAccountSelector.setEnabled(false);
        getBinding().transferCard.toAccountSelector.setEnabled(false);
        getBinding().transferWithinPlanRespBeneficiarySelector.setEnabled(false);
        getBinding().transferWithinPlanAmountSelector.setEnabled(false);
    }

    private void enableInputs() {
        getBinding().transferCard.fromAccountSelector.setEnabled(true);
        getBinding().transferCard.toAccountSelector.setEnabled(true);
        getBinding().transferWithinPlanRespBeneficiarySelector.setEnabled(true);
        getBinding().transferWithinPlanAmountSelector.setEnabled(true);
    }

    /**
     * Expands the source selector: it reselects the current account so the radio list shows it,
     * sizes the selector to the free height, and hides every other section so only this list is
     * visible.
     */
    private void showFromSelection() {
        getBinding().transferCard.fromAccountSelector.setSelectedRadioButton(getBinding().transferCard.fromAccountSelector.getSelectedAccount());
        getBinding().transferCard.toAccountSelector.announceForAccessibility(getString(R.string.talkback_transfer_account_selected));

        // Runs before the siblings are hidden, but availableCardHeight reads the scroll view's
        // measured height, not the sibling sizes, so the order does not change the computed value.
        fitViewHeight(getBinding().transferCard.fromAccountSelector);

        getBinding().transferCard.toAccountSelector.setVisibility(View.GONE);
        getBinding().transferCard.toFromAccountDivider.setVisibility(View.GONE);
        getBinding().transferWithinPlanAmountSelectorRoot.setVisibility(View.GONE);
        getBinding().transferWithinPlanChosenPlanRoot.setVisibility(View.GONE);
        getBinding().transferWithinPlanSlider.setVisibility(View.GONE);
        getBinding().transferWithinPlanWarningBuddyTip.setVisibility(View.GONE);
        getBinding().transferWithinPlanRespBeneficiaryRoot.setVisibility(View.GONE);

        selectionState = SelectionState.FROM_SELECTION;

        // Hides the title bar back icon while a selector is open; resetToFullForm shows it again.
        getBinding().transferWithinPlanTitleBar.setLeftIconVisibility(false);
    }

    /**
     * Same pattern as showFromSelection, but it also hides accountsSelectorRoot because the
     * beneficiary list sits outside the account card and both account selectors must be hidden.
     */
    private void showBeneficiarySelection() {
        fitViewHeight(getBinding().transferWithinPlanRespBeneficiarySelector);

        getBinding().transferCard.toAccountSelector.setVisibility(View.GONE);
        getBinding().transferCard.fromAccountSelector.setVisibility(View.GONE);
        getBinding().transferCard.toFromAccountDivider.setVisibility(View.GONE);
        getBinding().transferWithinPlanAmountSelectorRoot.setVisibility(View.GONE);
        getBinding().transferWithinPlanChosenPlanRoot.setVisibility(View.GONE);
        getBinding().transferWithinPlanSlider.setVisibility(View.GONE);
        getBinding().transferWithinPlanWarningBuddyTip.setVisibility(View.GONE);
        getBinding().accountsSelectorRoot.setVisibility(View.GONE);

        selectionState = SelectionState.RESP_BENEFICIARIES_SELECTION;

        getBinding().transferWithinPlanTitleBar.setLeftIconVisibility(false);
    }

    /**
     * Mirror of showFromSelection for the target selector, leaving the beneficiary section hidden
     * as well.
     */
    private void showToSelection() {
        getBinding().transferCard.toAccountSelector.setSelectedRadioButton(getBinding().transferCard.toAccountSelector.getSelectedAccount());
        getBinding().transferCard.toAccountSelector.announceForAccessibility(getString(R.string.talkback_transfer_account_selected));

        fitViewHeight(getBinding().transferCard.toAccountSelector);

        getBinding().transferCard.fromAccountSelector.setVisibility(View.GONE);
        getBinding().transferCard.toFromAccountDivider.setVisibility(View.GONE);
        getBinding().transferWithinPlanAmountSelectorRoot.setVisibility(View.GONE);
        getBinding().transferWithinPlanChosenPlanRoot.setVisibility(View.GONE);
        getBinding().transferWithinPlanSlider.setVisibility(View.GONE);
        getBinding().transferWithinPlanWarningBuddyTip.setVisibility(View.GONE);
        getBinding().transferWithinPlanRespBeneficiaryRoot.setVisibility(View.GONE);

        selectionState = SelectionState.TO_SELECTION;

        getBinding().transferWithinPlanTitleBar.setLeftIconVisibility(false);
    }

    @Override
    protected Class<TransferWithinPlanPresenter> getPresenterClass() {
        return TransferWithinPlanPresenter.class;
    }

    @Override
    public void showDialog() {
        getBinding().transferWithinPlanOfflineComponent.setVisibility(View.VISIBLE);
        getBinding().transferWithinPlanContentRoot.setVisibility(View.GONE);

        getBinding().transferWithinPlanOfflineComponent.setRetryClickListener(v -> onRetryClicked());
    }

    @Override
    public void dismiss() {
        getBinding().transferWithinPlanOfflineComponent.setVisibility(View.GONE);
        getBinding().transferWithinPlanContentRoot.setVisibility(View.VISIBLE);

        getBinding().transferWithinPlanSlider.setEnabled(true);
        enableInputs();
    }

    @Override
    protected void handleDialogFragment(DialogFragment dialogFragment) {
        super.handleDialogFragment(dialogFragment);
        if (dialogFragment instanceof InfoDialogFragment) {
            InfoDialogFragment infoDialogFragment = (InfoDialogFragment) dialogFragment;
            switch (infoDialogFragment.getDialogId()) {
                case 1:
                    infoDialogFragment.setNegativeAction(() -> onDialogBackExit());
                    infoDialogFragment.setPositiveAction(() -> reloadTransferData());
                    break;
                case 3:
                    infoDialogFragment.setPositiveAction(() -> showAccountSelectorError());
                    infoDialogFragment.setNegativeAction(() -> onCloseErrorDialog());
                    break;
                case 5:
                    // fall
                case 8:
                    // fall
                case 9:
                    infoDialogFragment.setPositiveAction(() -> exitAfterSuccess());
                    infoDialogFragment.setNegativeAction(() -> navigateBack());
                    break;
                case 6:
                    infoDialogFragment.setPositiveAction(() -> onErrorDialogExit());
                    break;
                case 10:
                    // fall
                case 11:
                    infoDialogFragment.setPositiveAction(this::onBackPressed);
                    break;
                default:
                    break;
            }
        } else if (dialogFragment instanceof ConfirmDialog) {
            ConfirmDialog confirmDialog = (ConfirmDialog) dialogFragment;
            if (confirmDialog.getDialogId() == 4) {
                confirmDialog.setPositiveAction(() -> reloadTransferDataAfterError());
            }
        }
    }

    /**
     * Opens online banking first, then pops this screen off the navigation stack.
     */
    private void exitAfterSuccess() {
        openOnlineBanking();
        getNavController().navigateUp();
    }

    private void showAccountSelectorError() {
        // Records the call-to-action label in analytics before leaving the screen and starting a
        // dial intent from a string resource.
        errorHandler.trackStartErrorCta(getString(R.string.transfer_error_account_selector_call));
        getNavController().navigateUp();
        ContextUtilsKt.dialResource(getContext(), R.string.transfer_error_account_selector_empty_intent);
    }

    private void onCloseErrorDialog() {
        errorHandler.trackStartErrorCta(getString(R.string.close));
        getNavController().navigateUp();
    }

    private void navigateBack() {
        getNavController().navigateUp();
    }

    private void onDialogBackExit() {
        navigateBack();
    }

    private void onErrorDialogExit() {
        navigateBack();
    }

    private void reloadTransferData() {
        // Reloads the plan for the account id taken from the navigation arguments;
        // reloadTransferDataAfterError and onRetryClicked do the same call.
        presenter.loadTransferPlan(getFromAccountId());
    }

    private void reloadTransferDataAfterError() {
        presenter.loadTransferPlan(getFromAccountId());
    }

    private void onMakeAnotherTransfer() {
        // Asks the presenter to begin a new flow for the same source account from the navigation
        // arguments.
        presenter.startTransferFlow(getFromAccountId());
    }

    private void resetToFullForm() {
        // Does nothing when already in FULL_FORM, so repeated collapse callbacks leave the layout
        // as it is.
        if (selectionState != SelectionState.FULL_FORM) {

            // Each selector gets wrap-content height back before it is shown again, undoing the
            // height fitViewHeight gave the one that was expanded.
            wrapContentHeight(getBinding().transferCard.fromAccountSelector);
            getBinding().transferCard.fromAccountSelector.setVisibility(View.VISIBLE);

            wrapContentHeight(getBinding().transferCard.toAccountSelector);
            getBinding().transferCard.toAccountSelector.setVisibility(View.VISIBLE);

            getBinding().transferCard.toFromAccountDivider.setVisibility(View.VISIBLE);
            getBinding().transferWithinPlanAmountSelectorRoot.setVisibility(View.VISIBLE);
            getBinding().transferWithinPlanChosenPlanRoot.setVisibility(View.VISIBLE);
            getBinding().transferWithinPlanSlider.setVisibility(View.VISIBLE);
            getBinding().transferWithinPlanWarningBuddyTip.setVisibility(View.VISIBLE);
            // Shows the beneficiary section again only if its selector is visible; showAccounts
            // makes it visible, so the section stays hidden on screens where no beneficiaries were
            // given.
            if (getBinding().transferWithinPlanRespBeneficiarySelector.getVisibility() == View.VISIBLE) {
                getBinding().transferWithinPlanRespBeneficiaryRoot.setVisibility(View.VISIBLE);
                wrapContentHeight(getBinding().transferWithinPlanRespBeneficiarySelector);
            }
            getBinding().accountsSelectorRoot.setVisibility(View.VISIBLE);

            selectionState = SelectionState.FULL_FORM;

            getBinding().transferWithinPlanTitleBar.setLeftIconVisibility(true);
        }
    }

    private void onReturnHome() {
        navigateBack();
    }

    private void showSuccessSlide() {
        // Lets the confirmation view animate its summary; it runs only after the content switcher
        // has moved to the confirmation page.
        getBinding().transferWithinPlanConfirmation.revealSummary();
    }

    private void advanceToSuccess() {
        // Scrolls to the top first so the confirmation page opens at its start, then switches
        // pages and posts the reveal so it runs after the switch has been laid out.
        getBinding().transferWithinPlanScroll.scrollTo(0, 0);
        getBinding().transferWithinPlanContentSwitcher.showNext();
        getBinding().transferWithinPlanContentSwitcher.post(this::showSuccessSlide);
    }

    private void scrollToTop() {
        getBinding().transferWithinPlanScroll.scrollTo(0, 0);
    }

    /**
     * Returns Unit.INSTANCE so the method reference can be passed as the title bar's Kotlin
     * function-typed back listener; it pops the back stack synchronously.
     */
    private Unit popBackStack() {
        getFragmentManager().popBackStackImmediate();
        return Unit.INSTANCE;
    }

    private void onAmountEntered() {
        // Called when the amount field reports input as finished; it passes the typed amount
        // together with the selected source account so the presenter can check the amount against
        // that account.
        presenter.onAmountChanged(getBinding().transferWithinPlanAmountSelector.getAmount(), getBinding().transferCard.fromAccountSelector.getSelectedAccount());
    }

    private void onTransferRetry() {
        // Clears the presenter's inputs; it runs one second after a submit error via
        // resetSliderAfterError.
        presenter.clearInputs();
    }

    /**
     * Passes the chosen account's note to the presenter before the full form is restored. It skips
     * this when nothing is selected or there is no note.
     */
    private void onFromCollapsed() {
        final TransferSummary selectedAccount = getBinding().transferCard.fromAccountSelector.getSelectedAccount();
        if (selectedAccount != null && selectedAccount.getNotices() != null && selectedAccount.getNotices().getAsFrom() != null) {
            presenter.onNoteChanged(selectedAccount.getNotices().getAsFrom().getShortText());
        }

        resetToFullForm();
    }

    /**
     * Called when an account is picked in the source selector. After the existing clash check it
     * reports the key to the presenter, collapses the selector through reset and clears any amount
     * error, since the amount may now be checked against a different account.
     */
    private void onFromAccountChosen(TransferSummary account) {
        if (getBinding().transferCard.toAccountSelector.getSelectedAccount() != null && getBinding().transferCard.toAccountSelector.getSelectedAccount().getKey().equals(account.getKey())) {
            // The account was selected in the other account selector, so reset that
            getBinding().transferCard.toAccountSelector.clearSelection();
        }
        presenter.onToAccountSelected(account.getKey());
        getBinding().transferCard.fromAccountSelector.reset();
        getBinding().transferWithinPlanAmountSelector.clearError();
    }

    /**
     * Counterpart for the target selector: it clears a matching pick in the source selector,
     * forwards the key, resets this selector and clears the amount error.
     */
    private void onToAccountChosen(TransferSummary account) {
        if (getBinding().transferCard.fromAccountSelector.getSelectedAccount() != null && getBinding().transferCard.fromAccountSelector.getSelectedAccount().getKey().equals(account.getKey())) {
            // The account was selected in the other account selector, so reset that
            getBinding().transferCard.fromAccountSelector.clearSelection();
        }
        presenter.onFromAccountSelected(account.getKey());
        getBinding().transferCard.toAccountSelector.reset();
        getBinding().transferWithinPlanAmountSelector.clearError();
    }

    @Nullable
    private String getSelectedToAccountId() {
        final String accountId;
        if (getBinding().transferCard.toAccountSelector.getSelectedAccount() != null
                && getBinding().transferCard.toAccountSelector.getSelectedAccount().getBalance() != null) {
            accountId = getBinding().transferCard.toAccountSelector.getSelectedAccount().getBalance().getCurrency();
        } else {
            accountId = null;
        }

        return accountId;
    }

    /**
     * Wired to the offline component's retry button in showDialog.
     */
    private void onRetryClicked() {
        presenter.loadTransferPlan(getFromAccountId());
    }

    private String getFromAccountId() {
        // Reads the navigation arguments on every call, so it needs getArguments to carry the
        // generated argument bundle.
        return TransferWithinPlanFragmentArgs.fromBundle(getArguments()).getAccountId();
    }

    private void setAccountTitles() {
        getBinding().transferCard.fromAccountSelector.setAccountTitle(getResources().getString(R.string.transfer_setup_from));
        getBinding().transferCard.toAccountSelector.setAccountTitle(getResources().getString(R.string.transfer_setup_to));
    }
    private void setupSlider() {
        // Blocks the scroll view from taking touch events while the slider is dragged, so the
        // horizontal drag does not turn into a vertical scroll; a cancelled drag gives the events
        // back.
        getBinding().transferWithinPlanSlider.setCallbacks(new SlideToCompleteButton.Callbacks() {
            @Override
            public void onCancel() {
                getBinding().transferWithinPlanScroll.requestDisallowInterceptTouchEvent(false);
            }

            @Override
            public void onStart() {
                getBinding().transferWithinPlanScroll.requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onSuccess() {
                // Inputs are locked before the request is sent so selections cannot change while
                // the presenter submits; showSubmitted turns them back on if the submit fails.
                disableInputs();
                submitTransfer();
            }
        });
        getBinding().transferWithinPlanSlider.setHint(R.string.transfer_setup_submit_action);
        getBinding().transferWithinPlanSlider.setProgressText(R.string.transfer_setup_transferring);
        getBinding().transferWithinPlanSlider.setAccessibilityActionHint(R.string.talkback_transfer_setup_slider_action);
        // The slider stays disabled until dismiss enables it.
        getBinding().transferWithinPlanSlider.setEnabled(false);
        // On tablets the slider is given a fixed width from a dimension resource instead of its
        // layout width.
        if (getResources().getBoolean(R.bool.isTablet)) {
            ViewGroup.LayoutParams sliderParams = getBinding().transferWithinPlanSlider.getLayoutParams();
            sliderParams.width = getResources().getDimensionPixelOffset(R.dimen.slide_to_complete_size);
            getBinding().transferWithinPlanSlider.setLayoutParams(sliderParams);
        }
    }

    private void submitTransfer() {
        // The beneficiary key is sent only when the beneficiary selector is visible and has a
        // choice; otherwise the presenter gets null.
        String beneficiaryKey = null;
        if (getBinding().transferWithinPlanRespBeneficiarySelector.getVisibility() == View.VISIBLE && getBinding().transferWithinPlanRespBeneficiarySelector.getRespBeneficiary() != null) {
            beneficiaryKey = getBinding().transferWithinPlanRespBeneficiarySelector.getRespBeneficiary().getKey();
        }
        // Collects everything the presenter needs in one call: the argument account id, both
        // selected accounts, the entered amount, the value from getSelectedToAccountId and the
        // optional beneficiary key.
        presenter.submitTransfer(getFromAccountId(),
                getBinding().transferCard.fromAccountSelector.getSelectedAccount(),
                getBinding().transferCard.toAccountSelector.getSelectedAccount(),
                getBinding().transferWithinPlanAmountSelector.getAmount(),
                getSelectedToAccountId(),
                beneficiaryKey
        );
    }

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentTransferWithinPlanBinding> getBindingInflater() {
        // Hands the base class the generated binding's inflate method, which it calls to build the
        // view.
        return FragmentTransferWithinPlanBinding::inflate;
    }

    @Override
    public void showAccounts(List<BeneficiaryInfo> beneficiaries) {
        // Shows the beneficiary section, resets the selector and fills it with the given list; its
        // expand and collapse listeners go through the same selection state methods as the account
        // selectors.
        getBinding().transferWithinPlanRespBeneficiaryRoot.setVisibility(View.VISIBLE);
        getBinding().transferWithinPlanRespBeneficiarySelector.reset();
        getBinding().transferWithinPlanRespBeneficiarySelector.setVisibility(View.VISIBLE);
        getBinding().transferWithinPlanRespBeneficiarySelector.setRespBeneficiaries(beneficiaries);
        getBinding().transferWithinPlanRespBeneficiarySelector.setOnCollapseListener(this::resetToFullForm);
        getBinding().transferWithinPlanRespBeneficiarySelector.setOnExpandListener(this::showBeneficiarySelection);
    }

    @Override
    public void showAccountName(@NonNull String accountMask) {
        // Shows the given mask as a plain spannable message under the source selector.
        final SpannableBuilder valueBuilder = new SpannableBuilder(getContext());
        valueBuilder.appendText(accountMask);
        getBinding().transferCard.fromAccountSelector.showMessage(valueBuilder);
    }

    @Override
    public void setProgress(int res) {
        // Shows the resource text as an error on the source selector: it announces an error,
        // clears focus, makes the view focusable in touch mode so requestFocus can work during
        // touch use, moves focus there and shows the message.
        getBinding().transferCard.fromAccountSelector.announceForAccessibility(getString(R.string.talkback_error));
        getBinding().transferCard.fromAccountSelector.clearFocus();
        getBinding().transferCard.fromAccountSelector.setFocusableInTouchMode(true);
        getBinding().transferCard.fromAccountSelector.requestFocus();
        getBinding().transferCard.fromAccountSelector.showErrorMessage(getString(res));
    }

    @Override
    public void hideProgress() {
        // Resets the slider to its idle state.
        getBinding().transferWithinPlanSlider.resetState(true);
    }

    @Override
    public void showFromOptions(List<TransferSummary> accountChoices, @Nullable List<String> notices) {
        // Fills the source selector, preselecting pendingFromAccountId when set, and wires expand
        // and collapse to the selection state methods so back and layout stay in step.
        getBinding().transferCard.fromAccountSelector.setAccounts(accountChoices, pendingFromAccountId, notices);
        getBinding().transferCard.fromAccountSelector.setOnCollapseListener(this::onFromCollapsed);
        getBinding().transferCard.fromAccountSelector.setOnExpandListener(this::showFromSelection);
        getBinding().transferCard.fromAccountSelector.setOnAccountSelectedListener(account -> onFromAccountChosen(account));
    }

    @Override
    public void showOptions(List<TransferSummary> accountChoices, @Nullable List<String> notices) {
        // When a pending id exists it is copied, cleared so this branch runs only once, and
        // forwarded to the presenter instead of filling the target selector; in that branch the
        // target selector's expand and collapse listeners are not set.
        if (pendingFromAccountId != null) {
            final String realId = pendingFromAccountId;
            pendingFromAccountId = null;
            presenter.onToAccountSelected(realId);
        } else {
            getBinding().transferCard.toAccountSelector.setAccounts(accountChoices, pendingToAccountId, notices);
            getBinding().transferCard.toAccountSelector.setOnCollapseListener(this::resetToFullForm);
            getBinding().transferCard.toAccountSelector.setOnExpandListener(this::showToSelection);
        }
        // The selected-account listener is set in both branches.
        getBinding().transferCard.toAccountSelector.setOnAccountSelectedListener(account -> onToAccountChosen(account));
    }

    @Override
    public void hideOptions() {
        // Collapses the source selector through reset.
        getBinding().transferCard.fromAccountSelector.reset();
    }

    @Override
    public void showConfirmation(@Nullable String title, @Nullable String displayMask) {
        // Builds two texts: a bold visible title from the format resource, and a separate content
        // description so screen readers read the account type, name and mask in plain words.
        final SpannableBuilder titleBuilder = new SpannableBuilder(getContext());
        final SpannableBuilder descriptionBuilder = new SpannableBuilder(getContext());
        // type of investment
        titleBuilder.appendTextWithSpan(getString(R.string.account_name_format,
                getString(R.string.account_type_investment),
                title),
                titleBuilder.createTypefaceSpan(AppFonts.Companion.getBoldFont(getContext())));
        descriptionBuilder.appendText(getString(R.string.account_type_investment)).appendText(title);
        // The mask is added only when non-empty, so a null or empty mask leaves out both the
        // visible suffix and the spoken ending-in phrase.
        if (!TextUtils.isEmpty(displayMask)) {
            titleBuilder.appendText(displayMask);
            descriptionBuilder.appendText(getString(R.string.talkback_ip_transfer_account_ending_in));
            descriptionBuilder.appendText(displayMask);
        }

        getBinding().transferWithinPlanChosenPlanName.setText(titleBuilder);
        getBinding().transferWithinPlanChosenPlanName.setContentDescription(descriptionBuilder);
    }

    @Override
    public void showAmount(int talkback, String amount) {
        // Uses the given text when it is non-null and otherwise the string from the resource id,
        // so a null amount still yields a message.
        String placeholder = amount;
        if (placeholder == null) {
            placeholder = getString(talkback);
        }
        getBinding().transferWithinPlanAmountSelector.showError(placeholder);
        getBinding().transferWithinPlanAmountSelector.setContentDescription(placeholder);
        getBinding().transferWithinPlanAmountSelector.requestFocus();
        getBinding().transferWithinPlanAmountSelector.announceForAccessibility(placeholder);
        // After showing the amount error it also puts the slider into its error state and resets
        // it, since a submit can fail on the amount.
        showSubmitted();
    }

    @Override
    public void showFailure() {
        // Removes the target selector's expand and collapse listeners and clears its choice.
        getBinding().transferCard.toAccountSelector.setOnExpandListener(null);
        getBinding().transferCard.toAccountSelector.setOnCollapseListener(null);
        getBinding().transferCard.toAccountSelector.clearSelection();
    }

    @Override
    public void showGenericErrorDialog(ErrorEntry errorEntry) {
        // Puts the slider into its error state and re-enables inputs before the generic dialog is
        // shown over the form.
        showSubmitted();
        final InfoDialogFragment.Builder builder = new InfoDialogFragment.Builder();
        DialogFragment infoDialogFragment = builder.setMessage(getString(R.string.error_generic_message))
                .setPositiveButton(getString(R.string.ok_all_uppercase))
                .setErrorEntry(errorEntry)
                .build();
        // Shown on the child fragment manager with the class name as tag.
        infoDialogFragment.show(getChildFragmentManager(), infoDialogFragment.getClass().getCanonicalName());
    }

    @Override
    public void showCount(int res) {
        // Same error focus sequence as setProgress, applied to the target selector.
        getBinding().transferCard.toAccountSelector.announceForAccessibility(getString(R.string.talkback_error));
        getBinding().transferCard.toAccountSelector.clearFocus();
        getBinding().transferCard.toAccountSelector.setFocusableInTouchMode(true);
        getBinding().transferCard.toAccountSelector.requestFocus();
        getBinding().transferCard.toAccountSelector.showErrorMessage(getString(res));
    }

    @Override
    public void showWarning() {
        final SpannableBuilder warningMessageBuilder = new SpannableBuilder(getContext());
        // Builds a helper message with a bold, high-emphasis first part, a space resource and a
        // plain second part, and shows it under the amount field; hideWarning removes it.
        warningMessageBuilder.appendResourceWithSpans(R.string.transfer_ip_info_message_text_1,
                warningMessageBuilder.createColorSpan(R.color.HighEmphasis),
                warningMessageBuilder.createTypefaceSpan(AppFonts.Companion.getBoldFont(getContext())));
        warningMessageBuilder.append(getText(R.string.unicode_space));
        warningMessageBuilder.append(getText(R.string.transfer_ip_info_message_text_2));
        getBinding().transferWithinPlanAmountSelector.showHelperText(warningMessageBuilder);
    }

    @Override
    public void hideWarning() {
        getBinding().transferWithinPlanAmountSelector.hideHelperText();
    }

    @Override
    public void clearErrors() {
        getBinding().transferWithinPlanAmountSelector.clearError();
    }

    @Override
    public void setStep(int res) {
        // Same error focus sequence as setProgress, applied to the amount field.
        getBinding().transferWithinPlanAmountSelector.announceForAccessibility(getString(R.string.talkback_error));
        getBinding().transferWithinPlanAmountSelector.clearFocus();
        getBinding().transferWithinPlanAmountSelector.setFocusableInTouchMode(true);
        getBinding().transferWithinPlanAmountSelector.requestFocus();
        getBinding().transferWithinPlanAmountSelector.showError(getString(res));
    }

    @Override
    public void showSubmitted() {
        // Shows the failed-submit text on the slider, then arranges its reset and re-enables
        // inputs.
        getBinding().transferWithinPlanSlider.showErrorState(R.string.transfer_error_submit_unsuccessful);

        resetSliderAfterError();
    }

    private void resetSliderAfterError() {

        // The one-second delay keeps the error state visible before onTransferRetry clears the
        // presenter's inputs; enableInputs runs at once, not after the delay.
        getBinding().transferWithinPlanSlider.postDelayed(this::onTransferRetry, 1000);
        enableInputs();

    }

    @Override
    public void showCancelled() {
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        // Removes the source selector's expand and collapse listeners and clears its choice.
        getBinding().transferCard.fromAccountSelector.setOnExpandListener(null);
        getBinding().transferCard.fromAccountSelector.setOnCollapseListener(null);
        getBinding().transferCard.fromAccountSelector.clearSelection();
    }

    @Override
    public void showReview() {
        loadingDialog.show();
    }

    @Override   // Summary
    public void showSummary(TransferRequest transferRequest) {
        // Marks the slider complete, announces it, hides the back icon and fills the confirmation
        // view with the request and its two buttons.
        getBinding().transferWithinPlanSlider.showCompleteState(R.string.transfer_setup_complete);
        getBinding().transferWithinPlanSlider.announceForAccessibility(getString(R.string.transfer_setup_complete));

        getBinding().transferWithinPlanTitleBar.setLeftIconVisibility(false);

        getBinding().transferWithinPlanConfirmation.showConfirmation(
                transferRequest,
                getString(R.string.transfer_confirmation_make_another),
                "transfer_within"
        );
        getBinding().transferWithinPlanConfirmation.setMakeAnotherTransferCallback(this::onMakeAnotherTransfer);
        getBinding().transferWithinPlanConfirmation.setReturnHomeCallback(this::onReturnHome);
        // The page switch waits 500 ms so the completed slider can be seen before advanceToSuccess
        // moves to the confirmation page.
        getBinding().transferWithinPlanConfirmation.postDelayed(this::advanceToSuccess, 500);
    }

    @Override
    public void hideSummary() {
        // Reverses showSummary: it restores the back icon, returns to the form page and scrolls to
        // the top once that page is laid out.
        getBinding().transferWithinPlanTitleBar.setLeftIconVisibility(true);
        getBinding().transferWithinPlanContentSwitcher.showPrevious();
        getBinding().transferWithinPlanContentSwitcher.post(this::scrollToTop);
    }

    @Override
    public void showSuccess() {
        // Hides the blocking spinner; showEmptyState shows it.
        getBinding().contentBlockingSpinner.hide();
    }

    @Override
    public void showEmptyState() {
        getBinding().contentBlockingSpinner.show();
    }

    @Override   // Transfer Plan
    public void showMessage(@Nullable String notice) {
        // Shows the plan message with the given text, info icon, medium-emphasis color and regular
        // font; showRetry hides it again.
        getBinding().transferWithinPlanChosenPlanMessage.setVisibility(View.VISIBLE);
        getBinding().transferWithinPlanChosenPlanMessage.setMessage(notice);
        getBinding().transferWithinPlanChosenPlanMessage.setMessageTextColor(R.color.MediumEmphasis);
        getBinding().transferWithinPlanChosenPlanMessage.setMessageIcon(R.drawable.icon_info);
        getBinding().transferWithinPlanChosenPlanMessage.setMessageTextTypeFace(AppFonts.Companion.getRegularFont(getContext()));
    }

    @Override
    public void showRetry() {
        getBinding().transferWithinPlanChosenPlanMessage.setVisibility(View.GONE);
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // errorHandler and loadingDialog are created here, after the base class has set up the
        // view, so methods using them must not run before this.
        super.onCreateView(inflater, container, savedInstanceState);
        errorHandler = BankingApplication.from(getContext()).getMainComponent().getDispatcher();
        loadingDialog = new LoadingDialog2(getContext());
        return getBinding().getRoot();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Lets the presenter stop analytics each time the fragment stops.
        presenter.stopAnalytics();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The offline component starts hidden; showDialog makes it visible.
        getBinding().transferWithinPlanOfflineComponent.setVisibility(View.GONE);

        getBinding().transferWithinPlanTitleBar.setTitleBarTextRes(R.string.transfer_within_plan_title);
        // Back from the title bar pops the fragment back stack directly, while the system back
        // path goes through onBackPressed.
        getBinding().transferWithinPlanTitleBar.setLeftIconBackListener(this::popBackStack);
        getBinding().transferWithinPlanTitleBar.initialize();

        // Sets the amount field placeholder and two boolean options, then routes finished input to
        // onAmountEntered.
        getBinding().transferWithinPlanAmountSelector.configure(getString(R.string.transfer_amount_placeholder), true, true);

        getBinding().transferWithinPlanAmountSelector.setOnInputCompletedListener(this::onAmountEntered);

        setAccountTitles();

        setupSlider();

        // Builds the tip text from three string resources joined by space resources, with the
        // middle part in bold.
        final SpannableBuilder spanBuilder = new SpannableBuilder(getContext());
        spanBuilder.appendString(R.string.transfer_ip_buddy_tip_text_1)
                .appendString(R.string.unicode_space)
                .appendResourceWithSpan(R.string.transfer_ip_buddy_tip_text_2,
                        spanBuilder.createTypefaceSpan(AppFonts.Companion.getBoldFont(getContext())))
                .appendString(R.string.unicode_space)
                .appendString(R.string.transfer_ip_buddy_tip_text_3);

        getBinding().transferWithinPlanWarningBuddyTip.setBuddyTipText(spanBuilder);
        getBinding().transferWithinPlanWarningBuddyTip.setBuddyTipIcon(R.drawable.icon_announcement);

        // Inputs stay disabled until the plan has loaded; dismiss, showSubmitted or
        // showGenericErrorDialog enable them again.
        disableInputs();
        presenter.loadTransferPlan(getFromAccountId());
    }

    @Override
    public void showRetryErrorDialog() {
        // Builds a two-button error dialog of type 1 with OK as the negative button and retry as
        // the positive one.
        final InfoDialogFragment.Builder builder = new InfoDialogFragment.Builder()
                .setType(1)
                .setTitle(getString(R.string.error_dialog_title))
                .setMessage(getString(R.string.error_dialog_generic))
                .setNegativeButton(getString(R.string.ok_all_uppercase))
                .setPositiveButton(getString(R.string.retry));

        DialogFragment infoDialogFragment = builder.build();
        // Button actions are attached here before the dialog is shown.
        handleDialogFragment(infoDialogFragment);
        infoDialogFragment.show(getChildFragmentManager(), infoDialogFragment.getClass().getCanonicalName());
    }

    @Override
    public boolean onBackPressed() {
        // Back collapses whichever selector is expanded and returns true so the press is consumed;
        // the selector's collapse listener then restores the full form. In the other states it
        // returns false so back is handled elsewhere.
        switch (selectionState) {
            case FROM_SELECTION:
                getBinding().transferCard.fromAccountSelector.collapse();
                return true;
            case TO_SELECTION:
                getBinding().transferCard.toAccountSelector.collapse();
                return true;
            case RESP_BENEFICIARIES_SELECTION:
                getBinding().transferWithinPlanRespBeneficiarySelector.collapse();
                return true;
            case AMOUNT_SELECTION:
                break;
            case FULL_FORM:
                break;
        }
        return false;
    }

    @Override
    public void setVisibility(int res) {
        // Same error focus sequence as setProgress, applied to the beneficiary selector.
        getBinding().transferWithinPlanRespBeneficiarySelector.announceForAccessibility(getString(R.string.talkback_error));
        getBinding().transferWithinPlanRespBeneficiarySelector.clearFocus();
        getBinding().transferWithinPlanRespBeneficiarySelector.setFocusableInTouchMode(true);
        getBinding().transferWithinPlanRespBeneficiarySelector.requestFocus();
        getBinding().transferWithinPlanRespBeneficiarySelector.showError(getString(res));
    }
}
