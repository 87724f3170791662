package app.di.transfer;

import app.callback.StringConsumer;
import app.contacts.KeyboardUtils;
import app.contacts3.ImportContactSelectorDirections;
import app.core.CoreComponentKt;
import app.deeplink2.MoneyTransferParameters;
import app.di.pricing.EmtDirectionsFactory;
import app.di.pricing.FormValidator;
import app.dialog.BaseDialogFragment;
import app.dialog.InfoDialogFragment;
import app.dialog.LoadingDialog;
import app.dialog2.CanvasDialogs;
import app.di4.BackPressHandler;
import app.fonts.AppFonts;
import app.model.EmtAddContactData;
import app.model.EmtTransferData;
import app.model.NotificationMethod;
import app.navigation3.FlowRegistry;
import app.navigation3.NavResults;
import app.navigator.destination.NavigationTarget;
import app.selection.SelectableAccount;
import app.text.SpannableBuilder;
import app.text.TypefaceSpan;
import app.transactions2.Account;
import app.transactions2.Recipient;
import app.transactions2.SelectedRecipient;
import app.transactions2.ServiceFee;
import app.ui.binding.EmtSendBinding;
import app.ui.util.ContextUtilsKt;
import app.ui2.BaseFragment;
import app.ui2.CurrencyDataEvent;
import app.validation2.ValidationErrorCode;
import emt.contact.EmtAddContact;
import emt.request.EmtNavigationResult;
import app.function.a_2;
import kotlin.jvm.functions.Function3;
import loading.ui.LoadingParameters;
import app.log.Logger2;
import modalerror.ErrorEntry;
import modalerror.ModalError;
import kotlin.Unit;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.SlideToCompleteButton;
import com.mivaria.nova.navigator.params.EmtRegisterFlow;
import com.mivaria.nova.transfers.emt.EmtFragment;
import com.mivaria.nova.ui.components.animatedoverlay.AnimatedLoadingOverlayComponent;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class EmtSendFragment extends BaseFragment<EmtTransferPresenter, EmtSendBinding>
                            implements TransferView, BackPressHandler {

    private Recipient selectedRecipient;
    private long timerStartMinutes = System.currentTimeMillis();
    private FormStage formStage = FormStage.FULL_FORM;
    private String accountKey;
    private AnimatedLoadingOverlayComponent loadingOverlay;
    private LoadingDialog loadingDialog;

    private enum TorviDexState {
        UNDEFINED,
        ENABLED,
        DISABLED
    }

    protected enum FormStage {
        FULL_FORM,
        FROM_SELECTION,
        RECIPIENT_SELECTION,
        AMOUNT_SELECTION,
        CONTACT_METHOD_SELECTION
    }

    @Nullable
    private MoneyTransferParameters prefilledRecipient;
    private String recipientId;
    private String recipientName = null;

    /**
     * This is true only while a saved security question is applied from showReference.
     */
    private boolean securityQuestionEnabled = false;

    /**
     * This remembers that a fee tip applies, because showEmpty always hides feeTip first.
     */
    private boolean feeWaiverShown = false;

    private Map<String, StringConsumer> fieldErrorViews = new HashMap<>();

    public static EmtSendFragment newInstance(Bundle bundle) {
        EmtSendFragment fragment = new EmtSendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Class<EmtTransferPresenter> getPresenterClass() {
        return EmtTransferPresenter.class;
    }

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, EmtSendBinding> getBindingInflater() {
        return EmtSendBinding::inflate;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Only request code 211, the one used in showDone, is handled here. An empty result array
        // from a cancelled request counts as a denial.
        if (requestCode == 211) {
            // if request is cancelled, the result arrays are empty
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                importContacts();
            } else {
                presenter.trackBack();
                super.showInfoDialog(getString(R.string.error_generic_title),
                        getString(R.string.error_generic_message),
                        null);
            }
        }
    }

    /**
     * Triggers the contact importing flow.
     */
    public void importContacts() {
        String senderKey = EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getSenderKey();
        navigateWithDirections(NavigationTarget.EMT_CONTACT_IMPORT,
                ImportContactSelectorDirections.companion.toImportContacts(true, senderKey));
    }

    /**
     * Field errors and presenter observers are registered before anything can report an error, so
     * each code finds its view.
     */
    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerFieldErrorViews();
        observeViewModel();

        loadingDialog = new LoadingDialog(getContext());

        // recipientJson is optional. Without it prefilledRecipient stays null, and every
        // startTransfer call passes null.
        String recipientJson = EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getRecipientJson();
        accountKey = EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getAccountKey();
        prefilledRecipient = recipientJson != null
                ? new Gson().fromJson(recipientJson, MoneyTransferParameters.class)
                : null;
        ((EmtSendBinding) getBinding()).form.accountSelector.setAccountTitle(getResources().getString(R.string.transfer_setup_from));
        ((EmtSendBinding) getBinding()).form.recipientSelector.setRecipientTitle(getResources().getString(R.string.emt_setup_payto));
        ((EmtSendBinding) getBinding()).form.securityQuestionInput.setTitle(R.string.emt_security_question_title);
        ((EmtSendBinding) getBinding()).form.securityAnswerInput.setTitle(R.string.emt_security_answer_title);
        ((EmtSendBinding) getBinding()).form.messageInput.setTitle(R.string.emt_message_title);
        bindContactMethodListeners();

        // These keys must match the ones the destination screens set. Each observer is bound to
        // the view lifecycle.
        NavResults.getResultLiveData(this, "emtSendFromAccountKey").observe(getViewLifecycleOwner(),
                this::onSendFromAccountSelected
        );

        NavResults.getResultLiveData(this, "emtContactRefreshed").observe(getViewLifecycleOwner(),
                this::onContactRefreshed
        );

        NavResults.getResultLiveData(this, "emtContactAdded").observe(getViewLifecycleOwner(),
                this::onContactAdded
        );

        ((EmtSendBinding) getBinding()).form.submitButton.setCallbacks(new SlideToCompleteButton.Callbacks() {
            // While the slider is dragged, the scrolling container must not take over the touch
            // stream. onCancel releases it again.
            @Override public void onStart() {
                ((EmtSendBinding) getBinding()).contentContainer.requestDisallowInterceptTouchEvent(true);
            }

            @Override public void onCancel() {
                ((EmtSendBinding) getBinding()).contentContainer.requestDisallowInterceptTouchEvent(false);
            }

            // All fields are read when the slide completes. The account selector's selection is
            // cast to Account. UNDEFINED and DISABLED auto-deposit are both sent as false.
            @Override public void onSuccess() {
                presenter.submitTransfer(
                        (Account) EmtSendFragment.this.getBinding().form.accountSelector.getSelectedAccount(),
                        EmtSendFragment.this.getBinding().form.recipientSelector.getSelectedRecipient(),
                        EmtSendFragment.this.getBinding().form.amountInput.getAmount(),
                        EmtSendFragment.this.getBinding().form.securityQuestionInput.getEnteredText(),
                        EmtSendFragment.this.getBinding().form.securityAnswerInput.getEnteredText(),
                        EmtSendFragment.this.getBinding().form.messageInput.getEnteredText(),
                        getTorviDexState() == TorviDexState.ENABLED,
                        4,
                        getContactMethod());
            }
        });

        ((EmtSendBinding) getBinding()).form.submitButton.setHint(R.string.emt_setup_submit_action);
        ((EmtSendBinding) getBinding()).form.submitButton.setProgressText(R.string.emt_setup_sending);
        ((EmtSendBinding) getBinding()).form.submitButton.setAccessibilityActionHint(R.string.talkback_emt_setup_slider_action);
        ((EmtSendBinding) getBinding()).form.feeTip.setLearnMoreListener(this::onLearnMoreClicked);
        ((EmtSendBinding) getBinding()).form.feeTip.setVisibility(View.GONE);
        ((EmtSendBinding) getBinding()).form.amountInput.configure(getString(R.string.emt_amount_hint), true, true);
        ((EmtSendBinding) getBinding()).form.securityQuestionInput.setOnInputRequestedListener(this::hideSecurityHint);

        attachLoadingOverlay();

        // After a restore the "sendMoney" flag is set back to false, so the next onResume starts
        // the transfer load again for the recreated views.
        if(savedInstanceState != null){
            getArguments().putBoolean("sendMoney", false);
        }
    }

    private void bindContactMethodListeners() {
        ((EmtSendBinding) getBinding()).form.contactMethodContainer.setVisibility(View.GONE);

        ((EmtSendBinding) getBinding()).form.contactMethodSelector.setOnExpandListener(
                () -> showContactMethodSelection()
        );

        ((EmtSendBinding) getBinding()).form.contactMethodSelector.setOnCollapseListener(
                () -> onContactMethodCollapsed()
        );

        ((EmtSendBinding) getBinding()).form.contactMethodSelector.setOnContactMethodSelectedListener(
                () -> onContactMethodSelected()
        );
    }

    private void attachLoadingOverlay() {
        // The overlay is only created under an EmtFragment parent. showBalance, clearForm and
        // setOverlayAction use loadingOverlay directly, so they need this hosting.
        if (getParentFragment() instanceof EmtFragment) {
            // The overlay is added to the parent's root once per fragment instance. A recreated
            // view reuses the overlay already attached there.
            if (loadingOverlay == null) {
                loadingOverlay = new AnimatedLoadingOverlayComponent(requireContext());
                loadingOverlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ((EmtFragment) getParentFragment()).getEmtRoot().addView(loadingOverlay);
                // The overlay is hidden as soon as it is added, so it starts out invisible.
                showBalance();
            }
        }
    }

    @Override protected void handleDialogFragment(DialogFragment dialogFragment) {
        super.handleDialogFragment(dialogFragment);

        // The ids come from the builders in this class: 1 from requestFocus, 2 from
        // showErrorDialog, 3 from showReceiveError. Other ids get no positive listener.
        if (dialogFragment instanceof InfoDialogFragment) {
            BaseDialogFragment infoDialogFragment = (InfoDialogFragment) dialogFragment;
            // Dialog ids: 1 = no accounts, 2 = submit error, 3 = generic receive error
            switch (infoDialogFragment.getDialogId()) {
                case 1:
                    infoDialogFragment.setOnPositiveClickListener(this::onCallBankClicked);
                    break;
                case 2:
                    infoDialogFragment.setOnPositiveClickListener(this::onSubmitDialogConfirmed);
                    break;
                case 3:
                    infoDialogFragment.setOnPositiveClickListener(this::onSubmitDialogConfirmed2);
                    break;
                default:
                    break;
            }
        }
    }

    private static Unit onContactMethodSelected() {
        return Unit.INSTANCE;
    }

    private void hideSecurityHint() {
        ((EmtSendBinding) getBinding()).form.securityHint.setVisibility(View.GONE);
    }

    private void onAmountInputCompleted() {
        formStage = FormStage.FULL_FORM;
        presenter.validateAmount(getBinding().form.amountInput.getAmount());
    }

    private void onAmountInputRequested() {
        startPresenterOnce();
        formStage = FormStage.AMOUNT_SELECTION;
    }

    private void onAddNewContact(final Boolean addNewRequested, final Boolean contactsRefreshed) {
        presenter.updateFlags(addNewRequested, contactsRefreshed);
    }

    private void onRecipientCollapsed() {
        presenter.refreshAccounts();
    }

    private Unit onAccountCollapsed() {
        presenter.refreshAccounts();
        return Unit.INSTANCE;
    }

    private Unit onAccountExpanded() {
        showFromSelection();
        return Unit.INSTANCE;
    }

    private void onRecipientExpanded() {
        showRecipientSelection();
    }

    /**
     * A null selection skips the contact lookup.
     */
    private void onRecipientSelected(final Recipient selectedRecipient) {
        KeyboardUtils.hideSoftInputLogging(getBinding().form.recipientSelector);
        if (selectedRecipient != null) {
            presenter.lookupContact((Account) getBinding().form.accountSelector.getSelectedAccount(), selectedRecipient, 3);
        }
    }

    private void onRecipientSearch() {
        presenter.trackReview();
    }

    /**
     * The selection must be an Account. The contact is looked up again for the current recipient
     * with the new account.
     */
    private Unit onAccountSelected(final SelectableAccount selection) {
        Account account = (Account) selection;
        presenter.showAccountInfo(account);
        presenter.lookupContact(
                account,
                getBinding().form.recipientSelector.getSelectedRecipient(),
                3
        );
        return Unit.INSTANCE;
    }

    /**
     * Checking locks the fields with the saved question. Unchecking clears and re-enables them for
     * new input.
     */
    private void onSecurityCheckedChanged(final String reference, final CompoundButton buttonView, final boolean isChecked) {
        if (isChecked) {
            lockContactFields(reference);
        } else {
            ((EmtSendBinding) getBinding()).form.securityQuestionInput.setEnteredText("");
            ((EmtSendBinding) getBinding()).form.securityAnswerInput.setEnteredText("");
            ((EmtSendBinding) getBinding()).form.securityQuestionInput.refreshState();
            ((EmtSendBinding) getBinding()).form.securityAnswerInput.refreshState();
            ((EmtSendBinding) getBinding()).form.securityQuestionInput.setEnabled(true);
            ((EmtSendBinding) getBinding()).form.securityAnswerInput.setEnabled(true);
        }
    }

    private void onMessageInputCompleted() {
        formStage = FormStage.FULL_FORM;
        presenter.validateMessageFields(getBinding().form.messageInput.getEnteredText(),
                getBinding().form.securityAnswerInput.getEnteredText());
    }

    private void onAnswerInputCompleted() {
        formStage = FormStage.FULL_FORM;
        presenter.validateFields(getBinding().form.securityAnswerInput.getEnteredText(),
                getBinding().form.securityQuestionInput.getEnteredText());
    }

    private void onAnswerImeAction() {
        getBinding().form.messageInput.focusInput();
    }

    private void onQuestionInputCompleted() {
        formStage = FormStage.FULL_FORM;
        presenter.validateQuestionInput(getBinding().form.securityQuestionInput.getEnteredText());
        getBinding().form.securityHint.setVisibility(View.VISIBLE);
    }

    private void onQuestionImeAction() {
        getBinding().form.securityAnswerInput.focusInput();
    }

    /**
     * The stored result is cleared before it is handled, so it is consumed once. The result must
     * be an EmtNavigationResult.
     */
    private void onSendFromAccountSelected(final Object result) {
        NavResults.clearResult(this, "emtSendFromAccountKey");
        final EmtNavigationResult navigationResult =
                (EmtNavigationResult) result;
        resetAndLoad(
                navigationResult.getRecipientKey(),
                navigationResult.getAccountKey(),
                true,
                false
        );
    }

    private void onContactRefreshed(final Object result) {
        setLoading(false);
    }

    /**
     * When the added contact carries a recipient key, that recipient is preselected on reload.
     * Without a key, the form reloads with no recipient.
     */
    private void onContactAdded(final Object result) {
        EmtAddContact contact = (EmtAddContact) result;
        if (contact.getRecipientKey() != null) {
            reloadWithRecipient(contact.getRecipientKey());
        } else {
            submitWithoutContact();
        }
    }

    /**
     * Error codes with no registered field are ignored.
     */
    private void onFieldErrorChanged(final CurrencyDataEvent event) {
        StringConsumer field = fieldErrorViews.getOrDefault(event.getErrorCode(), null);
        if (field != null) {
            field.accept(event.getMessage());
        }
    }

    private void onNavigationEvent(final ModalError error) {
        CanvasDialogs.showErrorDialogInFragment(this, error);
    }

    private void onCloseRequested(final Void result) {
        showGenericError();
    }

    /**
     * Maps validation error codes to the fields that display them.
     */
    private void registerFieldErrorViews() {
        // Each view stored here must act as a StringConsumer for the error text. The map is filled
        // after the binding exists.
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_NO_ACCOUNTS.getValue(), ((EmtSendBinding) getBinding()).form.accountSelector);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_ACCOUNT_MISSING.getValue(), ((EmtSendBinding) getBinding()).form.accountSelector);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_CONTACT_MISSING.getValue(), ((EmtSendBinding) getBinding()).form.recipientSelector);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_AMOUNT_MISSING.getValue(), ((EmtSendBinding) getBinding()).form.amountInput);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_AMOUNT_EXCEEDS_DAILY_LIMIT.getValue(), ((EmtSendBinding) getBinding()).form.amountInput);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_MINIMUM_AMOUNT_REQUIRED.getValue(), ((EmtSendBinding) getBinding()).form.amountInput);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_ADD_SECURITY_QUESTION.getValue(), ((EmtSendBinding) getBinding()).form.securityQuestionInput);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_ADD_SECURITY_ANSWER.getValue(), ((EmtSendBinding) getBinding()).form.securityAnswerInput);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_MESSAGE_URLS_CODE_NOT_ALLOWED.getValue(), ((EmtSendBinding) getBinding()).form.messageInput);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_QUESTION_URLS_CODE_NOT_ALLOWED.getValue(), ((EmtSendBinding) getBinding()).form.securityQuestionInput);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_ANSWER_URLS_CODE_NOT_ALLOWED.getValue(), ((EmtSendBinding) getBinding()).form.securityAnswerInput);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_CONTAINS_INVALID_CHARS.getValue(), ((EmtSendBinding) getBinding()).form.securityQuestionInput);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_SPECIAL_CHARACTERS_NOT_ALOWED.getValue(), getBinding().form.securityAnswerInput);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_SPECIAL_CHARACTERS_NOT_ALLOWED_UPDATED.getValue(), ((EmtSendBinding) getBinding()).form.securityAnswerInput);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_DUPLICATE_SECURITY_QUESTION_ANSWER.getValue(), ((EmtSendBinding) getBinding()).form.securityQuestionInput);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_DUPLICATE_SECURITY_QUESTION_ANSWER.getValue(), ((EmtSendBinding) getBinding()).form.securityAnswerInput);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_SECURITY_QUESTION_ANSWER_NOT_ALLOWED.getValue(), ((EmtSendBinding) getBinding()).form.messageInput);
        fieldErrorViews.put(ValidationErrorCode.EMS057.getValue(), ((EmtSendBinding) getBinding()).form.amountInput);
    }

    /**
     * Observes the presenter's error reporting streams.
     */
    private void observeViewModel() {
        presenter.errorReporter.getFieldErrors().observe(getViewLifecycleOwner(), this::onFieldErrorChanged);
        presenter.errorReporter.getModalErrors().observe(getViewLifecycleOwner(), this::onNavigationEvent);
        presenter.errorReporter.getCloseEvents().observe(getViewLifecycleOwner(), this::onCloseRequested);
    }

    @Override
    public void showFrequency() {
        getBinding().form.recipientSelector.refresh();
    }

    private void collapseRecipientList() {
        getBinding().form.recipientSelector.hideTip();
    }

    /**
     * Everything except the recipient selector is hidden, and the selector is sized to the free
     * height. The stage is recorded so back handling knows which selector is open.
     */
    private void showRecipientSelection() {
        startPresenterOnce();
        getBinding().form.recipientSelector.announceForAccessibility(getResources().getString(R.string.emt_recipient_selector_hint));
        getBinding().form.selectorsDivider.setVisibility(View.GONE);
        getBinding().form.accountSelector.setVisibility(View.GONE);
        getBinding().form.amountSection.setVisibility(View.GONE);
        getBinding().form.securitySection.setVisibility(View.GONE);
        getBinding().form.savedQuestionCheckbox.setVisibility(View.GONE);
        getBinding().form.savedQuestionLabel.setVisibility(View.GONE);
        getBinding().form.detailsSection.setVisibility(View.GONE);
        getBinding().form.feeTip.setVisibility(View.GONE);
        getBinding().form.submitButton.setVisibility(View.GONE);
        fitViewHeight(getBinding().form.recipientSelector);
        collapseRecipientList();
        formStage = FormStage.RECIPIENT_SELECTION;
    }

    private void showFromSelection() {
        startPresenterOnce();
        getBinding().form.accountSelector.announceForAccessibility(getResources().getString(R.string.account_selector_hint));
        getBinding().form.selectorsDivider.setVisibility(View.GONE);
        getBinding().form.amountSection.setVisibility(View.GONE);
        getBinding().form.securitySection.setVisibility(View.GONE);
        getBinding().form.savedQuestionCheckbox.setVisibility(View.GONE);
        getBinding().form.savedQuestionLabel.setVisibility(View.GONE);
        getBinding().form.detailsSection.setVisibility(View.GONE);
        getBinding().form.feeTip.setVisibility(View.GONE);
        getBinding().form.recipientSelector.setVisibility(View.GONE);
        getBinding().form.submitButton.setVisibility(View.GONE);
        fitViewHeight(getBinding().form.accountSelector);
        formStage = FormStage.FROM_SELECTION;
    }

    /**
     * Here the whole selectors section is hidden, not just the account selector. Unlike the other
     * selections, it does not call startPresenterOnce.
     */
    private Unit showContactMethodSelection() {
        getBinding().form.contactMethodSelector.announceForAccessibility(getResources().getString(R.string.add_contact_method));
        getBinding().form.selectorsSection.setVisibility(View.GONE);
        getBinding().form.amountSection.setVisibility(View.GONE);
        getBinding().form.securitySection.setVisibility(View.GONE);
        getBinding().form.savedQuestionCheckbox.setVisibility(View.GONE);
        getBinding().form.savedQuestionLabel.setVisibility(View.GONE);
        getBinding().form.detailsSection.setVisibility(View.GONE);
        getBinding().form.feeTip.setVisibility(View.GONE);
        getBinding().form.submitButton.setVisibility(View.GONE);
        collapseRecipientList();
        fitViewHeight(getBinding().form.contactMethodSelector);
        formStage = FormStage.CONTACT_METHOD_SELECTION;
        return Unit.INSTANCE;
    }

    private Unit onContactMethodCollapsed() {
        presenter.refreshAccounts();
        wrapViewHeight(getBinding().form.contactMethodSelector);
        return Unit.INSTANCE;
    }

    /**
     * Descendants are hidden from accessibility for the duration of clear(), then set back to
     * AUTO.
     */
    public void clearRecipientListeners() {
        getBinding().form.recipientSelector.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        getBinding().form.recipientSelector.setOnExpandListener(null);
        getBinding().form.recipientSelector.setOnCollapseListener(null);
        getBinding().form.recipientSelector.clear();
        getBinding().form.recipientSelector.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    }

    public void clearAccountListeners() {
        getBinding().form.accountSelector.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        getBinding().form.accountSelector.setOnExpandListener(null);
        getBinding().form.accountSelector.setOnCollapseListener(null);
        getBinding().form.accountSelector.clear();
        getBinding().form.accountSelector.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    }

    public void refreshAmountField() {
        getBinding().form.amountInput.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        getBinding().form.amountInput.clear();
        getBinding().form.amountInput.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    }

    /**
     * The listener is detached before unchecking. Otherwise setChecked(false) would run
     * onSecurityCheckedChanged, which clears and re-enables the security fields.
     */
    public void clearTorviDexCheckbox(){
        getBinding().form.savedQuestionCheckbox.setOnCheckedChangeListener(null);
        getBinding().form.savedQuestionCheckbox.setChecked(false);
    }

    /**
     * Only null and "" count as blank. Whitespace is treated as content.
     */
    private boolean isBlank(final String input) {
        return input == null || input.isEmpty();
    }

    private void onSubmitDialogConfirmed() {
        showTimeout();
        ((EmtSendBinding) getBinding()).form.submitButton.reset(true);
    }

    /**
     * setLoading(true) resets the form and starts the transfer again with loading shown.
     */
    private void onSubmitDialogConfirmed2() {
        showTimeout();
        setLoading(true);
    }

    /**
     * The span covers only the first occurrence of boldText. If the message does not contain it,
     * no span is set. Example: "Pay with X now" with boldText "X" gives start 9, end 10.
     */
    private SpannableBuilder buildTipWithBoldText(final String boldText, @StringRes final int tip) {
        String message = getString(tip);
        SpannableBuilder builder = new SpannableBuilder(getContext())
                .appendText(message);

        if (message.contains(boldText)) {
            int start = message.indexOf(boldText);
            int end = message.indexOf(boldText) + boldText.length();
            builder.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return builder;
    }

    /**
     * The answer is only validated while the saved-question checkbox is unchecked. When it is
     * checked, the answer field holds the fixed mask from lockContactFields.
     */
    private void saveEnteredFields() {
        presenter.validateQuestionInput(getBinding().form.securityQuestionInput.getEnteredText());

        if (!getBinding().form.savedQuestionCheckbox.isChecked()) {
            presenter.validateFields(getBinding().form.securityAnswerInput.getEnteredText(),
                    getBinding().form.securityQuestionInput.getEnteredText());
        }

        presenter.validateMessageFields(getBinding().form.messageInput.getEnteredText(),
                getBinding().form.securityAnswerInput.getEnteredText());
    }

    private void submitWithoutContact() {
        reloadWithRecipient(null);
    }

    /**
     * recipientName doubles as the key that showAccountChoices preselects. A null key starts the
     * transfer with no recipient preselected. Stored models are cleared before restarting so the
     * load starts from empty.
     */
    private void reloadWithRecipient(String recipientKey) {
        this.recipientName = recipientKey;
        presenter.clearStoredModels();
        String senderKey = EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getSenderKey();
        presenter.startTransfer(senderKey, 1, recipientKey, null, true, prefilledRecipient);
    }

    /**
     * This re-enables what hideError disabled. The question and answer stay disabled only when a
     * saved question is in use and its checkbox is checked. Example: securityQuestionEnabled true
     * and checked gives false for both.
     */
    @Override public void showRetryPrompt() {
        ((EmtSendBinding) getBinding()).form.accountSelector.setEnabled(true);
        ((EmtSendBinding) getBinding()).form.recipientSelector.setEnabled(true);
        ((EmtSendBinding) getBinding()).form.amountInput.setEnabled(true);
        ((EmtSendBinding) getBinding()).form.securityQuestionInput.setEnabled(!securityQuestionEnabled || !((EmtSendBinding) getBinding()).form.savedQuestionCheckbox.isChecked());
        ((EmtSendBinding) getBinding()).form.securityAnswerInput.setEnabled(!securityQuestionEnabled || !((EmtSendBinding) getBinding()).form.savedQuestionCheckbox.isChecked());
        ((EmtSendBinding) getBinding()).form.savedQuestionCheckbox.setEnabled(true);
        ((EmtSendBinding) getBinding()).form.messageInput.setEnabled(true);
        ((EmtSendBinding) getBinding()).form.submitButton.setEnabled(true);
        // The contact method selector is only re-enabled for DISABLED auto-deposit, the only state
        // in which applyTorviDexState can show it.
        if (getTorviDexState() == TorviDexState.DISABLED){
            ((EmtSendBinding) getBinding()).form.contactMethodSelector.setEnabled(true);
        }
    }

    @Override
    public void clearErrors() {
        ((EmtSendBinding) getBinding()).form.accountSelector.resetErrorState();
    }

    private void showErrorDialog(@StringRes final int message, final ErrorEntry errorEntry) {
        DialogFragment dialogFragment = new InfoDialogFragment.Builder()
                .setId(2)
                .setMessage(getString(message))
                .setPositiveButton(getString(R.string.ok_all_uppercase))
                .setErrorEntry(errorEntry)
                .build();

        // handleDialogFragment runs before show, so the positive button already routes to
        // onSubmitDialogConfirmed.
        handleDialogFragment(dialogFragment);
        dialogFragment.show(getChildFragmentManager(), "EmtError");
    }

    /**
     * This dialog has no id, so handleDialogFragment would attach nothing to it.
     */
    private void showErrorDialogWithTip(final SpannableBuilder message,
                                        final ErrorEntry errorEntry) {
        showRetryPrompt();
        new InfoDialogFragment.Builder()
                .setMessage(message.toString())
                .setPositiveButton(getString(R.string.ok_all_uppercase))
                .setErrorEntry(errorEntry)
                .build()
                .show(getChildFragmentManager(), "EmtError");
    }

    private void hideTorviDexViews() {
        ((EmtSendBinding) getBinding()).form.securitySection.setVisibility(View.GONE);
        ((EmtSendBinding) getBinding()).form.savedQuestionCheckbox.setVisibility(View.GONE);
        ((EmtSendBinding) getBinding()).form.savedQuestionLabel.setVisibility(View.GONE);
    }

    /**
     * For a saved question, the question shows the stored reference and the answer shows a fixed
     * mask. Both are disabled, and their error states are cleared.
     */
    private void lockContactFields(final String reference) {
        ((EmtSendBinding) getBinding()).form.securityQuestionInput.setEnabled(false);
        ((EmtSendBinding) getBinding()).form.securityQuestionInput.setEnteredText(reference);
        showDate();
        ((EmtSendBinding) getBinding()).form.securityAnswerInput.setEnabled(false);
        ((EmtSendBinding) getBinding()).form.securityAnswerInput.setEnteredText("******");
        ((EmtSendBinding) getBinding()).form.securityAnswerInput.maskText();
        showRetry();
    }

    private SpannableBuilder buildDefaultTorviDexTip() {
        String message = getString(R.string.emt_security_buddy_tip_auto_deposit_enabled_default);
        SpannableBuilder tipMessage = new SpannableBuilder(getContext());
        tipMessage.appendTextWithSpan(
                message,
                new TypefaceSpan(AppFonts.Companion.getDefaultFont(getContext()))
        );
        return tipMessage;
    }

    /**
     * The precedence is: the visible contact method selector, then the selected recipient's own
     * handle type, then email. The email type is lowercased with the device's default locale.
     */
    private String getContactMethod() {
        if (((EmtSendBinding) getBinding()).form.contactMethodContainer.getVisibility() == View.VISIBLE) {
            return getBinding().form.contactMethodSelector.getContactMethod();
        } else if (getBinding().form.recipientSelector.getSelectedRecipient() != null) {
            return getBinding().form.recipientSelector.getSelectedRecipient().getNotificationHandleType();
        } else {
            return NotificationMethod.EMAIL.getType().toLowerCase(Locale.getDefault());
        }
    }

    private SpannableBuilder buildTorviDexTip(String recipientLabel) {
        String message = getString(R.string.emt_security_buddy_tip_auto_deposit_enabled);
        SpannableBuilder tipMessage = new SpannableBuilder(getContext());
        tipMessage.appendTextWithSpans(
                recipientLabel,
                new TypefaceSpan(AppFonts.Companion.getRegularFont(getContext())),
                new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.HighEmphasis))
        ).appendTextWithSpan(message,
                new TypefaceSpan(AppFonts.Companion.getDefaultFont(getContext())));
        return tipMessage;
    }

    private void showFeeWaiverAmount(final ServiceFee status) {
        presenter.showAmount(status.getValue());
    }

    private void showFeeWaiverTip() {
        SpannableBuilder builder = new SpannableBuilder(getContext());
        builder.appendResource(R.string.emt_service_fee_waiver_buddy_tip_begin)
                .appendResourceWithSpan(R.string.emt_interac_company_name, builder.createStyleSpan(2))
                .appendResource(R.string.emt_service_fee_waiver_buddy_tip_end);
        getBinding().form.feeTip.setMessage(builder);
        getBinding().form.feeTip.setBuddyTipIcon(R.drawable.icon_buddy_tip_waived_fee);
        getBinding().form.feeTip.setVisibility(View.VISIBLE);
    }

    private void showTorviDexFields() {
        getBinding().form.securitySection.setVisibility(View.VISIBLE);
        getBinding().form.detailsSection.setVisibility(View.VISIBLE);
        // The saved-question checkbox and label appear only while a saved question is applied.
        getBinding().form.savedQuestionCheckbox.setVisibility(securityQuestionEnabled ? View.VISIBLE : View.GONE);
        getBinding().form.savedQuestionLabel.setVisibility(securityQuestionEnabled ? View.VISIBLE : View.GONE);
    }

    private void showFeeWaiverIfNeeded() {
        if (feeWaiverShown) {
            getBinding().form.feeTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * UNDEFINED means the selected recipient has no auto-deposit info yet. Otherwise the state
     * follows the info's isEnabled flag.
     */
    private TorviDexState getTorviDexState() {
        TorviDexState torviDexState = TorviDexState.UNDEFINED;
        if (getBinding().form.recipientSelector.getTorviDexInfoForSelectedRecipient() != null) {
            torviDexState = getBinding().form.recipientSelector.getTorviDexInfoForSelectedRecipient().getTorviDex().isEnabled() ? TorviDexState.ENABLED : TorviDexState.DISABLED;
        }
        return torviDexState;
    }

    private void applyTorviDexState(TorviDexState state) {
        switch (state) {
            case ENABLED:
                getBinding().form.contactMethodContainer.setVisibility(View.GONE);
                break;
            case DISABLED:
                // The selector is only offered when the presenter allows it and the recipient has
                // both a non-blank email and a non-blank phone. selectedRecipient must already be
                // set through showAccount.
                if (presenter.isContactMethodSelectionEnabled() && !isBlank(selectedRecipient.getEmail())
                        && !isBlank(selectedRecipient.getPhone())) {
                    showContactHint();
                    break;
                }
                getBinding().form.contactMethodContainer.setVisibility(View.GONE);
                break;
            // UNDEFINED leaves the contact method container as it is.
            default:
                break;
        }
    }

    // Shows the auto-deposit tip, naming the recipient when a label is available
    private void showTorviDexTip() {
        String labelResponse = presenter.resolveLabel(((EmtSendBinding) getBinding()).form.recipientSelector.getTorviDexInfoForSelectedRecipient(), ((EmtSendBinding) getBinding()).form.recipientSelector.getSelectedRecipient());
        SpannableBuilder tooltip;

        if (labelResponse != null) {
            tooltip = buildTorviDexTip(labelResponse);
        } else {
            tooltip = buildDefaultTorviDexTip();
        }
        ((EmtSendBinding) getBinding()).form.recipientSelector.showTip(tooltip);
    }

    private void hideContactHint() {
        getBinding().form.contactMethodContainer.setVisibility(View.GONE);
        getBinding().form.contactMethodSelector.reset();
    }

    private void showContactHint() {
        getBinding().form.contactMethodSelector.setEnabled(true);
        getBinding().form.contactMethodContainer.setVisibility(View.VISIBLE);
        getBinding().form.contactMethodSelector.reset();
    }

    private void onRetrySubmit() {
        presenter.dismissDialogs();
    }

    private void onSubmitRetryDone() {
        presenter.dismissDialogs();
        presenter.clearPendingViews();
    }

    private void onCallBankClicked() {
        presenter.trackField(getString(R.string.emt_error_call_scotiabank));
        ContextUtilsKt.dialResource(getContext(), R.string.error_no_accounts_call);
    }

    /**
     * Focus is cleared first, so requestFocus moves focus even when the view already holds it.
     * Focusable-in-touch-mode lets non-text views take focus on touch devices.
     */
    private void focusView(View v) {
        v.clearFocus();
        v.setFocusableInTouchMode(true);
        v.requestFocus();
    }

    @Override
    public boolean onBackPressedV2() {
        switch (formStage) {
            case FROM_SELECTION:
                getBinding().form.accountSelector.collapse();
            case RECIPIENT_SELECTION:
                getBinding().form.recipientSelector.collapse();
                break;
            default:
                break;
        }

        getNavController().navigateUp();
        return true;
    }

    private Unit onLearnMoreClicked(Boolean learningMoreExpanded) {
        if (learningMoreExpanded) {
            presenter.trackClose();
        }
        return Unit.INSTANCE;
    }

    /**
     * reset takes precedence over back. With neither, only a display event is tracked.
     */
    @Override
    public void setToggles(final boolean back, final boolean reset) {
        KeyboardUtils.hideSoftInputLogging(getBinding().form.recipientSelector);
        if (reset) {
            presenter.showStartView();
        } else if (back) {
            presenter.onBackPressed();
        } else {
            presenter.trackDisplay();
        }
    }

    /**
     * Height available to an expanded selector.
     */
    private int computeFormHeight() {
        final Context context = getContext();
        final Resources resources = context.getResources();
        final int containerHeight = getBinding().contentContainer.getMeasuredHeight();
        final int taxCardElevation = resources.getDimensionPixelOffset(R.dimen.cloned_card_elevation) * 3;
        final int topCardUpPadding = resources.getDimensionPixelOffset(R.dimen.transfer_top_card_padding_top);
        final int topCardDownPadding = resources.getDimensionPixelOffset(R.dimen.transfer_top_card_padding_bottom);
        return containerHeight - taxCardElevation - topCardUpPadding - topCardDownPadding;
    }

    /**
     * Sets this view's height to the available form height.
     */
    private void fitViewHeight(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The selector is pinned to the space left for it. wrapViewHeight undoes this when the
        // form returns.
        layoutParams.height = computeFormHeight();
        view.setLayoutParams(layoutParams);
    }

    /**
     * Lets the view wrap its content.
     */
    private void wrapViewHeight(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
    }

    private void resetFieldStates() {
        ((EmtSendBinding) getBinding()).form.securityQuestionInput.clear();
        ((EmtSendBinding) getBinding()).form.securityQuestionInput.hideError();
        ((EmtSendBinding) getBinding()).form.securityQuestionInput.resetLayout();
        ((EmtSendBinding) getBinding()).form.securityQuestionInput.setEnabled(true);
        ((EmtSendBinding) getBinding()).form.securityAnswerInput.clear();
        ((EmtSendBinding) getBinding()).form.securityAnswerInput.hideError();
        ((EmtSendBinding) getBinding()).form.securityAnswerInput.resetLayout();
        ((EmtSendBinding) getBinding()).form.securityAnswerInput.setEnabled(true);
        // The checkbox listener is removed before unchecking, so the reset does not run
        // onSecurityCheckedChanged and clear the fields a second time.
        securityQuestionEnabled = false;
        ((EmtSendBinding) getBinding()).form.savedQuestionCheckbox.setOnCheckedChangeListener(null);
        ((EmtSendBinding) getBinding()).form.savedQuestionCheckbox.setChecked(false);
    }

    public void resetRecipientFields() {
        getBinding().form.detailsSection.setVisibility(View.GONE);
        getBinding().form.messageInput.clear();
    }

    @Override public void hideLoader() {
        getBinding().form.submitButton.reset(true);
    }

    @Override public void showErrorMessage(@StringRes final int message, final ErrorEntry errorEntry) {
        showRetryPrompt();
        showErrorDialog(message, errorEntry);
    }

    @Override public void showSuccessAnimation() {
        getBinding().form.submitButton.showFailure(R.string.emt_error_submit_unsuccessful);
        getBinding().form.submitButton.postDelayed(this::onSubmitRetryDone, 1000L);
        showRetryPrompt();
    }

    @Override
    public void showLoadingDialog() {
        showRetryPrompt();
        getBinding().form.submitButton.showFailure(R.string.emt_error_submit_unsuccessful);
        getBinding().form.submitButton.postDelayed(this::onRetrySubmit, 1000L);
        showErrorDialog(R.string.error_generic_message, null);
    }

    /**
     * @see TransferView
     */
    @Override
    public void showPinPrompt() {
        getBinding().form.securityAnswerInput.prepareInput();
        getBinding().form.securityAnswerInput.setOnInputCompletedListener(this::onAnswerInputCompleted);
        getBinding().form.securityAnswerInput.setonInputImePressedListener(this::onAnswerImeAction);
    }

    /**
     * @see TransferView
     */
    @Override
    public void showNote(String note) {
        SpannableBuilder accountInfo = new SpannableBuilder(getContext())
                .appendText(note);
        getBinding().form.accountSelector.showInfo(accountInfo, null);
    }

    /**
     * @see TransferView
     */
    @Override
    public void showAccount(Recipient account) {
        selectedRecipient = account;
    }

    /**
     * @see TransferView
     */
    @Override
    public void showAccountChoices(List<Recipient> recipients, @Nullable Recipient selected, @Nullable String openListOn) {
        if (selected != null) {
            recipientName = selected.getId();
        }
        getBinding().form.recipientSelector.clearRecipients();
        getBinding().form.recipientSelector.setRecipients(recipients, recipientName);
        // The listeners are set again here because clearRecipientListeners removed them during
        // resetAndLoad.
        getBinding().form.recipientSelector.setOnAddNewContactListener(this::onAddNewContact);
        getBinding().form.recipientSelector.setOnCollapseListener(this::onRecipientCollapsed);
        getBinding().form.recipientSelector.setOnExpandListener(this::onRecipientExpanded);
        getBinding().form.recipientSelector.setOnRecipientSelectedListener(this::onRecipientSelected);
        // The contact lookup runs only when there is a recipient to preselect. openListOn, when
        // given, is passed on to the selector.
        if (recipientName != null) {
            presenter.lookupContact((Account) getBinding().form.accountSelector.getSelectedAccount(),
                    getBinding().form.recipientSelector.getSelectedRecipient(), 3);
        }
        if (openListOn != null) {
            getBinding().form.recipientSelector.accept(openListOn);
        }
        getBinding().form.recipientSelector.setOnSearchInteractedListener(this::onRecipientSearch);
    }

    /**
     * @see TransferView
     */
    @Override
    public void setLoading(boolean showLoading) {
        // This is a full reset with no recipient or account preselected. The flag only controls
        // whether startTransfer shows loading.
        resetAndLoad(null, null, showLoading, false);
    }

    /**
     * Everything is cleared and the listeners removed before startTransfer, so the account and
     * recipient lists can be rebuilt from scratch by showHistory and showAccountChoices.
     */
    public void resetAndLoad(String recipientKey, String selectedAccountKey, boolean showLoading, boolean clearTorviDexCheckbox) {
        presenter.clearStoredModels();
        showEmptyState();
        clearSecurityFields();
        showConfirmation();
        clearTorviDexCheckbox();
        clearAccountListeners();
        clearRecipientListeners();
        refreshAmountField();
        clearErrors();
        showForm();
        feeWaiverShown = false;
        collapseRecipientList();
        hideTorviDexViews();
        resetRecipientFields();
        hideContactHint();
        // Without arguments there is no sender key. The UI is still reset, but no transfer is
        // started.
        if (getArguments() != null) {
            String senderKey = EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getSenderKey();
            presenter.startTransfer(senderKey, 1, recipientKey, selectedAccountKey, showLoading, prefilledRecipient);
        }
        // Moving the form container from GONE to VISIBLE makes it lay out again after the reset.
        getBinding().formContainer.setVisibility(View.GONE);
        getBinding().formContainer.setVisibility(View.VISIBLE);
        showBalance();
    }

    @Override public void onResume() {
        super.onResume();
        presenter.onIdleTimeout(timerStartMinutes);
        // Loads only while "sendMoney" is false, and a missing key reads as false, so the first
        // resume always loads. Setting it to true afterwards keeps later resumes from loading
        // again.
        if(getArguments() != null && getArguments().getBoolean("sendMoney") == false){
            String senderKey = EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getSenderKey();
            String source = EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getAccountKey();
            presenter.startTransferFromSource(senderKey, 1, source, prefilledRecipient);
            getArguments().putBoolean("sendMoney", true);
        }
    }

    /**
     * focus stays empty outside FULL_FORM. In FULL_FORM, "from" is the fallback when none of
     * question, answer or message has focus.
     */
    @Override public void onDestroyView() {
        // Which field had focus when the view went away
        String focus = "";
        if (formStage == FormStage.FULL_FORM) {
            if (((EmtSendBinding) getBinding()).form.securityQuestionInput.isFocused()) {
                focus = "question";
            } else if (((EmtSendBinding) getBinding()).form.securityAnswerInput.isFocused()) {
                focus = "answer";
            } else if (((EmtSendBinding) getBinding()).form.messageInput.isFocused()) {
                focus = "message";
            } else {
                focus = "from";
            }
        }
        super.onDestroyView();
        presenter.trackSelection(formStage, focus);
        presenter.clearStoredModels();
    }

    /**
     * The auto-deposit flag is captured when the overlay is shown. The callback reads the state
     * again when it runs, so it reflects the selection at that moment.
     */
    @Override
    public void clearForm() {
        LoadingParameters loadingParameters = new LoadingParameters(
                getTorviDexState() == TorviDexState.ENABLED,
                () -> {
                    presenter.trackToggle(getTorviDexState() == TorviDexState.ENABLED);
                    return Unit.INSTANCE;
                }
        );
        loadingOverlay.show(loadingParameters);
    }

    /**
     * A null status clears the flag and hides the tip. A non-null status sets feeWaiverShown so
     * showEmpty can show the tip again.
     */
    @Override
    public void showStatus(final ServiceFee status) {
        if (status != null) {
            feeWaiverShown = true;
            // A positive fee is shown as an amount. A zero or negative value shows the waiver tip
            // instead. Example: 0.0 shows the tip.
            if (status.getValue() > 0.0) {
                showFeeWaiverAmount(status);
            } else {
                showFeeWaiverTip();
            }
        } else {
            feeWaiverShown = false;
            getBinding().form.feeTip.setVisibility(View.GONE);
        }
    }

    public void resetTorviDexUi() {
        hideTorviDexViews();
        collapseRecipientList();
    }

    /**
     * The auto-deposit info is stored first, because getTorviDexState reads it from the
     * selector.
     */
    @Override
    public void showLimit(final SelectedRecipient selection) {
        getBinding().form.recipientSelector.setTorviDexInfoForSelectedRecipient(selection);
        ((EmtSendBinding) getBinding()).form.detailsSection.setVisibility(View.VISIBLE);
        // While a selector is expanded, showEmpty rebuilds the whole form. Otherwise only the
        // auto-deposit part is updated.
        if (formStage != FormStage.FULL_FORM) {
            showEmpty();
        } else {
            applyTorviDexState(getTorviDexState());
            if (getTorviDexState() == TorviDexState.ENABLED) {
                hideTorviDexViews();
                showTorviDexTip();
            } else {
                showTorviDexFields();
                collapseRecipientList();
            }
        }
    }

    /**
     * @see TransferView
     */
    @Override
    public void showAmount(double amount) {
        getBinding().form.amountInput.setAmount(amount);
    }

    /**
     * When no selection is given and there is exactly one account, that account is selected.
     * Example: one account with key "A" and a null selection gives "A".
     */
    @Override
    public void showHistory(List<Account> accounts, String historySelection) {
        if (historySelection == null && accounts.size() == 1) {
            historySelection = accounts.get(0).getKey();
        }
        // An account key from the fragment arguments takes precedence over historySelection.
        if (accountKey != null) {
            getBinding().form.accountSelector.setAccounts(accounts, accountKey);
        } else {
            getBinding().form.accountSelector.setAccounts(accounts, historySelection);
        }
        getBinding().form.accountSelector.setOnCollapseListener(this::onAccountCollapsed);
        getBinding().form.accountSelector.setOnExpandListener(this::onAccountExpanded);
        getBinding().form.accountSelector.setOnAccountSelectedListener(this::onAccountSelected);
        getBinding().form.accountSelector.setOnErrorListener(this::onAccountError);
        // With an argument key, the loop stops at the first match. Without one, info is shown for
        // each account whose key equals historySelection. A null historySelection matches none.
        for (Account a : accounts) {
            if (accountKey == null) {
                if (a.getKey().equals(historySelection)) {
                    presenter.showAccountInfo(a);
                }
            } else if (a.getKey().equals(accountKey)) {
                presenter.showAccountInfo(a);
                break;
            }
        }
    }

    /**
     * An account selector error opens the no-accounts dialog through requestFocus.
     */
    private Unit onAccountError() {
        requestFocus();
        return Unit.INSTANCE;
    }

    /**
     * @see TransferView
     */
    @Override
    public void resetAmount() {
        getBinding().form.securityQuestionInput.prepareInput();
        getBinding().form.securityQuestionInput.setEnabled(true);
        getBinding().form.securityQuestionInput.setOnInputCompletedListener(this::onQuestionInputCompleted);
        getBinding().form.securityQuestionInput.setonInputImePressedListener(this::onQuestionImeAction);
    }

    @Override
    public void bindAmountListeners() {
        getBinding().form.amountInput.setOnInputCompletedListener(this::onAmountInputCompleted);
        getBinding().form.amountInput.setOnInputRequestedListener(this::onAmountInputRequested);
    }

    @Override
    public void showMessage(@StringRes final int message, final ErrorEntry errorEntry) {
        showRetryPrompt();
        showErrorDialog(message, errorEntry);
    }

    @Override
    public void showDestinationAccounts(List<FormValidator.ErrorCode> errorCodes) {
        // Errors are only shown while the security section is visible. Otherwise they are dropped.
        if (getBinding().form.securitySection.getVisibility() == View.VISIBLE) {
            getBinding().form.securityAnswerInput.announceForAccessibility(getString(R.string.talkback_error));
            getBinding().form.securityAnswerInput.showErrors(errorCodes);
        }
    }

    @Override
    public void showSourceAccounts(List<FormValidator.ErrorCode> errorCodes) {
        if (getBinding().form.securitySection.getVisibility() == View.VISIBLE) {
            getBinding().form.securityQuestionInput.announceForAccessibility(getString(R.string.talkback_error));
            getBinding().form.securityQuestionInput.showErrors(errorCodes);
        }
    }

    @Override
    public void showRecipients(List<FormValidator.ErrorCode> errorCodes) {
        getBinding().form.messageInput.announceForAccessibility(getString(R.string.talkback_error));
        getBinding().form.messageInput.showErrors(errorCodes);
    }

    public void clearSecurityFields() {
        getBinding().form.securityQuestionInput.clear();
        getBinding().form.securityQuestionInput.hideError();
        getBinding().form.securityQuestionInput.resetLayout();
        getBinding().form.securityAnswerInput.clear();
        getBinding().form.securityAnswerInput.hideError();
        getBinding().form.securityAnswerInput.resetLayout();
    }

    @Override
    public void showConfirmation() {
        getBinding().form.securityQuestionInput.clear();
        getBinding().form.securityQuestionInput.hideError();
        getBinding().form.securityQuestionInput.resetLayout();
        getBinding().form.securityQuestionInput.setEnabled(true);
    }

    @Override
    public void hideConfirmation() {
        getBinding().form.messageInput.prepareInput();
        getBinding().form.messageInput.setOnInputCompletedListener(this::onMessageInputCompleted);
    }

    @Override
    public void hideError() {
        ((EmtSendBinding) getBinding()).form.accountSelector.setEnabled(false);
        ((EmtSendBinding) getBinding()).form.recipientSelector.setEnabled(false);
        ((EmtSendBinding) getBinding()).form.amountInput.setEnabled(false);
        ((EmtSendBinding) getBinding()).form.securityQuestionInput.setEnabled(false);
        ((EmtSendBinding) getBinding()).form.securityAnswerInput.setEnabled(false);
        ((EmtSendBinding) getBinding()).form.savedQuestionCheckbox.setEnabled(false);
        ((EmtSendBinding) getBinding()).form.messageInput.setEnabled(false);
        ((EmtSendBinding) getBinding()).form.submitButton.setEnabled(false);
        ((EmtSendBinding) getBinding()).form.contactMethodSelector.setEnabled(false);
    }

    /**
     * Only the first field with an error receives focus, checked top to bottom: account,
     * recipient, amount, question, answer, message.
     */
    @Override
    public void disableSubmit() {
        if (getBinding().form.accountSelector.hasError()) {
            focusView(getBinding().form.accountSelector);
            getBinding().form.accountSelector.announceError();
        } else if (getBinding().form.recipientSelector.hasError()) {
            focusView(getBinding().form.recipientSelector);
            getBinding().form.recipientSelector.announceError();
        } else if (getBinding().form.amountInput.hasError()) {
            focusView(getBinding().form.amountInput);
            getBinding().form.amountInput.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        } else if (getBinding().form.securityQuestionInput.hasError()) {
            focusView(getBinding().form.securityQuestionInput);
            getBinding().form.securityQuestionInput.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        } else if (getBinding().form.securityAnswerInput.hasError()) {
            focusView(getBinding().form.securityAnswerInput);
            getBinding().form.securityAnswerInput.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        } else if (getBinding().form.messageInput.hasError()) {
            focusView(getBinding().form.messageInput);
            getBinding().form.messageInput.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    /**
     * This restores the full form. The stage is set to FULL_FORM before the auto-deposit switch,
     * which hides or shows parts of it again.
     */
    @Override
    public void showEmpty() {
        wrapViewHeight(getBinding().form.accountSelector);
        getBinding().form.accountSelector.setVisibility(View.VISIBLE);
        wrapViewHeight(getBinding().form.recipientSelector);
        getBinding().form.recipientSelector.setVisibility(View.VISIBLE);
        getBinding().form.selectorsSection.setVisibility(View.VISIBLE);
        getBinding().form.selectorsDivider.setVisibility(View.VISIBLE);
        if (getBinding().form.accountSelector.getSelectedAccount() != null) {
            presenter.showAccountInfo((Account) getBinding().form.accountSelector.getSelectedAccount());
        }
        getBinding().form.amountSection.setVisibility(View.VISIBLE);
        getBinding().form.amountInput.setVisibility(View.VISIBLE);
        getBinding().form.securitySection.setVisibility(View.VISIBLE);
        getBinding().form.securityHint.setVisibility(View.VISIBLE);
        getBinding().form.securityQuestionInput.setVisibility(View.VISIBLE);
        getBinding().form.securityAnswerInput.setVisibility(View.VISIBLE);
        getBinding().form.savedQuestionCheckbox.setVisibility(View.VISIBLE);
        getBinding().form.savedQuestionLabel.setVisibility(View.VISIBLE);
        getBinding().form.feeTip.setVisibility(View.GONE);
        getBinding().form.submitButton.setVisibility(View.VISIBLE);
        formStage = FormStage.FULL_FORM;

        // UNDEFINED and unknown states both reset the auto-deposit UI, but still validate the
        // entered fields.
        final TorviDexState torviDexState = getTorviDexState();

        switch (torviDexState) {
            case ENABLED:
                hideTorviDexViews();
                showTorviDexTip();
                break;
            case DISABLED:
                showTorviDexFields();
                collapseRecipientList();
                saveEnteredFields();
                break;
            case UNDEFINED:
            default:
                resetTorviDexUi();
                saveEnteredFields();
                break;
        }

        // showEmpty hid the fee tip above. It comes back only if showStatus last received a fee.
        showFeeWaiverIfNeeded();
        // Details are shown only when both an account and a recipient are selected, overriding
        // showTorviDexFields.
        if (getBinding().form.accountSelector.getSelectedAccount() != null && getBinding().form.recipientSelector.getSelectedRecipient() != null) {
            getBinding().form.detailsSection.setVisibility(View.VISIBLE);
        } else {
            getBinding().form.detailsSection.setVisibility(View.GONE);
        }
    }

    public void showEmptyState() {
        getBinding().form.submitButton.reset(true);
    }

    @Override
    public void showForm() {
        getBinding().form.feeTip.setVisibility(View.GONE);
    }

    @Override
    public void finishScreen() {
        timerStartMinutes = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis());
        Logger2.log("Timer started");
    }

    @Override
    public void showSnackbar(final int message) {
        getBinding().form.accountSelector.announceForAccessibility(getString(R.string.talkback_error));
        getBinding().form.accountSelector.clearFocus();
        getBinding().form.accountSelector.setFocusableInTouchMode(true);
        getBinding().form.accountSelector.requestFocus();
        getBinding().form.accountSelector.showErrorMessage(getString(message));
    }

    /**
     * The label becomes the recipient preselection key for the next showAccountChoices call.
     */
    @Override public void showSwitchLabel(String label) {
        recipientName = label;
    }

    @Override public void showDate(int year, int month, int day) {
        ((EmtSendBinding) getBinding()).contentContainer.setVisibility(View.GONE);
        ((EmtSendBinding) getBinding()).stateView.show(year, month, day);
    }

    /**
     * The contact data is put in the registry before navigating, so it is in place when the
     * add-contact screen opens.
     */
    @Override public void hideKeyboard() {
        String senderKey = EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getSenderKey();
        FlowRegistry registry = FlowRegistry.instance;
        EmtAddContactData contactData = new EmtAddContactData(senderKey, null, null, null, null,
                false, null);
        registry.put(EmtAddContactData.class, contactData);
        navigate(NavigationTarget.EMT_ADD_CONTACT_INFO);
    }

    @Override public void navigateToRegistration(boolean registrationFlag) {
        String senderKey = EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getSenderKey();
        String sourceKey = EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getAccountKey();
        navigateWithDirections(NavigationTarget.EMT_REGISTER,
                EmtDirectionsFactory.INSTANCE.createRegisterDirections(EmtRegisterFlow.SEND_MONEY, registrationFlag,
                        senderKey, sourceKey));
    }

    @Override public void showProgress() {
        ((EmtSendBinding) getBinding()).loadingView.stop();
    }

    @Override public void hideProgress() {
        ((EmtSendBinding) getBinding()).loadingView.start();
        ((EmtSendBinding) getBinding()).loadingView.bringToFront();
    }

    /**
     * @see TransferView
     */
    @Override
    public void showFee(EmtTransferData emtTransferData) {
        getBinding().form.submitButton.showSuccess(R.string.emt_setup_complete);
        getBinding().form.submitButton.announceForAccessibility(getString(R.string.emt_setup_complete));
        // The transfer data is stored before navigating to the confirmation screen.
        FlowRegistry.instance.put(EmtTransferData.class, emtTransferData);
        navigate(NavigationTarget.EMT_SEND_CONFIRM);
    }

    @Override public void showError(final String message) {
        showRetryPrompt();
        new InfoDialogFragment.Builder()
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok_all_uppercase))
                .build()
                .show(getChildFragmentManager(), "EmtError");
    }

    @Override public void showReceiveError() {
        DialogFragment dialogFragment = new InfoDialogFragment.Builder()
                .setId(3)
                .setMessage(getString(R.string.emt_receive_error_generic))
                .setPositiveButton(getString(R.string.ok_all_uppercase))
                .build();
        handleDialogFragment(dialogFragment);
        dialogFragment.show(getChildFragmentManager(), "EmtError");
    }

    @Override public void showAccountNumber(@Nullable final String recipientId) {
        this.recipientId = recipientId;
    }

    /**
     * There is no context once the fragment is detached, so the call returns without doing
     * anything.
     */
    @Override public void showReference(String reference) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (CoreComponentKt.getApplicationCoreComponent(context).getFeatureFlags().isSavedSecurityQuestionEnabled()) {
            // A null or empty reference means there is no saved question. The fields are then
            // cleared, unlocked and unchecked.
            if (reference == null || reference.isEmpty()) {
                resetFieldStates();
            } else {
                // The flag and the checked state are set before the listener is attached. This
                // keeps setChecked(true) from calling onSecurityCheckedChanged. The lambda
                // captures this reference for later unchecking.
                securityQuestionEnabled = true;
                getBinding().form.savedQuestionCheckbox.setChecked(true);
                lockContactFields(reference);
                getBinding().form.savedQuestionCheckbox.setOnCheckedChangeListener(
                        (buttonView, isChecked) ->
                                onSecurityCheckedChanged(reference, buttonView, isChecked));
            }
        } else {
            // With the feature flag off, the reference is copied into the question as it is, and
            // both fields stay editable.
            getBinding().form.securityQuestionInput.setEnteredText(reference);
            getBinding().form.securityQuestionInput.setEnabled(true);
            getBinding().form.securityAnswerInput.setEnabled(true);
            securityQuestionEnabled = false;
        }
    }

    @Override public void showToast(final int message) {
        getBinding().form.amountInput.announceForAccessibility(getString(R.string.talkback_error));
        getBinding().form.amountInput.clearFocus();
        getBinding().form.amountInput.setFocusableInTouchMode(true);
        getBinding().form.amountInput.requestFocus();
        getBinding().form.amountInput.showErrorMessage(getString(message));
    }

    @Override
    public void showWarning(ErrorEntry errorEntry) {
        SpannableBuilder message = buildTipWithBoldText(getString(R.string.emt_interac_company_name),
                R.string.emt_server_error_unregistered_customer);

        showErrorDialogWithTip(message, errorEntry);
    }

    @Override public void useDetails(final int message) {
        getBinding().form.recipientSelector.announceForAccessibility(getString(R.string.talkback_error));
        getBinding().form.recipientSelector.clearFocus();
        getBinding().form.recipientSelector.setFocusableInTouchMode(true);
        getBinding().form.recipientSelector.requestFocus();
        getBinding().form.recipientSelector.showErrorMessage(getString(message));
    }

    @Override
    public void showDate() {
        getBinding().form.securityQuestionInput.resetErrorState();
    }

    @Override
    public void showRetry() {
        getBinding().form.securityAnswerInput.resetErrorState();
    }

    @Override
    public void showFeeWarning(String fee) {
        SpannableBuilder builder = new SpannableBuilder(getContext());
        builder.appendResource(R.string.emt_service_fee_warning_buddy_tip_collapsed_message_begin)
                .appendTextWithSpan(getString(R.string.emt_service_fee_warning_buddy_tip_collapsed_message_mid, fee),
                        builder.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())))
                .appendResource(R.string.emt_service_fee_warning_buddy_tip_collapsed_message_end);
        getBinding().form.feeTip.setMessage(builder);
        getBinding().form.feeTip.setBuddyTipIcon(R.drawable.icon_announcement);
        getBinding().form.feeTip.setVisibility(View.VISIBLE);
    }

    /**
     * The permission is requested with code 211. onRequestPermissionsResult imports contacts if it
     * is granted.
     */
    @Override public void showDone() {
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.READ_CONTACTS},
                    211);
        } else {
            importContacts();
        }
    }

    @Override
    public void showBalance() {
        loadingOverlay.hide();
    }

    @Override
    public void setOverlayAction(a_2 action) {
        loadingOverlay.setOnDismissListener(action);
    }

    @Override
    public void showTimeout() {
        loadingDialog.dismiss();
    }

    @Override
    public void showLoadingProgress() {
        loadingDialog.show();
    }

    @Override
    public void requestFocus() {
        presenter.trackCancel();

        // Id 1 makes the positive button dial the bank through onCallBankClicked. This dialog is
        // tagged with its class name rather than "EmtError".
        DialogFragment dialogFragment = new InfoDialogFragment.Builder()
                .setId(1)
                .setMessage(getString(R.string.emt_error_account_selector_empty))
                .setPositiveButton(getString(R.string.call_us_title))
                .setNegativeButton(getString(R.string.close))
                .build();
        handleDialogFragment(dialogFragment);
        presenter.trackSubmit();
        dialogFragment.show(getChildFragmentManager(), dialogFragment.getClass().getCanonicalName());
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.clearSession();
    }

}
