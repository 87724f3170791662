/*
 * Runs the screen for depositing an incoming e-Transfer into one of the user's accounts.
 * onViewCreated sets up the error observers and every input, then asks the presenter to load
 * accounts; the presenter replies through the view methods with progress, accounts, errors and the
 * accept result. Expanding the account selector puts the form into RECIPIENT_SELECTION mode and
 * hides the other cards, and showSecurityPrompt brings them back. A successful slide collects the
 * form values into presenter.submitAccept. On success, a Transaction is built from the response
 * one second later and handed to the presenter, while showSelectedAccount stores a Transaction in
 * FlowRegistry and moves to the confirm screen.
 */
package com.mivaria.nova.transfers.emt.receive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import app.callback.StringConsumer;
import app.di.pricing.EmtDirectionsFactory;
import app.di.pricing.FormValidator;
import app.di4.BackPressHandler;
import app.dialog.InfoDialogFragment;
import app.dialog2.CanvasDialogsKt;
import app.fonts.AppFonts;
import app.model.Transaction;
import app.navigation3.FlowRegistry;
import app.navigator.destination.NavigationTarget;
import app.session4.SessionState;
import app.text.SpannableBuilder;
import app.transactions2.Account;
import app.transactions2.ReceiveTransferResponse;
import app.ui.binding.EmtDepositMoneyBinding;
import app.ui.util.ContextUtilsKt;
import app.ui2.BaseViewModelFragment;
import app.ui2.CurrencyDataEvent;
import app.validation2.ValidationErrorCode;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.SlideToCompleteButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

import modalerror.ErrorEntry;
import modalerror.ModalError;

public class EmtDepositMoneyFragment extends BaseViewModelFragment<EmtReceiveAcceptPresenter, EmtDepositMoneyBinding>
        implements EmtReceiveAcceptView, BackPressHandler {


    /**
     * Decides what back does: RECIPIENT_SELECTION makes onBackPressed collapse and reset the
     * selector first. showRecipientSelection sets it, and answer completion, message completion
     * and showSecurityPrompt set it back to FULL_FORM.
     */
    private DepositFormMode formMode = DepositFormMode.FULL_FORM;
    // Inputs that show field errors, keyed by validation error code
    private final Map<String, StringConsumer> errorTargets = new HashMap<>();


    /**
     * The two layouts of the screen: every card shown, or only the expanded account selector with
     * the back icon hidden.
     */
    private enum DepositFormMode {

        FULL_FORM,
        RECIPIENT_SELECTION
    }

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, EmtDepositMoneyBinding> getBindingInflater() {
        return EmtDepositMoneyBinding::inflate;
    }

    /**
     * Re-reads the navigation arguments on each call. A null result means the transfer has no
     * security question, and both setupSecurityQuestion and showSecurityPrompt then hide the
     * question inputs.
     */
    @Nullable
    private String getSecurityQuestion() {
        return EmtDirectionsFactory.INSTANCE.toPaymentArgs(getArguments()).getSecurityQues();
    }

    /**
     * Runs one second after showAcceptResult. It copies the response's account balance, display
     * name and short number into the payer, type and status slots, and the amount into payee. It
     * also adds the name from the navigation arguments as label, then gives the Transaction to
     * presenter.onAccountSelected.
     */
    private void submitDeposit(ReceiveTransferResponse response) {
        Transaction transaction = Transaction.TransactionBuilder.builder()
                .payer(response.getAccount().getBalance())
                .type(response.getAccount().getDisplayName())
                .status(response.getAccount().getShortAccNumber())
                .payee(response.getAmount())
                .date(response.getConfirmationDate())
                .label(EmtDirectionsFactory.INSTANCE.toPaymentArgs(getArguments()).getName())
                .note(response.getRecipientMemo())
                .reference(response.getReceiveReferenceNumber())
                .build();

        presenter.onAccountSelected(transaction);
    }

    /**
     * Returns Unit.INSTANCE to match the selector's Unit-returning listener type. Collapsing the
     * selector is reported to the presenter as onSecurityQuestionClicked.
     */
    private Unit onAccountCollapsed() {
        presenter.onSecurityQuestionClicked();
        return Unit.INSTANCE;
    }

    private Unit onAccountExpanded() {
        showRecipientSelection();
        return Unit.INSTANCE;
    }

    /**
     * A selector error opens the call-us dialog with no error entry attached.
     */
    private Unit onAccountError() {
        showErrorDialog(R.string.emt_receive_error_invalid_bank_account, null);
        return Unit.INSTANCE;
    }

    /**
     * Finishing the answer puts the screen back in FULL_FORM, so a later back press navigates up
     * without collapsing the selector.
     */
    private void onSecurityAnswerCompleted() {
        formMode = DepositFormMode.FULL_FORM;
    }

    /**
     * The keyboard action on the answer field hands on to the message input through handleTrigger.
     */
    private void onSecurityAnswerImeAction() {
        getBinding().emtDepositMessageInput.handleTrigger();
    }

    private void showFieldError(CurrencyDataEvent event) {
        // Finds the input that registerInputs stored for this error code. Codes with no registered
        // input are dropped without showing anything.
        StringConsumer target = errorTargets.getOrDefault(event.getErrorCode(), null);
        if (target != null) {
            target.accept(event.getErrorMessage());
        }
    }

    private void handleError(ModalError error) {
        CanvasDialogsKt.showErrorDialogInFragment(this, error);
    }

    /**
     * The dismiss event carries no payload; every emission shows the generic error.
     */
    private void onFinished(Void v) {
        showGenericError();
    }

    /**
     * Passes the message text first and the answer text second to presenter.onCardSelected, and
     * also returns the form to FULL_FORM.
     */
    private void onMessageCompleted() {
        formMode = DepositFormMode.FULL_FORM;
        presenter.onCardSelected(getBinding().emtDepositMessageInput.getEnteredText(),
                getBinding().emtDepositAnswerInput.getEnteredText());
    }

    private Unit onLeftIconBack() {
        onBackPressed();
        return Unit.INSTANCE;
    }

    /**
     * Runs one second after showDepositFailed has put the slider in its error state.
     */
    private void onDepositUnsuccessfulDismissed() {
        presenter.onAccountClicked();
    }

    /**
     * The positive button of the showErrorDialog dialog dials the number in this string resource.
     */
    private void showCallUs() {
        ContextUtilsKt.dialResource(getContext(), R.string.error_no_accounts_call);
    }


    private void setupAccountSelector() {
        getBinding().emtDepositAccountSelector.setAccountTitle(getString(R.string.emt_deposit_account_selector_title));
        getBinding().emtDepositAccountSelector.setOnCollapseListener(() -> onAccountCollapsed());
        getBinding().emtDepositAccountSelector.setOnExpandListener(() -> onAccountExpanded());
        getBinding().emtDepositAccountSelector.setOnErrorListener(() -> onAccountError());
    }


    private void bindAmount() {
        Double amount = StringsKt.toDoubleOrNull(EmtDirectionsFactory.INSTANCE.toPaymentArgs(getArguments()).getAmount());
        getBinding().emtDepositAmountInput.setAmount(amount);
        getBinding().emtDepositAmountInput.setEnabled(false);
    }

    /**
     * Only called from setupSecurityQuestion, and only when the transfer has a question.
     */
    private void setupSecurityAnswer() {
        getBinding().emtDepositAnswerInput.setTitle(R.string.emt_security_answer_title);
        getBinding().emtDepositAnswerInput.attachListeners();
        getBinding().emtDepositAnswerInput.setEnabled(true);
        getBinding().emtDepositAnswerInput.setOnInputCompletedListener(() -> onSecurityAnswerCompleted());
        getBinding().emtDepositAnswerInput.setonInputImePressedListener(() -> onSecurityAnswerImeAction());
    }

    /**
     * Runs first in onViewCreated so that a field error delivered as soon as observation starts
     * already finds its input. Only the account-missing and answer-missing codes map to an input;
     * showFieldError ignores any other code.
     */
    private void registerInputs() {
        errorTargets.put(ValidationErrorCode.EMR_VALIDATION_ACCOUNT_MISSING.getValue(),
                getBinding().emtDepositAccountSelector);
        errorTargets.put(ValidationErrorCode.EMR_VALIDATION_SECURITY_ANSW_MISSING.getValue(),
                getBinding().emtDepositAnswerInput);
    }

    /**
     * All three observers are bound to the view lifecycle owner, so they stop receiving events
     * once the view is destroyed.
     */
    private void observeViewModel() {
        presenter.errorHandler
                .getFieldError()
                .observe(getViewLifecycleOwner(),
                        event -> showFieldError(event));

        presenter.errorHandler
                .getDialogError()
                .observe(getViewLifecycleOwner(),
                        error -> handleError(error));


        presenter.errorHandler.getDismissEvent().observe(getViewLifecycleOwner(),
                v -> onFinished(v));
    }

    private void setupMessageInput() {
        getBinding().emtDepositMessageInput.attachListeners();
        getBinding().emtDepositMessageInput.setTitle(R.string.emt_message_title);
        getBinding().emtDepositMessageInput.setOnInputCompletedListener(() -> onMessageCompleted());

    }

    /**
     * With a question, the question field shows it read-only and the answer input becomes visible
     * and gets its listeners. Without one, the question field, the answer input and their shared
     * card are all hidden.
     */
    private void setupSecurityQuestion() {
        String securityQuestion = getSecurityQuestion();
        if (securityQuestion != null) {
            getBinding().emtDepositQuestionInput.setTitle(R.string.emt_security_question_title);
            getBinding().emtDepositQuestionInput.setEnteredText(securityQuestion);
            getBinding().emtDepositQuestionInput.resetDisplayState();
            getBinding().emtDepositQuestionInput.setEnabled(false);
            getBinding().emtDepositQuestionInput.setVisibility(View.VISIBLE);
            getBinding().emtDepositAnswerInput.setVisibility(View.VISIBLE);
            getBinding().emtDepositQuestionAnswerInputCard.setVisibility(View.VISIBLE);
            setupSecurityAnswer();
        } else {
            getBinding().emtDepositQuestionInput.setVisibility(View.GONE);
            getBinding().emtDepositAnswerInput.setVisibility(View.GONE);
            getBinding().emtDepositQuestionAnswerInputCard.setVisibility(View.GONE);
        }
    }

    private void setupSlider() {
        getBinding().emtDepositSlider.setHint(R.string.deposit_money_progress_hint);
        getBinding().emtDepositSlider.setAccessibilityActionHint(R.string.emt_deposit_slider_talkback);
        // onStart stops the scroll view from taking the drag away from the slider, and onCancel
        // hands touch handling back to it.
        getBinding().emtDepositSlider.setCallbacks(new SlideToCompleteButton.Callbacks() {
            @Override
            public void onCancel() {
                getBinding().emtDepositScroll.requestDisallowInterceptTouchEvent(false);
            }
            @Override
            public void onStart() {
                getBinding().emtDepositScroll.requestDisallowInterceptTouchEvent(true);
            }
            @Override
            public void onSuccess() {
                // Without navigation arguments a completed slide submits nothing.
                if (getArguments() != null) {
                    String recipientId = EmtDirectionsFactory.INSTANCE.toPaymentArgs(getArguments()).getReferenceNumber();
                    String recipientName = EmtDirectionsFactory.INSTANCE.toPaymentArgs(getArguments()).getTransactionKey();
                    // The combo type is sent only while the combo card is visible, otherwise null.
                    // The account key falls back to "" when nothing is selected. The final flag
                    // tells the presenter whether the question and answer card is visible.
                    presenter.submitAccept(recipientId, recipientName,
                            (getBinding().emtDepositComboSelectorCard.getVisibility() == View.VISIBLE) ? getBinding().emtDepositComboSelector.getComboType() : null,
                            (getBinding().emtDepositAccountSelector.getSelectedAccount() != null) ? ((Account) getBinding().emtDepositAccountSelector.getSelectedAccount()).getKey() : "",
                            getBinding().emtDepositAnswerInput.getEnteredText(),
                            getBinding().emtDepositMessageInput.getEnteredText(),
                            (getBinding().emtDepositQuestionAnswerInputCard.getVisibility() == View.VISIBLE));
                }
            }
        });
        getBinding().emtDepositSlider.setProgressText(R.string.rdc_setup_depositing);
        getBinding().emtDepositSlider.setAccessibilityActionHint(R.string.emt_deposit_slider_talkback);
    }

    private void setupTitleBar() {
        getBinding().emtReceiveTitleBar.setTitleBarTextRes(R.string.emt_receive_title_bar);
        getBinding().emtReceiveTitleBar.setLeftIconVisibility(true);
        getBinding().emtReceiveTitleBar.setLeftIconBackListener(() -> onLeftIconBack());
    }

    /**
     * Hides every card except the account selector, hides the slider, and hides the back icon.
     * emtDepositToCard is left as it is.
     */
    private void showRecipientSelection() {
        formMode = DepositFormMode.RECIPIENT_SELECTION;
        getBinding().emtDepositComboSelectorCard.setVisibility(View.GONE);
        getBinding().emtDepositComboSelectorDivider.setVisibility(View.GONE);
        getBinding().emtDepositAmountCard.setVisibility(View.GONE);
        getBinding().emtDepositQuestionAnswerInputCard.setVisibility(View.GONE);
        getBinding().emtDepositQuestionAnswerDividerLine.setVisibility(View.GONE);
        getBinding().emtDepositQuestionInput.setVisibility(View.GONE);
        getBinding().emtDepositMessageInputCard.setVisibility(View.GONE);
        getBinding().emtReceiveBuddyTip.setVisibility(View.GONE);
        getBinding().emtDepositSlider.setVisibility(View.GONE);
        hideLeftIcon();
    }

    /**
     * Brings back the back icon and resets the slider so the user can slide again after a request
     * ends.
     */
    @Override
    public void hideLoading() {
        showLeftIcon();
        getBinding().emtDepositSlider.resetState(true);
    }

    @Override
    protected Class<EmtReceiveAcceptPresenter> getPresenterClass() {
        return EmtReceiveAcceptPresenter.class;
    }

    @Override
    public boolean onBackPressed() {
        // In selection mode the selector is collapsed and reset, and then navigation still goes
        // up. Returning true marks the back press as handled.
        if (formMode == DepositFormMode.RECIPIENT_SELECTION) {
            getBinding().emtDepositAccountSelector.collapse();
            getBinding().emtDepositAccountSelector.reset();
        }
        getNavController().navigateUp();
        return true;
    }

    @Override
    public void showAccountSelectorTitle(@StringRes int title) {
        // Shows the given string on the selector through its error-message slot.
        getBinding().emtDepositAccountSelector.showErrorMessage(getString(title));
    }

    public void hideLeftIcon() {
        getBinding().emtReceiveTitleBar.setLeftIconVisibility(false);
    }

    @Override
    public void showNoAccountsMessage() {
        // Only clears errors on the message input.
        getBinding().emtDepositMessageInput.clearErrors();
    }

    @Override
    public void showValidationErrors(List<FormValidator.ErrorCode> errors) {
        // Validation errors go to the answer input; showSecurityErrors sends its list to the
        // message input instead.
        getBinding().emtDepositAnswerInput.showErrors(errors);
    }

    @Override
    public void showErrorMessage(@StringRes int message, ErrorEntry errorEntry) {
        // Hides the blocking spinner first so it doesn't stay over the dialog. Type 1 has a single
        // OK button here.
        getBinding().contentBlockingSpinner.hide();
        DialogFragment dialog = new InfoDialogFragment.Builder()
                .setType(1)
                .setMessage(getString(message))
                .setPositiveButtonText(getString(R.string.ok_all_uppercase))
                .setErrorEntry(errorEntry)
                .build();
        // The tag is the dialog's class name, so every dialog shown this way shares one tag in the
        // child fragment manager.
        dialog.show(getChildFragmentManager(), dialog.getClass().getCanonicalName());
    }

    /**
     * Builds two texts for the expandable tip. The collapsed one is the opening, a bold-styled
     * part and the middle, ending in "show more". The expanded one adds the full message before
     * "show less". Both trailing links use the regular font and the UiEmphasis colour.
     */
    public void setupBuddyTip() {
        SpannableBuilder moreTip = new SpannableBuilder(getContext());
        moreTip.appendText(getContext().getString(R.string.emt_receive_buddy_tip_beginning))
                .appendText(getContext().getString(R.string.unicode_space))
                .appendTextWithSpan(getContext().getString(R.string.emt_receive_buddy_tip_bold),
                        moreTip.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())))
                .appendText(getContext().getString(R.string.unicode_space))
                .appendText(getContext().getString(R.string.emt_receive_buddy_middle))
                .appendText(getContext().getString(R.string.unicode_space))
                .appendResourceWithSpans(R.string.transfer_buddy_tip_show_more,
                        moreTip.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())), //Collapsed Text Font
                        moreTip.createColorSpan(R.color.UiEmphasis)); //Collapsed Text Color

        SpannableBuilder lessTip = new SpannableBuilder(getContext());
        lessTip.appendText(getContext().getString(R.string.emt_receive_buddy_tip_beginning))
                .appendText(getContext().getString(R.string.unicode_space))
                .appendTextWithSpan(getContext().getString(R.string.emt_receive_buddy_tip_bold),
                        moreTip.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())))
                .appendText(getContext().getString(R.string.unicode_space))
                .appendText(getContext().getString(R.string.emt_receive_buddy_middle))
                .appendText(getContext().getString(R.string.unicode_space))
                .appendText(getContext().getString(R.string.emt_receive_buddy_full_message))
                .appendResourceWithSpans(R.string.transfer_buddy_tip_show_less,
                        lessTip.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())), //Expanded Text Font
                        lessTip.createColorSpan(R.color.UiEmphasis)); //Expanded Text Color

        // The three talkback strings give the accessibility wording for the collapsed and expanded
        // states.
        getBinding().emtReceiveBuddyTip.setDescriptions(moreTip, lessTip,
                getString(R.string.talkback_buddy_tip_learn_more),
                getString(R.string.talkback_buddy_tip_double_tap_to_learn_more),
                getString(R.string.talkback_buddy_tip_show_less));
        getBinding().emtReceiveBuddyTip.setBuddyTipIcon(R.drawable.icon_security_buddy_tip);

    }

    @Override
    public void showSecurityErrors(List<FormValidator.ErrorCode> errors) {
        getBinding().emtDepositMessageInput.showErrors(errors);
    }

    @Override
    public void showAccounts(List<Account> accounts, @Nullable String selectedKey) {
        getBinding().contentBlockingSpinner.hide();
        getBinding().emtDepositAccountSelector.setAccounts(accounts, selectedKey);
    }

    @Override
    public void showAccountError() {
        getBinding().contentBlockingSpinner.hide();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guards against a missing activity or window. Adjust-resize lets the keyboard shrink the
        // window so that focused inputs stay reachable.
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void showSecurityQuestion(String question) {
        getBinding().emtDepositComboSelector.setComboComponentWithoutChangeButton(question);
    }

    @Override
    public void showAcceptResult(ReceiveTransferResponse response) {
        getBinding().emtDepositSlider.showCompleteState(R.string.emt_deposit_successful);
        // The complete state stays on screen for 1000 ms before submitDeposit runs. postDelayed on
        // the slider view runs it on the main thread.
        getBinding().emtDepositSlider.postDelayed(() -> submitDeposit(response), 1000L);
    }

    @Override
    public void showErrorDialog(@StringRes int message, ErrorEntry errorEntry) {
        getBinding().contentBlockingSpinner.hide();
        // Type 2 dialog with two buttons: the positive one dials the support number through
        // showCallUs, and the negative one just closes.
        DialogFragment dialog = new InfoDialogFragment.Builder()
                .setType(2)
                .setOnPositiveClickListener(this::showCallUs)
                .setMessage(getString(message))
                .setPositiveButtonText(getString(R.string.call_us_title))
                .setNegativeButtonText(getString(R.string.close))
                .setErrorEntry(errorEntry)
                .build();
        dialog.show(getChildFragmentManager(), dialog.getClass().getCanonicalName());
    }

    @Override
    public void showFormError() {
        // Reveals the combo selector card, its divider and the selector itself, the same pieces
        // that showRecipientSelection hides.
        getBinding().emtDepositComboSelectorCard.setVisibility(View.VISIBLE);
        getBinding().emtDepositComboSelectorDivider.setVisibility(View.VISIBLE);
        getBinding().emtDepositComboSelector.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDepositFailed() {
        // The failure text stays on the slider for 1000 ms before control returns to the
        // presenter.
        getBinding().emtDepositSlider.showErrorState(R.string.emt_deposit_unsuccessful);
        getBinding().emtDepositSlider.postDelayed(() -> onDepositUnsuccessfulDismissed(), 1000L);
    }

    public void showLeftIcon() {
        getBinding().emtReceiveTitleBar.setLeftIconVisibility(true);
    }

    @Override
    public void showAccountSelector() {
        getBinding().contentBlockingSpinner.hide();
    }

    @Override
    public void showSecurityPrompt() {
        // Restores the full form. The combo card only appears when consent is enabled in
        // SessionState, and the question card, divider and field only when the arguments carry a
        // question. It also shows emtDepositToCard, which showRecipientSelection never hides.
        formMode = DepositFormMode.FULL_FORM;
        if (SessionState.INSTANCE.getConsentEnabled()) {
            getBinding().emtDepositComboSelectorCard.setVisibility(View.VISIBLE);
            getBinding().emtDepositComboSelectorDivider.setVisibility(View.VISIBLE);
        }
        getBinding().emtDepositAmountCard.setVisibility(View.VISIBLE);
        if(getSecurityQuestion() != null) {
            getBinding().emtDepositQuestionAnswerInputCard.setVisibility(View.VISIBLE);
            getBinding().emtDepositQuestionAnswerDividerLine.setVisibility(View.VISIBLE);
            getBinding().emtDepositQuestionInput.setVisibility(View.VISIBLE);
        } else {
            getBinding().emtDepositQuestionAnswerInputCard.setVisibility(View.GONE);
            getBinding().emtDepositQuestionAnswerDividerLine.setVisibility(View.GONE);
            getBinding().emtDepositQuestionInput.setVisibility(View.GONE);
        }
        getBinding().emtDepositMessageInputCard.setVisibility(View.VISIBLE);
        getBinding().emtReceiveBuddyTip.setVisibility(View.VISIBLE);
        getBinding().emtDepositToCard.setVisibility(View.VISIBLE);
        getBinding().emtDepositSlider.setVisibility(View.VISIBLE);
        showLeftIcon();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters only at the edges: inputs are registered before observers start, and
        // loadAccounts runs last so that presenter callbacks find every view already set up.
        registerInputs();
        observeViewModel();
        bindAmount();
        setupSecurityQuestion();
        setupAccountSelector();
        setupMessageInput();
        setupSlider();
        setupTitleBar();
        setupBuddyTip();
        presenter.loadAccounts();
    }

    @Override
    public void showProgress() {
        getBinding().contentBlockingSpinner.show();
    }

    @Override
    public void showSelectedAccount(Transaction selected) {
        // Stores the Transaction in FlowRegistry under Transaction.class, then navigates to
        // EMT_DEPOSIT_CONFIRM.
        FlowRegistry.INSTANCE.put(Transaction.class, selected);
        navigate(NavigationTarget.EMT_DEPOSIT_CONFIRM);
    }
}
