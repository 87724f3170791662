/*
 * Renders and steers a send form made of from-account, recipient, amount, security question and
 * answer, message and a slide-to-complete button, acting as the TransferView for an
 * EmtTransferPresenter. The presenter pushes data and states in through the TransferView
 * overrides: account and recipient lists, fee status, auto-deposit info, errors and navigation.
 * User events from the cards go back out through listeners bound here to presenter calls such as
 * lookupContact, validateFields and submitTransfer. The formStage field records which card is
 * expanded to fill the screen, and getTorviDexState, read from the recipient selector, decides
 * which security and contact-method views show. resetAndLoad clears every card and restarts the
 * presenter's load; onResume starts the first load once, guarded by the sendMoney argument flag;
 * results from other screens arrive through NavResults keys observed in onViewCreated.
 */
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
import app.dialog.LoadingDialog2;
import app.dialog2.CanvasDialogsKt;
import app.di4.BackPressHandler;
import app.fonts.AppFonts;
import app.model.EmtAddContactData;
import app.model.EmtTransferData;
import app.model.NotificationMethod;
import app.navigation3.FlowRegistry;
import app.navigation3.NavResults;
import app.navigator.destination.NavigationTarget;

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

/**
 * Extends BaseFragment with the presenter class from getPresenterClass and the binding from
 * getBindingInflater, and takes part in back handling through handleBackPress.
 */
public class EmtSendFragment extends BaseFragment<EmtTransferPresenter, EmtSendBinding>
                            implements TransferView, BackPressHandler {

    /**
     * Last recipient handed over by showAccount. It is null until showAccount runs, and
     * applyTorviDexState reads its description and hint when the state is DISABLED.
     */
    private Recipient selectedRecipient;
    /**
     * Minutes since the epoch when the idle timer last started, set at construction and again by
     * finishScreen and passed to presenter.onIdleTimeout on every resume. For example, 600,000 ms
     * since the epoch gives 10.
     */
    private long timerStartMinutes = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis());
    /**
     * Which card currently fills the form, where FULL_FORM means none is expanded. It is written
     * by the show*Selection methods, the input callbacks and showEmpty, and read by
     * handleBackPress, showLimit and onDestroyView.
     */
    private FormStage formStage = FormStage.FULL_FORM;
    /**
     * Account id read from the fragment arguments in onViewCreated. When it is non-null,
     * showHistory preselects it instead of the presenter's history selection.
     */
    private String accountKey;
    /**
     * Full-size overlay added to the parent EmtFragment's root. attachLoadingOverlay creates it
     * only when the parent is an EmtFragment.
     */
    private AnimatedLoadingOverlayComponent loadingOverlay;
    /**
     * Created in onViewCreated, shown by showLoadingProgress and dismissed by showTimeout.
     */
    private LoadingDialog2 loadingDialog;

    /**
     * Auto-deposit setting of the selected recipient as derived by getTorviDexState. UNDEFINED
     * means the recipient selector holds no info for the selected recipient.
     */
    private enum TorviDexState {
        UNDEFINED,
        ENABLED,
        DISABLED
    }

    /**
     * Expanded state of the form. FROM_SELECTION and RECIPIENT_SELECTION are the only stages that
     * handleBackPress collapses instead of navigating up.
     */
    protected enum FormStage {
        FULL_FORM,
        FROM_SELECTION,
        RECIPIENT_SELECTION,
        AMOUNT_SELECTION,
        CONTACT_METHOD_SELECTION
    }

    /**
     * Send parameters parsed with Gson from the sendParams argument, or null when that argument is
     * absent. They are passed along on every presenter start call.
     */
    @Nullable
    private MoneyTransferParameters prefilledRecipient;
    private String recipientId;
    /**
     * Holds the key of the recipient to preselect. showAccountChoices reads it and may replace it,
     * while reloadWithRecipient and showSwitchLabel overwrite it.
     */
    private String recipientName = null;

    /**
     * True only after showReference has locked in a saved security question. With the reuse toggle
     * checked, it keeps question and answer disabled in showRetryPrompt, and it decides whether
     * showTorviDexFields shows the toggle.
     */
    private boolean securityQuestionEnabled = false;

    /**
     * Whether showStatus last received a non-null fee status. showFeeWaiverIfNeeded uses it to
     * bring the tip back after showEmpty hides it, and resetAndLoad clears it.
     */
    private boolean feeWaiverShown = false;

    /**
     * Maps each validation error code to the field that displays its message.
     * registerFieldErrorViews fills it and onFieldErrorChanged reads it.
     */
    private Map<String, StringConsumer> fieldErrorViews = new HashMap<>();

    /**
     * The bundle becomes the arguments, which are read throughout through
     * EmtDirectionsFactory.toFragmentArgs.
     */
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

        // 211 is the request code showDone uses when it asks for READ_CONTACTS, so only that
        // request is handled here.
        if (requestCode == 211) {
            // if request is cancelled, the result arrays are empty
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                importContacts();
            } else {
                // A denial, or a cancelled request with empty arrays, records the back event and
                // shows the generic error dialog instead of importing.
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
        // The ownership type from the arguments is passed to the contact import screen as the
        // sender key.
        String senderKey = EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getOwnershipType();
        navigateWithDirections(NavigationTarget.EMT_CONTACT_IMPORT,
                ImportContactSelectorDirections.Companion.toImportContactSelector(true, senderKey));
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Error targets are registered before the error streams are observed, so an event
        // delivered as soon as observation starts already finds its field.
        registerFieldErrorViews();
        observeViewModel();

        loadingDialog = new LoadingDialog2(requireContext());

        String recipientJson = EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getSendParams();
        accountKey = EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getAccountId();
        // With no sendParams argument, prefilledRecipient stays null; otherwise the JSON is
        // decoded into MoneyTransferParameters, and malformed JSON makes Gson throw here.
        prefilledRecipient = recipientJson != null
                ? new Gson().fromJson(recipientJson, MoneyTransferParameters.class)
                : null;
        getBinding().multiCard.emtFromAccountSelector.setAccountTitle(getResources().getString(R.string.transfer_setup_from));
        getBinding().multiCard.emtRecipientSelector.setRecipientTitle(getResources().getString(R.string.emt_setup_payto));
        getBinding().multiCard.emtInputQuestion.setTitle(R.string.emt_security_question_title);
        getBinding().multiCard.emtInputAnswer.setTitle(R.string.emt_security_answer_title);
        getBinding().multiCard.emtInputMessage.setTitle(R.string.emt_message_title);
        bindContactMethodListeners();

        // An account chosen on another screen triggers a full reset and reload with the returned
        // recipient and account keys.
        NavResults.getResultLiveData(this, "emtSendFromAccountKey").observe(getViewLifecycleOwner(),
                this::onSendFromAccountSelected
        );

        // A contact refresh result only runs setLoading(false), which resets the form and reloads
        // without the loading indicator.
        NavResults.getResultLiveData(this, "emtContactRefreshed").observe(getViewLifecycleOwner(),
                this::onContactRefreshed
        );

        // A newly added contact reloads the form with that contact selected, or with no selection
        // when the result carries no key.
        NavResults.getResultLiveData(this, "emtContactAdded").observe(getViewLifecycleOwner(),
                this::onContactAdded
        );

        // While the slider is dragged, the scroll view is kept from intercepting touches so the
        // drag is not taken as a scroll. Cancelling gives touches back to the scroll view.
        getBinding().multiCard.emtSlider.setCallbacks(new SlideToCompleteButton.Callbacks() {
            @Override public void onStart() {
                getBinding().scrollView.requestDisallowInterceptTouchEvent(true);
            }

            @Override public void onCancel() {
                getBinding().scrollView.requestDisallowInterceptTouchEvent(false);
            }

            // Completing the slide submits whatever each card holds at that moment. The
            // auto-deposit flag is true only in the ENABLED state, and the contact method follows
            // getContactMethod's fallback order.
            @Override public void onSuccess() {
                presenter.submitTransfer(
                        (Account) EmtSendFragment.this.getBinding().multiCard.emtFromAccountSelector.getSelectedAccount(),
                        EmtSendFragment.this.getBinding().multiCard.emtRecipientSelector.getSelectedRecipient(),
                        EmtSendFragment.this.getBinding().multiCard.emtAmountSelector.getAmount(),
                        EmtSendFragment.this.getBinding().multiCard.emtInputQuestion.getEnteredText(),
                        EmtSendFragment.this.getBinding().multiCard.emtInputAnswer.getEnteredText(),
                        EmtSendFragment.this.getBinding().multiCard.emtInputMessage.getEnteredText(),
                        getTorviDexState() == TorviDexState.ENABLED,
                        4,
                        getContactMethod());
            }
        });

        getBinding().multiCard.emtSlider.setHint(R.string.emt_setup_submit_action);
        getBinding().multiCard.emtSlider.setProgressText(R.string.emt_setup_sending);
        getBinding().multiCard.emtSlider.setAccessibilityActionHint(R.string.talkback_emt_setup_slider_action);
        // Expanding the learn-more section is tracked. The tip starts hidden and is revealed by a
        // fee status from showStatus or by showFeeWaiverIfNeeded.
        getBinding().multiCard.emtWarningBuddyTip.setLearnMoreListener(this::onLearnMoreClicked);
        getBinding().multiCard.emtWarningBuddyTip.setVisibility(View.GONE);
        getBinding().multiCard.emtAmountSelector.configure(getString(R.string.emt_amount_hint), true, true);
        // Starting to type a question hides the divider between question and answer;
        // onQuestionInputCompleted shows it again.
        getBinding().multiCard.emtInputQuestion.setOnInputRequestedListener(this::hideSecurityHint);

        attachLoadingOverlay();

        // After recreation the sendMoney flag is set back to false, so the next onResume starts
        // the transfer again for the new view.
        if(savedInstanceState != null){
            getArguments().putBoolean("sendMoney", false);
        }
    }

    /**
     * The contact method card starts hidden until applyTorviDexState or showContactHint shows it.
     * Expanding the selector fills the form; collapsing it refreshes accounts and restores the
     * wrap height.
     */
    private void bindContactMethodListeners() {
        getBinding().multiCard.emtContactMethodSelectorCard.setVisibility(View.GONE);

        getBinding().multiCard.emtContactMethodSelector.setOnExpandListener(
                () -> showContactMethodSelection()
        );

        getBinding().multiCard.emtContactMethodSelector.setOnCollapseListener(
                () -> onContactMethodCollapsed()
        );

        getBinding().multiCard.emtContactMethodSelector.setOnContactMethodSelectedListener(
                () -> onContactMethodSelected()
        );
    }

    /**
     * Adds the overlay only when this fragment sits inside an EmtFragment, and only once because
     * of the null check. The overlay fills the parent's root in both dimensions and is hidden
     * right away through showBalance.
     */
    private void attachLoadingOverlay() {
        if (getParentFragment() instanceof EmtFragment) {
            if (loadingOverlay == null) {
                loadingOverlay = new AnimatedLoadingOverlayComponent(requireContext());
                loadingOverlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ((EmtFragment) getParentFragment()).getEmtRoot().addView(loadingOverlay);
                showBalance();
            }
        }
    }

    /**
     * Wires positive buttons by dialog id: requestFocus builds id 1, showErrorDialog id 2 and
     * showReceiveError id 3. showError and showErrorDialogWithTip build dialogs without an id and
     * never pass through here, so their OK only closes them.
     */
    @Override protected void handleDialogFragment(DialogFragment dialogFragment) {
        super.handleDialogFragment(dialogFragment);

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
                    infoDialogFragment.setOnPositiveClickListener(this::onReceiveErrorDialogConfirmed);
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
        getBinding().multiCard.emtQuestionAnswerDividerLine.setVisibility(View.GONE);
    }

    /**
     * Leaving the amount field returns to the full form and asks the presenter to check the
     * entered amount against the minimum.
     */
    private void onAmountInputCompleted() {
        formStage = FormStage.FULL_FORM;
        presenter.checkMinimumAmount(getBinding().multiCard.emtAmountSelector.getAmount());
    }

    /**
     * Focusing the amount marks AMOUNT_SELECTION, which handleBackPress treats like any non-list
     * stage and navigates up.
     */
    private void onAmountInputRequested() {
        startPresenterOnce();
        formStage = FormStage.AMOUNT_SELECTION;
    }

    /**
     * Passes the selector's add-new and contacts-refreshed flags straight to the presenter.
     */
    private void onAddNewContact(final Boolean addNewRequested, final Boolean contactsRefreshed) {
        presenter.updateFlags(addNewRequested, contactsRefreshed);
    }

    /**
     * Collapsing the recipient list reloads accounts from the presenter; collapsing the account
     * list below does the same.
     */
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
     * The keyboard is hidden first. A null selection stops there, while a real one triggers a
     * contact lookup against the currently selected account.
     */
    private void onRecipientSelected(final Recipient selectedRecipient) {
        KeyboardUtils.hideSoftInputLogging(getBinding().multiCard.emtRecipientSelector);
        if (selectedRecipient != null) {
            presenter.lookupContact((Account) getBinding().multiCard.emtFromAccountSelector.getSelectedAccount(), selectedRecipient, 3);
        }
    }

    private void onRecipientSearch() {
        presenter.trackReview();
    }

    /**
     * Casts the selector's account to the transactions2 Account, shows its info, and looks up the
     * current recipient again against it. The recipient passed may be null when none is selected
     * yet.
     */
    private Unit onAccountSelected(final app.alsanex.Account selection) {
        Account account = (Account) selection;
        presenter.showAccountInfo(account);
        presenter.lookupContact(
                account,
                getBinding().multiCard.emtRecipientSelector.getSelectedRecipient(),
                3
        );
        return Unit.INSTANCE;
    }

    /**
     * Checked: question and answer are locked to the saved reference. Unchecked: both are emptied,
     * returned to their normal display and made editable, so a new pair can be typed.
     */
    private void onSecurityCheckedChanged(final String reference, final CompoundButton buttonView, final boolean isChecked) {
        if (isChecked) {
            lockContactFields(reference);
        } else {
            getBinding().multiCard.emtInputQuestion.setEnteredText("");
            getBinding().multiCard.emtInputAnswer.setEnteredText("");
            getBinding().multiCard.emtInputQuestion.resetDisplayState();
            getBinding().multiCard.emtInputAnswer.resetDisplayState();
            getBinding().multiCard.emtInputQuestion.setEnabled(true);
            getBinding().multiCard.emtInputAnswer.setEnabled(true);
        }
    }

    /**
     * Leaving the message field validates it together with the answer.
     */
    private void onMessageInputCompleted() {
        formStage = FormStage.FULL_FORM;
        presenter.validateMessageFields(getBinding().multiCard.emtInputMessage.getEnteredText(),
                getBinding().multiCard.emtInputAnswer.getEnteredText());
    }

    /**
     * Leaving the answer validates it against the question.
     */
    private void onAnswerInputCompleted() {
        formStage = FormStage.FULL_FORM;
        presenter.validateFields(getBinding().multiCard.emtInputAnswer.getEnteredText(),
                getBinding().multiCard.emtInputQuestion.getEnteredText());
    }

    /**
     * The IME action on the answer moves editing to the message field; onQuestionImeAction does
     * the same from question to answer.
     */
    private void onAnswerImeAction() {
        getBinding().multiCard.emtInputMessage.enterEditMode();
    }

    /**
     * Leaving the question validates it and restores the divider hidden by hideSecurityHint.
     */
    private void onQuestionInputCompleted() {
        formStage = FormStage.FULL_FORM;
        presenter.validateQuestionInput(getBinding().multiCard.emtInputQuestion.getEnteredText());
        getBinding().multiCard.emtQuestionAnswerDividerLine.setVisibility(View.VISIBLE);
    }

    private void onQuestionImeAction() {
        getBinding().multiCard.emtInputAnswer.enterEditMode();
    }

    /**
     * The result is cleared and then cast to EmtNavigationResult, so a value of another type
     * throws ClassCastException. The reload keeps the loading indicator on.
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
     * The cast expects EmtAddContact. A null recipient key takes the same path as
     * reloadWithRecipient(null).
     */
    private void onContactAdded(final Object result) {
        NavResults.clearResult(this, "emtContactAdded");
        EmtAddContact contact = (EmtAddContact) result;
        if (contact.getRecipientKey() != null) {
            reloadWithRecipient(contact.getRecipientKey());
        } else {
            submitWithoutContact();
        }
    }

    /**
     * Codes with no registered field are dropped; a registered field receives the message through
     * StringConsumer.accept.
     */
    private void onFieldErrorChanged(final CurrencyDataEvent event) {
        StringConsumer field = fieldErrorViews.getOrDefault(event.getErrorCode(), null);
        if (field != null) {
            field.accept(event.getErrorMessage());
        }
    }

    private void onNavigationEvent(final ModalError error) {
        CanvasDialogsKt.showErrorDialogInFragment(this, error);
    }

    /**
     * A dismiss event from the error reporter ends in the generic error display.
     */
    private void onCloseRequested(final Void result) {
        showGenericError();
    }

    /**
     * Maps validation error codes to the fields that display them.
     */
    private void registerFieldErrorViews() {
        // Several codes share one field. For example, the amount-missing, daily-limit,
        // minimum-amount and EMS057 codes all point to the amount selector.
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_NO_ACCOUNTS.getValue(), getBinding().multiCard.emtFromAccountSelector);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_ACCOUNT_MISSING.getValue(), getBinding().multiCard.emtFromAccountSelector);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_CONTACT_MISSING.getValue(), getBinding().multiCard.emtRecipientSelector);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_AMOUNT_MISSING.getValue(), getBinding().multiCard.emtAmountSelector);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_AMOUNT_EXCEEDS_DAILY_LIMIT.getValue(), getBinding().multiCard.emtAmountSelector);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_MINIMUM_AMOUNT_REQUIRED.getValue(), getBinding().multiCard.emtAmountSelector);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_ADD_SECURITY_QUESTION.getValue(), getBinding().multiCard.emtInputQuestion);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_ADD_SECURITY_ANSWER.getValue(), getBinding().multiCard.emtInputAnswer);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_MESSAGE_URLS_CODE_NOT_ALLOWED.getValue(), getBinding().multiCard.emtInputMessage);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_QUESTION_URLS_CODE_NOT_ALLOWED.getValue(), getBinding().multiCard.emtInputQuestion);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_ANSWER_URLS_CODE_NOT_ALLOWED.getValue(), getBinding().multiCard.emtInputAnswer);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_CONTAINS_INVALID_CHARS.getValue(), getBinding().multiCard.emtInputQuestion);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_SPECIAL_CHARACTERS_NOT_ALOWED.getValue(), getBinding().multiCard.emtInputAnswer);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_SPECIAL_CHARACTERS_NOT_ALLOWED_UPDATED.getValue(), getBinding().multiCard.emtInputAnswer);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_DUPLICATE_SECURITY_QUESTION_ANSWER.getValue(), getBinding().multiCard.emtInputQuestion);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_DUPLICATE_SECURITY_QUESTION_ANSWER.getValue(), getBinding().multiCard.emtInputAnswer);
        fieldErrorViews.put(ValidationErrorCode.EMS_VALIDATION_SECURITY_QUESTION_ANSWER_NOT_ALLOWED.getValue(), getBinding().multiCard.emtInputMessage);
        fieldErrorViews.put(ValidationErrorCode.EMS057.getValue(), getBinding().multiCard.emtAmountSelector);
    }

    /**
     * Observes the presenter's error reporting streams.
     */
    private void observeViewModel() {
        // Each stream is tied to the view lifecycle owner, so observers stop with the view and are
        // added again on the next onViewCreated.
        presenter.errorReporter.getFieldError().observe(getViewLifecycleOwner(), this::onFieldErrorChanged);
        presenter.errorReporter.getDialogError().observe(getViewLifecycleOwner(), this::onNavigationEvent);
        presenter.errorReporter.getDismissEvent().observe(getViewLifecycleOwner(), this::onCloseRequested);
    }

    @Override
    public void showFrequency() {
        getBinding().multiCard.emtRecipientSelector.showMessageIfPresent();
    }

    /**
     * Hides the recipient selector's message area, which is where showTorviDexTip puts the
     * auto-deposit tip.
     */
    private void collapseRecipientList() {
        getBinding().multiCard.emtRecipientSelector.hideMessage();
    }

    /**
     * Makes the recipient list fill the form by hiding every other card, stretching the selector
     * to computeFormHeight and closing the tip. showEmpty reverses this when the form returns to
     * FULL_FORM.
     */
    private void showRecipientSelection() {
        startPresenterOnce();
        getBinding().multiCard.emtRecipientSelector.announceForAccessibility(getResources().getString(R.string.emt_recipient_selector_hint));
        getBinding().multiCard.emtFromToDividerLine.setVisibility(View.GONE);
        getBinding().multiCard.emtFromAccountSelector.setVisibility(View.GONE);
        getBinding().multiCard.emtAmountSelectorCard.setVisibility(View.GONE);
        getBinding().multiCard.emtInputQuestionAnswerCard.setVisibility(View.GONE);
        getBinding().multiCard.emtReuseToggle.setVisibility(View.GONE);
        getBinding().multiCard.emtReuseToggleLayout.setVisibility(View.GONE);
        getBinding().multiCard.emtInputMessageCard.setVisibility(View.GONE);
        getBinding().multiCard.emtWarningBuddyTip.setVisibility(View.GONE);
        getBinding().multiCard.emtSlider.setVisibility(View.GONE);
        fitViewHeight(getBinding().multiCard.emtRecipientSelector);
        collapseRecipientList();
        formStage = FormStage.RECIPIENT_SELECTION;
    }

    /**
     * Applies the same pattern to the from-account list, which also hides the recipient selector
     * and the from/to divider.
     */
    private void showFromSelection() {
        startPresenterOnce();
        getBinding().multiCard.emtFromAccountSelector.announceForAccessibility(getResources().getString(R.string.account_selector_hint));
        getBinding().multiCard.emtFromToDividerLine.setVisibility(View.GONE);
        getBinding().multiCard.emtAmountSelectorCard.setVisibility(View.GONE);
        getBinding().multiCard.emtInputQuestionAnswerCard.setVisibility(View.GONE);
        getBinding().multiCard.emtReuseToggle.setVisibility(View.GONE);
        getBinding().multiCard.emtReuseToggleLayout.setVisibility(View.GONE);
        getBinding().multiCard.emtInputMessageCard.setVisibility(View.GONE);
        getBinding().multiCard.emtWarningBuddyTip.setVisibility(View.GONE);
        getBinding().multiCard.emtRecipientSelector.setVisibility(View.GONE);
        getBinding().multiCard.emtSlider.setVisibility(View.GONE);
        fitViewHeight(getBinding().multiCard.emtFromAccountSelector);
        formStage = FormStage.FROM_SELECTION;
    }

    /**
     * Hides the whole from/to card rather than its two selectors, then stretches the contact
     * method selector. onContactMethodCollapsed only restores the selector's height; showEmpty is
     * what makes the from/to card visible again.
     */
    private Unit showContactMethodSelection() {
        getBinding().multiCard.emtContactMethodSelector.announceForAccessibility(getResources().getString(R.string.add_contact_method));
        getBinding().multiCard.emtFromToCard.setVisibility(View.GONE);
        getBinding().multiCard.emtAmountSelectorCard.setVisibility(View.GONE);
        getBinding().multiCard.emtInputQuestionAnswerCard.setVisibility(View.GONE);
        getBinding().multiCard.emtReuseToggle.setVisibility(View.GONE);
        getBinding().multiCard.emtReuseToggleLayout.setVisibility(View.GONE);
        getBinding().multiCard.emtInputMessageCard.setVisibility(View.GONE);
        getBinding().multiCard.emtWarningBuddyTip.setVisibility(View.GONE);
        getBinding().multiCard.emtSlider.setVisibility(View.GONE);
        collapseRecipientList();
        fitViewHeight(getBinding().multiCard.emtContactMethodSelector);
        formStage = FormStage.CONTACT_METHOD_SELECTION;
        return Unit.INSTANCE;
    }

    /**
     * Refreshes accounts from the presenter and lets the selector shrink back to its content.
     */
    private Unit onContactMethodCollapsed() {
        presenter.refreshAccounts();
        wrapViewHeight(getBinding().multiCard.emtContactMethodSelector);
        return Unit.INSTANCE;
    }

    /**
     * The selector is hidden from accessibility services, together with its descendants, while it
     * loses its expand and collapse listeners and resets. It is then returned to automatic
     * importance, and showAccountChoices binds fresh listeners later.
     */
    public void clearRecipientListeners() {
        getBinding().multiCard.emtRecipientSelector.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        getBinding().multiCard.emtRecipientSelector.setOnExpandListener(null);
        getBinding().multiCard.emtRecipientSelector.setOnCollapseListener(null);
        getBinding().multiCard.emtRecipientSelector.reset();
        getBinding().multiCard.emtRecipientSelector.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    }

    /**
     * Same sequence for the from-account selector; showHistory binds its listeners again.
     */
    public void clearAccountListeners() {
        getBinding().multiCard.emtFromAccountSelector.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        getBinding().multiCard.emtFromAccountSelector.setOnExpandListener(null);
        getBinding().multiCard.emtFromAccountSelector.setOnCollapseListener(null);
        getBinding().multiCard.emtFromAccountSelector.reset();
        getBinding().multiCard.emtFromAccountSelector.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    }

    /**
     * Resets the amount under the same accessibility guard; its input listeners stay bound.
     */
    public void refreshAmountField() {
        getBinding().multiCard.emtAmountSelector.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        getBinding().multiCard.emtAmountSelector.reset();
        getBinding().multiCard.emtAmountSelector.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    }

    /**
     * The listener is removed before unchecking so that this change does not run
     * onSecurityCheckedChanged.
     */
    public void clearTorviDexCheckbox(){
        getBinding().multiCard.emtReuseToggle.setOnCheckedChangeListener(null);
        getBinding().multiCard.emtReuseToggle.setChecked(false);
    }

    /**
     * Null and empty count as blank, but a string of spaces does not.
     */
    private boolean isBlank(final String input) {
        return input == null || input.isEmpty();
    }

    /**
     * Positive button of dialog 2: dismisses the loading dialog and returns the slider to its
     * starting state.
     */
    private void onSubmitDialogConfirmed() {
        showTimeout();
        getBinding().multiCard.emtSlider.resetState(true);
    }

    /**
     * Positive button of dialog 3: dismisses the loading dialog, then setLoading(true) resets the
     * whole form and restarts the load with the indicator.
     */
    private void onReceiveErrorDialogConfirmed() {
        showTimeout();
        setLoading(true);
    }

    /**
     * Only the first occurrence of boldText is bolded. For example, with message "Pay now" and
     * boldText "now", start is 4 and end is 4 + 3 = 7. When boldText does not occur, the message
     * stays plain.
     */
    private SpannableBuilder buildTipWithBoldText(final String boldText, @StringRes final int tip) {
        String message = getString(tip);
        SpannableBuilder builder = new SpannableBuilder(getContext())
                .appendText(message);

        if (message.contains(boldText)) {
            int start = message.indexOf(boldText);
            int end = message.indexOf(boldText) + boldText.length();
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return builder;
    }

    /**
     * Re-runs the three field validations after the form is rebuilt. The answer is skipped while
     * the reuse toggle is checked, because it then holds the masked placeholder set by
     * lockContactFields.
     */
    private void saveEnteredFields() {
        presenter.validateQuestionInput(getBinding().multiCard.emtInputQuestion.getEnteredText());

        if (!getBinding().multiCard.emtReuseToggle.isChecked()) {
            presenter.validateFields(getBinding().multiCard.emtInputAnswer.getEnteredText(),
                    getBinding().multiCard.emtInputQuestion.getEnteredText());
        }

        presenter.validateMessageFields(getBinding().multiCard.emtInputMessage.getEnteredText(),
                getBinding().multiCard.emtInputAnswer.getEnteredText());
    }

    private void submitWithoutContact() {
        reloadWithRecipient(null);
    }

    /**
     * Stores the key for showAccountChoices to preselect, drops the stored models and restarts
     * with no account key and loading shown. Unlike resetAndLoad, it leaves the cards as they are.
     */
    private void reloadWithRecipient(String recipientKey) {
        this.recipientName = recipientKey;
        presenter.clearStoredModelsForSession();
        String senderKey = EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getOwnershipType();
        presenter.startTransfer(senderKey, 1, recipientKey, null, true, prefilledRecipient);
    }

    /**
     * Re-enables the inputs that hideError disables. Question and answer stay disabled only while
     * a saved security question is locked in, that is, while securityQuestionEnabled is true and
     * the toggle is checked.
     */
    @Override public void showRetryPrompt() {
        getBinding().multiCard.emtFromAccountSelector.setEnabled(true);
        getBinding().multiCard.emtRecipientSelector.setEnabled(true);
        getBinding().multiCard.emtAmountSelector.setEnabled(true);
        getBinding().multiCard.emtInputQuestion.setEnabled(!securityQuestionEnabled || !getBinding().multiCard.emtReuseToggle.isChecked());
        getBinding().multiCard.emtInputAnswer.setEnabled(!securityQuestionEnabled || !getBinding().multiCard.emtReuseToggle.isChecked());
        getBinding().multiCard.emtReuseToggle.setEnabled(true);
        getBinding().multiCard.emtInputMessage.setEnabled(true);
        getBinding().multiCard.emtSlider.setEnabled(true);
        // The contact method selector is only re-enabled for DISABLED auto-deposit, the only state
        // in which applyTorviDexState can show it.
        if (getTorviDexState() == TorviDexState.DISABLED){
            getBinding().multiCard.emtContactMethodSelector.setEnabled(true);
        }
    }

    @Override
    public void clearErrors() {
        getBinding().multiCard.emtFromAccountSelector.resetLayout();
    }

    /**
     * Id 2 makes handleDialogFragment attach onSubmitDialogConfirmed to the OK button, and the
     * listener is wired before the dialog is shown.
     */
    private void showErrorDialog(@StringRes final int message, final ErrorEntry errorEntry) {
        DialogFragment dialogFragment = new InfoDialogFragment.Builder()
                .setId(2)
                .setMessage(getString(message))
                .setPositiveButton(getString(R.string.ok_all_uppercase))
                .setErrorEntry(errorEntry)
                .build();

        handleDialogFragment(dialogFragment);
        dialogFragment.show(getChildFragmentManager(), "EmtError");
    }

    /**
     * Re-enables the form first. With no id and no handleDialogFragment call, OK on this dialog
     * only closes it.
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
        getBinding().multiCard.emtInputQuestionAnswerCard.setVisibility(View.GONE);
        getBinding().multiCard.emtReuseToggle.setVisibility(View.GONE);
        getBinding().multiCard.emtReuseToggleLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the saved reference as a disabled question and a fixed six-asterisk placeholder in the
     * disabled answer. It clears both fields' errors through showDate() and showRetry().
     */
    private void lockContactFields(final String reference) {
        getBinding().multiCard.emtInputQuestion.setEnabled(false);
        getBinding().multiCard.emtInputQuestion.setEnteredText(reference);
        showDate();
        getBinding().multiCard.emtInputAnswer.setEnabled(false);
        getBinding().multiCard.emtInputAnswer.setEnteredText("******");
        getBinding().multiCard.emtInputAnswer.applyPlaceholderStyle();
        showRetry();
    }

    /**
     * Used when resolveLabel returns null: the tip text alone, in the default font.
     */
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
     * Tries three sources in order: the contact method selector when its card is visible, then the
     * selected recipient's notification handle type, and finally the email type lowercased in the
     * default locale when no recipient is selected.
     */
    private String getContactMethod() {
        if (getBinding().multiCard.emtContactMethodSelectorCard.getVisibility() == View.VISIBLE) {
            return getBinding().multiCard.emtContactMethodSelector.getContactMethod();
        } else if (getBinding().multiCard.emtRecipientSelector.getSelectedRecipient() != null) {
            return getBinding().multiCard.emtRecipientSelector.getSelectedRecipient().getNotificationHandleType();
        } else {
            return NotificationMethod.EMAIL.getType().toLowerCase(Locale.getDefault());
        }
    }

    /**
     * The recipient label comes first, in the regular font and high-emphasis colour, followed by
     * the tip in the default font.
     */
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

    /**
     * Builds the begin text, the italic name resource and the end text, then shows the result with
     * the waived-fee icon.
     */
    private void showFeeWaiverTip() {
        SpannableBuilder builder = new SpannableBuilder(getContext());
        builder.appendString(R.string.emt_service_fee_waiver_buddy_tip_begin)
                .appendResourceWithSpan(R.string.emt_interac_company_name, builder.createStyleSpan(Typeface.ITALIC))
                .appendString(R.string.emt_service_fee_waiver_buddy_tip_end);
        getBinding().multiCard.emtWarningBuddyTip.setDescription(builder);
        getBinding().multiCard.emtWarningBuddyTip.setBuddyTipIcon(R.drawable.icon_buddy_tip_waived_fee);
        getBinding().multiCard.emtWarningBuddyTip.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the question/answer and message cards; the reuse toggle and its layout appear only
     * while a saved security question is active.
     */
    private void showTorviDexFields() {
        getBinding().multiCard.emtInputQuestionAnswerCard.setVisibility(View.VISIBLE);
        getBinding().multiCard.emtInputMessageCard.setVisibility(View.VISIBLE);
        getBinding().multiCard.emtReuseToggle.setVisibility(securityQuestionEnabled ? View.VISIBLE : View.GONE);
        getBinding().multiCard.emtReuseToggleLayout.setVisibility(securityQuestionEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Only ever shows the tip and never hides it, so a false flag leaves the visibility that
     * showEmpty set.
     */
    private void showFeeWaiverIfNeeded() {
        if (feeWaiverShown) {
            getBinding().multiCard.emtWarningBuddyTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the info that showLimit stored on the selector. The result is UNDEFINED when there is
     * none; otherwise the details' enabled flag picks ENABLED or DISABLED. For example, before any
     * showLimit call the result is UNDEFINED.
     */
    private TorviDexState getTorviDexState() {
        TorviDexState torviDexState = TorviDexState.UNDEFINED;
        if (getBinding().multiCard.emtRecipientSelector.getTorviDexInfoForSelectedRecipient() != null) {
            torviDexState = getBinding().multiCard.emtRecipientSelector.getTorviDexInfoForSelectedRecipient().getTorviDexDetails().getTorviDexEnabled() ? TorviDexState.ENABLED : TorviDexState.DISABLED;
        }
        return torviDexState;
    }

    /**
     * ENABLED hides the contact method card. DISABLED shows it, reset and enabled, only when the
     * presenter's feature check passes and the recipient from showAccount has a non-blank
     * description and hint; otherwise the card is hidden. UNDEFINED changes nothing.
     */
    private void applyTorviDexState(TorviDexState state) {
        switch (state) {
            case ENABLED:
                getBinding().multiCard.emtContactMethodSelectorCard.setVisibility(View.GONE);
                break;
            case DISABLED:
                if (presenter.isFeatureEnabled() && !isBlank(selectedRecipient.getDescription())
                        && !isBlank(selectedRecipient.getHint())) {
                    showContactHint();
                    break;
                }
                getBinding().multiCard.emtContactMethodSelectorCard.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    // Shows the auto-deposit tip, naming the recipient when a label is available
    private void showTorviDexTip() {
        // resolveLabel receives the stored auto-deposit info and the selected recipient; a null
        // answer falls back to the default tip.
        String labelResponse = presenter.resolveLabel(getBinding().multiCard.emtRecipientSelector.getTorviDexInfoForSelectedRecipient(), getBinding().multiCard.emtRecipientSelector.getSelectedRecipient());
        SpannableBuilder tooltip;

        if (labelResponse != null) {
            tooltip = buildTorviDexTip(labelResponse);
        } else {
            tooltip = buildDefaultTorviDexTip();
        }
        getBinding().multiCard.emtRecipientSelector.showMessage(tooltip);
    }

    private void hideContactHint() {
        getBinding().multiCard.emtContactMethodSelectorCard.setVisibility(View.GONE);
        getBinding().multiCard.emtContactMethodSelector.reset();
    }

    /**
     * Enabled first, because hideError may have disabled the selector.
     */
    private void showContactHint() {
        getBinding().multiCard.emtContactMethodSelector.setEnabled(true);
        getBinding().multiCard.emtContactMethodSelectorCard.setVisibility(View.VISIBLE);
        getBinding().multiCard.emtContactMethodSelector.reset();
    }

    /**
     * Runs one second after showLoadingDialog puts the slider into its error state.
     */
    private void onRetrySubmit() {
        presenter.dismissDialogsNow();
    }

    /**
     * Runs one second after showSuccessAnimation's slider state, and also clears the presenter's
     * pending views.
     */
    private void onSubmitRetryDone() {
        presenter.dismissDialogsNow();
        presenter.clearPendingViews();
    }

    /**
     * Positive button of dialog 1: tracks the action, then dials the number held in a string
     * resource.
     */
    private void onCallBankClicked() {
        presenter.trackField(getString(R.string.emt_error_call_scotiabank));
        ContextUtilsKt.dialResource(getContext(), R.string.error_no_accounts_call);
    }

    /**
     * Clearing focus first makes requestFocus a fresh focus change even when the view already had
     * focus. Touch-mode focusability lets a non-editable view take focus at all.
     */
    private void focusView(View v) {
        v.clearFocus();
        v.setFocusableInTouchMode(true);
        v.requestFocus();
    }

    /**
     * An expanded from or recipient list is collapsed instead of leaving the screen. Every other
     * stage, including an expanded amount or contact method, navigates up. The press is always
     * reported as handled.
     */
    @Override
    public boolean handleBackPress() {
        switch (formStage) {
            case FROM_SELECTION:
                getBinding().multiCard.emtFromAccountSelector.collapse();
                return true;
            case RECIPIENT_SELECTION:
                getBinding().multiCard.emtRecipientSelector.collapse();
                return true;
            default:
                break;
        }

        getNavController().navigateUp();
        return true;
    }

    /**
     * Only the expanding direction is tracked.
     */
    private Unit onLearnMoreClicked(Boolean learningMoreExpanded) {
        if (learningMoreExpanded) {
            presenter.trackClose();
        }
        return Unit.INSTANCE;
    }

    @Override
    public void setToggles(final boolean back, final boolean reset) {
        KeyboardUtils.hideSoftInputLogging(getBinding().multiCard.emtRecipientSelector);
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
        final int containerHeight = getBinding().scrollView.getMeasuredHeight();
        // Three card elevations are subtracted, along with the top card's top and bottom padding.
        final int taxCardElevation = resources.getDimensionPixelOffset(R.dimen.cloned_card_elevation) * 3;
        final int topCardUpPadding = resources.getDimensionPixelOffset(R.dimen.transfer_top_card_padding_top);
        final int topCardDownPadding = resources.getDimensionPixelOffset(R.dimen.transfer_top_card_padding_bottom);
        // For example, a 2000 px scroll view with a 4 px elevation and 16 px and 24 px paddings
        // gives 2000 − 12 − 16 − 24 = 1948. Before the scroll view is measured, its height is 0
        // and the result is negative.
        return containerHeight - taxCardElevation - topCardUpPadding - topCardDownPadding;
    }

    /**
     * Sets this view's height to the available form height.
     */
    private void fitViewHeight(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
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

    /**
     * Returns question and answer to empty, error-free and editable, and turns saved-question mode
     * off. The toggle's listener is dropped before unchecking, so onSecurityCheckedChanged does
     * not run.
     */
    private void resetFieldStates() {
        getBinding().multiCard.emtInputQuestion.clearInput();
        getBinding().multiCard.emtInputQuestion.clearErrors();
        getBinding().multiCard.emtInputQuestion.resetDisplayState();
        getBinding().multiCard.emtInputQuestion.setEnabled(true);
        getBinding().multiCard.emtInputAnswer.clearInput();
        getBinding().multiCard.emtInputAnswer.clearErrors();
        getBinding().multiCard.emtInputAnswer.resetDisplayState();
        getBinding().multiCard.emtInputAnswer.setEnabled(true);
        securityQuestionEnabled = false;
        getBinding().multiCard.emtReuseToggle.setOnCheckedChangeListener(null);
        getBinding().multiCard.emtReuseToggle.setChecked(false);
    }

    public void resetRecipientFields() {
        getBinding().multiCard.emtInputMessageCard.setVisibility(View.GONE);
        getBinding().multiCard.emtInputMessage.clearInput();
    }

    @Override public void hideLoader() {
        getBinding().multiCard.emtSlider.resetState(true);
    }

    /**
     * Re-enables the inputs before showing the id-2 dialog; showMessage does the same.
     */
    @Override public void showErrorMessage(@StringRes final int message, final ErrorEntry errorEntry) {
        showRetryPrompt();
        showErrorDialog(message, errorEntry);
    }

    @Override public void showSuccessAnimation() {
        getBinding().multiCard.emtSlider.showErrorState(R.string.emt_error_submit_unsuccessful);
        getBinding().multiCard.emtSlider.postDelayed(this::onSubmitRetryDone, 1000L);
        showRetryPrompt();
    }

    @Override
    public void showLoadingDialog() {
        showRetryPrompt();
        getBinding().multiCard.emtSlider.showErrorState(R.string.emt_error_submit_unsuccessful);
        getBinding().multiCard.emtSlider.postDelayed(this::onRetrySubmit, 1000L);
        showErrorDialog(R.string.error_generic_message, null);
    }

    /**
     * @see TransferView
     */
    @Override
    public void showPinPrompt() {
        // Attaches the answer field's listeners and its completion and IME handlers; resetAmount
        // does this for the question and hideConfirmation for the message.
        getBinding().multiCard.emtInputAnswer.attachListeners();
        getBinding().multiCard.emtInputAnswer.setOnInputCompletedListener(this::onAnswerInputCompleted);
        getBinding().multiCard.emtInputAnswer.setonInputImePressedListener(this::onAnswerImeAction);
    }

    /**
     * @see TransferView
     */
    @Override
    public void showNote(String note) {
        SpannableBuilder accountInfo = new SpannableBuilder(getContext())
                .appendText(note);
        getBinding().multiCard.emtFromAccountSelector.showSpannableMessage(accountInfo, null);
    }

    /**
     * @see TransferView
     */
    @Override
    public void showAccount(Recipient account) {
        // Only stores the recipient; applyTorviDexState reads it later.
        selectedRecipient = account;
    }

    /**
     * @see TransferView
     */
    @Override
    public void showAccountChoices(List<Recipient> recipients, @Nullable Recipient selected, @Nullable String openListOn) {
        // A non-null selected recipient replaces the remembered key, while a null one keeps
        // whatever reloadWithRecipient or showSwitchLabel stored.
        if (selected != null) {
            recipientName = selected.getKey();
        }
        getBinding().multiCard.emtRecipientSelector.reset();
        getBinding().multiCard.emtRecipientSelector.setRecipients(recipients, recipientName);
        getBinding().multiCard.emtRecipientSelector.setOnAddNewContactListener(this::onAddNewContact);
        getBinding().multiCard.emtRecipientSelector.setOnCollapseListener(this::onRecipientCollapsed);
        getBinding().multiCard.emtRecipientSelector.setOnExpandListener(this::onRecipientExpanded);
        getBinding().multiCard.emtRecipientSelector.setOnRecipientSelectedListener(this::onRecipientSelected);
        // When a key is remembered, the recipient is looked up right away against the current
        // account, just as a manual selection would trigger.
        if (recipientName != null) {
            presenter.lookupContact((Account) getBinding().multiCard.emtFromAccountSelector.getSelectedAccount(),
                    getBinding().multiCard.emtRecipientSelector.getSelectedRecipient(), 3);
        }
        if (openListOn != null) {
            getBinding().multiCard.emtRecipientSelector.accept(openListOn);
        }
        getBinding().multiCard.emtRecipientSelector.setOnSearchInteractedListener(this::onRecipientSearch);
    }

    /**
     * @see TransferView
     */
    @Override
    public void setLoading(boolean showLoading) {
        // Runs the full resetAndLoad with no recipient or account key; only the loading indicator
        // depends on the argument.
        resetAndLoad(null, null, showLoading, false);
    }

    /**
     * Stored models are cleared and every card is reset, emptied and hidden back to its start
     * before the presenter is started with the given keys, so the presenter's answers fill a blank
     * form.
     */
    public void resetAndLoad(String recipientKey, String selectedAccountKey, boolean showLoading, boolean clearTorviDexCheckbox) {
        presenter.clearStoredModelsForSession();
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
        // Without arguments the form is reset but nothing is loaded.
        if (getArguments() != null) {
            String senderKey = EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getOwnershipType();
            presenter.startTransfer(senderKey, 1, recipientKey, selectedAccountKey, showLoading, prefilledRecipient);
        }
        // The content switcher is hidden and shown again in the same pass, and then the loading
        // overlay is hidden.
        getBinding().contentSwitcher.setVisibility(View.GONE);
        getBinding().contentSwitcher.setVisibility(View.VISIBLE);
        showBalance();
    }

    /**
     * Bundle.getBoolean returns false for a missing key, so the first resume with fresh arguments
     * starts the transfer from the source account id. Setting the flag to true keeps later resumes
     * from starting it again.
     */
    @Override public void onResume() {
        super.onResume();
        // The idle check runs on every resume with the minute stored at construction or by
        // finishScreen.
        presenter.onIdleTimeout(timerStartMinutes);
        if(getArguments() != null && getArguments().getBoolean("sendMoney") == false){
            String senderKey = EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getOwnershipType();
            String source = EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getAccountId();
            presenter.startTransferFromSource(senderKey, 1, source, prefilledRecipient);
            getArguments().putBoolean("sendMoney", true);
        }
    }

    @Override public void onDestroyView() {
        // Which field had focus when the view went away
        String focus = "";
        // Focus is read before super.onDestroyView tears the view down. It stays empty unless the
        // form was in FULL_FORM, and it falls back to "from" when none of the three inputs is
        // focused.
        if (formStage == FormStage.FULL_FORM) {
            if (getBinding().multiCard.emtInputQuestion.isFocused()) {
                focus = "question";
            } else if (getBinding().multiCard.emtInputAnswer.isFocused()) {
                focus = "answer";
            } else if (getBinding().multiCard.emtInputMessage.isFocused()) {
                focus = "message";
            } else {
                focus = "from";
            }
        }
        super.onDestroyView();
        presenter.trackSelection(formStage, focus);
        presenter.clearStoredModelsForSession();
    }

    @Override
    public void clearForm() {
        // The overlay's flag reflects the auto-deposit state at this moment, while its callback
        // re-reads the state when invoked and tracks that value.
        LoadingParameters loadingParameters = new LoadingParameters(
                getTorviDexState() == TorviDexState.ENABLED,
                () -> {
                    presenter.trackToggle(getTorviDexState() == TorviDexState.ENABLED);
                    return Unit.INSTANCE;
                }
        );
        loadingOverlay.show(loadingParameters);
    }

    @Override
    public void showStatus(final ServiceFee status) {
        // A non-null status always marks the waiver as shown. A value above 0.0, such as 1.5, goes
        // to presenter.showAmount, while 0.0 or less shows the waived-fee tip. Null hides the tip
        // and clears the flag.
        if (status != null) {
            feeWaiverShown = true;
            if (status.getValue() > 0.0) {
                showFeeWaiverAmount(status);
            } else {
                showFeeWaiverTip();
            }
        } else {
            feeWaiverShown = false;
            getBinding().multiCard.emtWarningBuddyTip.setVisibility(View.GONE);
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
        getBinding().multiCard.emtRecipientSelector.setTorviDexInfoForSelectedRecipient(selection);
        getBinding().multiCard.emtInputMessageCard.setVisibility(View.VISIBLE);
        // With a card still expanded, showEmpty rebuilds the full form and applies the
        // auto-deposit state itself. In the full form, only the state-dependent views are updated.
        if (formStage != FormStage.FULL_FORM) {
            showEmpty();
        } else {
            // applyTorviDexState handles the contact method card; the branch after it handles the
            // security fields and the tip.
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
        getBinding().multiCard.emtAmountSelector.setAmount(amount);
    }

    @Override
    public void showHistory(List<Account> accounts, String historySelection) {
        // A single account becomes the selection when none was given. An empty list leaves no
        // selection and shows no account info.
        if (historySelection == null && accounts.size() == 1) {
            historySelection = accounts.get(0).getKey();
        }
        // The account id from the arguments wins over the history selection.
        if (accountKey != null) {
            getBinding().multiCard.emtFromAccountSelector.setAccounts(accounts, accountKey);
        } else {
            getBinding().multiCard.emtFromAccountSelector.setAccounts(accounts, historySelection);
        }
        getBinding().multiCard.emtFromAccountSelector.setOnCollapseListener(this::onAccountCollapsed);
        getBinding().multiCard.emtFromAccountSelector.setOnExpandListener(this::onAccountExpanded);
        getBinding().multiCard.emtFromAccountSelector.setOnAccountSelectedListener(this::onAccountSelected);
        getBinding().multiCard.emtFromAccountSelector.setOnErrorListener(this::onAccountError);
        // Without an argument account, info is shown for every account whose key matches the
        // history selection. With one, only the first match is shown and the loop stops.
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
     * An account selector error is handled as the no-accounts case through requestFocus.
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
        getBinding().multiCard.emtInputQuestion.attachListeners();
        getBinding().multiCard.emtInputQuestion.setEnabled(true);
        getBinding().multiCard.emtInputQuestion.setOnInputCompletedListener(this::onQuestionInputCompleted);
        getBinding().multiCard.emtInputQuestion.setonInputImePressedListener(this::onQuestionImeAction);
    }

    @Override
    public void bindAmountListeners() {
        getBinding().multiCard.emtAmountSelector.setOnInputCompletedListener(this::onAmountInputCompleted);
        getBinding().multiCard.emtAmountSelector.setOnInputRequestedListener(this::onAmountInputRequested);
    }

    @Override
    public void showMessage(@StringRes final int message, final ErrorEntry errorEntry) {
        showRetryPrompt();
        showErrorDialog(message, errorEntry);
    }

    @Override
    public void showDestinationAccounts(List<FormValidator.ErrorCode> errorCodes) {
        // Answer errors are shown only while the question/answer card is visible, so they are
        // dropped when auto-deposit has hidden it; question errors below follow the same rule.
        if (getBinding().multiCard.emtInputQuestionAnswerCard.getVisibility() == View.VISIBLE) {
            getBinding().multiCard.emtInputAnswer.announceForAccessibility(getString(R.string.talkback_error));
            getBinding().multiCard.emtInputAnswer.showErrors(errorCodes);
        }
    }

    @Override
    public void showSourceAccounts(List<FormValidator.ErrorCode> errorCodes) {
        if (getBinding().multiCard.emtInputQuestionAnswerCard.getVisibility() == View.VISIBLE) {
            getBinding().multiCard.emtInputQuestion.announceForAccessibility(getString(R.string.talkback_error));
            getBinding().multiCard.emtInputQuestion.showErrors(errorCodes);
        }
    }

    @Override
    public void showRecipients(List<FormValidator.ErrorCode> errorCodes) {
        // Message errors are shown without any visibility check.
        getBinding().multiCard.emtInputMessage.announceForAccessibility(getString(R.string.talkback_error));
        getBinding().multiCard.emtInputMessage.showErrors(errorCodes);
    }

    /**
     * Clears the text, errors and display state of both fields. Unlike resetFieldStates, it leaves
     * the enabled state, the toggle and securityQuestionEnabled alone.
     */
    public void clearSecurityFields() {
        getBinding().multiCard.emtInputQuestion.clearInput();
        getBinding().multiCard.emtInputQuestion.clearErrors();
        getBinding().multiCard.emtInputQuestion.resetDisplayState();
        getBinding().multiCard.emtInputAnswer.clearInput();
        getBinding().multiCard.emtInputAnswer.clearErrors();
        getBinding().multiCard.emtInputAnswer.resetDisplayState();
    }

    @Override
    public void showConfirmation() {
        getBinding().multiCard.emtInputQuestion.clearInput();
        getBinding().multiCard.emtInputQuestion.clearErrors();
        getBinding().multiCard.emtInputQuestion.resetDisplayState();
        getBinding().multiCard.emtInputQuestion.setEnabled(true);
    }

    @Override
    public void hideConfirmation() {
        getBinding().multiCard.emtInputMessage.attachListeners();
        getBinding().multiCard.emtInputMessage.setOnInputCompletedListener(this::onMessageInputCompleted);
    }

    @Override
    public void hideError() {
        // Disables every input, including the contact method selector. showRetryPrompt re-enables
        // that selector only in the DISABLED state.
        getBinding().multiCard.emtFromAccountSelector.setEnabled(false);
        getBinding().multiCard.emtRecipientSelector.setEnabled(false);
        getBinding().multiCard.emtAmountSelector.setEnabled(false);
        getBinding().multiCard.emtInputQuestion.setEnabled(false);
        getBinding().multiCard.emtInputAnswer.setEnabled(false);
        getBinding().multiCard.emtReuseToggle.setEnabled(false);
        getBinding().multiCard.emtInputMessage.setEnabled(false);
        getBinding().multiCard.emtSlider.setEnabled(false);
        getBinding().multiCard.emtContactMethodSelector.setEnabled(false);
    }

    @Override
    public void disableSubmit() {
        // Moves focus to the first field showing an error, checked top to bottom: account,
        // recipient, amount, question, answer, message. Only one field gets focus, and with no
        // errors nothing happens.
        if (getBinding().multiCard.emtFromAccountSelector.isMessageShown()) {
            focusView(getBinding().multiCard.emtFromAccountSelector);
            getBinding().multiCard.emtFromAccountSelector.requestFocusEvent();
        } else if (getBinding().multiCard.emtRecipientSelector.isErrorShown()) {
            focusView(getBinding().multiCard.emtRecipientSelector);
            getBinding().multiCard.emtRecipientSelector.sendFocusEvent();
        } else if (getBinding().multiCard.emtAmountSelector.isErrorShown()) {
            focusView(getBinding().multiCard.emtAmountSelector);
            getBinding().multiCard.emtAmountSelector.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        } else if (getBinding().multiCard.emtInputQuestion.hasErrors()) {
            focusView(getBinding().multiCard.emtInputQuestion);
            getBinding().multiCard.emtInputQuestion.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        } else if (getBinding().multiCard.emtInputAnswer.hasErrors()) {
            focusView(getBinding().multiCard.emtInputAnswer);
            getBinding().multiCard.emtInputAnswer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        } else if (getBinding().multiCard.emtInputMessage.hasErrors()) {
            focusView(getBinding().multiCard.emtInputMessage);
            getBinding().multiCard.emtInputMessage.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    @Override
    public void showEmpty() {
        // Undoes the stretching from the show*Selection methods and makes every card visible again
        // before the auto-deposit state trims them.
        wrapViewHeight(getBinding().multiCard.emtFromAccountSelector);
        getBinding().multiCard.emtFromAccountSelector.setVisibility(View.VISIBLE);
        wrapViewHeight(getBinding().multiCard.emtRecipientSelector);
        getBinding().multiCard.emtRecipientSelector.setVisibility(View.VISIBLE);
        getBinding().multiCard.emtFromToCard.setVisibility(View.VISIBLE);
        getBinding().multiCard.emtFromToDividerLine.setVisibility(View.VISIBLE);
        // Account info is shown again only when an account is selected.
        if (getBinding().multiCard.emtFromAccountSelector.getSelectedAccount() != null) {
            presenter.showAccountInfo((Account) getBinding().multiCard.emtFromAccountSelector.getSelectedAccount());
        }
        getBinding().multiCard.emtAmountSelectorCard.setVisibility(View.VISIBLE);
        getBinding().multiCard.emtAmountSelector.setVisibility(View.VISIBLE);
        getBinding().multiCard.emtInputQuestionAnswerCard.setVisibility(View.VISIBLE);
        getBinding().multiCard.emtQuestionAnswerDividerLine.setVisibility(View.VISIBLE);
        getBinding().multiCard.emtInputQuestion.setVisibility(View.VISIBLE);
        getBinding().multiCard.emtInputAnswer.setVisibility(View.VISIBLE);
        getBinding().multiCard.emtReuseToggle.setVisibility(View.VISIBLE);
        getBinding().multiCard.emtReuseToggleLayout.setVisibility(View.VISIBLE);
        getBinding().multiCard.emtWarningBuddyTip.setVisibility(View.GONE);
        getBinding().multiCard.emtSlider.setVisibility(View.VISIBLE);
        formStage = FormStage.FULL_FORM;

        final TorviDexState torviDexState = getTorviDexState();

        // ENABLED hides the security inputs and shows the tip. DISABLED shows them and
        // re-validates what was typed. UNDEFINED hides them and the tip, then also re-validates.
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

        // showEmpty hid the warning tip above; it comes back only if a fee status was last
        // received.
        showFeeWaiverIfNeeded();
        // Details are shown only when both an account and a recipient are selected, overriding
        // showTorviDexFields.
        if (getBinding().multiCard.emtFromAccountSelector.getSelectedAccount() != null && getBinding().multiCard.emtRecipientSelector.getSelectedRecipient() != null) {
            getBinding().multiCard.emtInputMessageCard.setVisibility(View.VISIBLE);
        } else {
            getBinding().multiCard.emtInputMessageCard.setVisibility(View.GONE);
        }
    }

    public void showEmptyState() {
        getBinding().multiCard.emtSlider.resetState(true);
    }

    @Override
    public void showForm() {
        getBinding().multiCard.emtWarningBuddyTip.setVisibility(View.GONE);
    }

    @Override
    public void finishScreen() {
        // Restarts the idle timer at the current minute; onResume passes this value to the
        // presenter.
        timerStartMinutes = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis());
        Logger2.log("Timer started");
    }

    @Override
    public void showSnackbar(final int message) {
        // The error is announced, focus moves to the from-account selector, and then the message
        // is shown; showToast and useDetails follow the same steps for the amount and the
        // recipient.
        getBinding().multiCard.emtFromAccountSelector.announceForAccessibility(getString(R.string.talkback_error));
        getBinding().multiCard.emtFromAccountSelector.clearFocus();
        getBinding().multiCard.emtFromAccountSelector.setFocusableInTouchMode(true);
        getBinding().multiCard.emtFromAccountSelector.requestFocus();
        getBinding().multiCard.emtFromAccountSelector.showErrorMessage(getString(message));
    }

    @Override public void showSwitchLabel(String label) {
        // Stores a recipient key for the next showAccountChoices call.
        recipientName = label;
    }

    @Override public void showDate(int year, int month, int day) {
        // Hides the form and passes the three values to the full-page error's icon, title and
        // message setters.
        getBinding().scrollView.setVisibility(View.GONE);
        getBinding().fullPageError.setBottomIcon(year);
        getBinding().fullPageError.setTitle(month);
        getBinding().fullPageError.setMsg(day);
    }

    @Override public void hideKeyboard() {
        // Puts fresh add-contact data carrying only the sender key into FlowRegistry before
        // navigating to the add-contact info screen.
        String senderKey = EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getOwnershipType();
        FlowRegistry registry = FlowRegistry.instance;
        EmtAddContactData contactData = new EmtAddContactData(senderKey, null, null, null, null,
                false, null);
        registry.put(EmtAddContactData.class, contactData);
        navigate(NavigationTarget.EMT_ADD_CONTACT_INFO);
    }

    @Override public void navigateToRegistration(boolean registrationFlag) {
        // Registration receives the send-money flow, the caller's flag, and the same ownership
        // type and account id the form was opened with.
        String senderKey = EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getOwnershipType();
        String sourceKey = EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getAccountId();
        navigateWithDirections(NavigationTarget.EMT_REGISTER,
                EmtDirectionsFactory.INSTANCE.navigateToRegister(EmtRegisterFlow.SEND_MONEY, registrationFlag,
                        senderKey, sourceKey));
    }

    @Override public void showProgress() {
        getBinding().contentBlockingSpinner.hide();
    }

    @Override public void hideProgress() {
        getBinding().contentBlockingSpinner.show();
        getBinding().contentBlockingSpinner.bringToFront();
    }

    /**
     * @see TransferView
     */
    @Override
    public void showFee(EmtTransferData emtTransferData) {
        // The slider shows completion and is announced, and the transfer data goes into
        // FlowRegistry before navigating to confirmation.
        getBinding().multiCard.emtSlider.showCompleteState(R.string.emt_setup_complete);
        getBinding().multiCard.emtSlider.announceForAccessibility(getString(R.string.emt_setup_complete));
        FlowRegistry.instance.put(EmtTransferData.class, emtTransferData);
        navigate(NavigationTarget.EMT_SEND_CONFIRM);
    }

    @Override public void showError(final String message) {
        // Shows a plain message dialog with no id, so no positive-button listener is wired.
        showRetryPrompt();
        new InfoDialogFragment.Builder()
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok_all_uppercase))
                .build()
                .show(getChildFragmentManager(), "EmtError");
    }

    /** The retry prompt a refused send ends with (the presenter's showTryAgain, showRetryState): the slider shows
     *  the failure, then comes back with the form. */
    @Override public void showVersion() {
        showSuccessAnimation();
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
     * Returns early when the fragment has no context, since the feature resolver is reached
     * through it.
     */
    @Override public void showReference(String reference) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // With the saved-question feature on, a null or empty reference resets the fields;
        // otherwise the question is locked to the reference.
        if (CoreComponentKt.getApplicationCoreComponent(context).getFeatureResolver().isSavedSecurityQuestionEnabled()) {
            if (reference == null || reference.isEmpty()) {
                resetFieldStates();
            } else {
                securityQuestionEnabled = true;
                // The toggle is checked before its listener is set, so this programmatic check
                // does not run onSecurityCheckedChanged. The listener captures the reference so it
                // can lock the fields to it again later.
                getBinding().multiCard.emtReuseToggle.setChecked(true);
                lockContactFields(reference);
                getBinding().multiCard.emtReuseToggle.setOnCheckedChangeListener(
                        (buttonView, isChecked) ->
                                onSecurityCheckedChanged(reference, buttonView, isChecked));
            }
        } else {
            // With the feature off, the reference is only prefilled and both fields stay editable.
            getBinding().multiCard.emtInputQuestion.setEnteredText(reference);
            getBinding().multiCard.emtInputQuestion.setEnabled(true);
            getBinding().multiCard.emtInputAnswer.setEnabled(true);
            securityQuestionEnabled = false;
        }
    }

    @Override public void showToast(final int message) {
        getBinding().multiCard.emtAmountSelector.announceForAccessibility(getString(R.string.talkback_error));
        getBinding().multiCard.emtAmountSelector.clearFocus();
        getBinding().multiCard.emtAmountSelector.setFocusableInTouchMode(true);
        getBinding().multiCard.emtAmountSelector.requestFocus();
        getBinding().multiCard.emtAmountSelector.showError(getString(message));
    }

    @Override
    public void showWarning(ErrorEntry errorEntry) {
        // The name string from resources is bolded where it occurs inside the
        // unregistered-customer message.
        SpannableBuilder message = buildTipWithBoldText(getString(R.string.emt_interac_company_name),
                R.string.emt_server_error_unregistered_customer);

        showErrorDialogWithTip(message, errorEntry);
    }

    @Override public void useDetails(final int message) {
        getBinding().multiCard.emtRecipientSelector.announceForAccessibility(getString(R.string.talkback_error));
        getBinding().multiCard.emtRecipientSelector.clearFocus();
        getBinding().multiCard.emtRecipientSelector.setFocusableInTouchMode(true);
        getBinding().multiCard.emtRecipientSelector.requestFocus();
        getBinding().multiCard.emtRecipientSelector.showError(getString(message));
    }

    @Override
    public void showDate() {
        getBinding().multiCard.emtInputQuestion.clearErrors();
    }

    @Override
    public void showRetry() {
        getBinding().multiCard.emtInputAnswer.clearErrors();
    }

    /** The form's reset after a send: the security fields are cleared. */
    @Override
    public void showSuccess() {
        clearSecurityFields();
    }

    /** A load has ended: the slider is back in its starting state. */
    @Override
    public void showLoadingIndicator() {
        showEmptyState();
    }

    /** Sending is allowed only where the account's ownership may send e-Transfers. */
    @Override
    public void setSubmitEnabled(boolean state) {
        getBinding().multiCard.emtSlider.setEnabled(state);
    }

    /** A missing contact's message shows on the contact selector. */
    @Override
    public void showTitle(int modeResource) {
        useDetails(modeResource);
    }

    /** The fee waiver's amount (the presenter's showAmount) reads as the fee notice. */
    @Override
    public void showHint(String message) {
        showFeeWarning(message);
    }

    @Override
    public void showFeeWarning(String fee) {
        // Builds the begin text, then the fee formatted into the middle resource in the regular
        // font, then the end text, and shows the result with the announcement icon.
        SpannableBuilder builder = new SpannableBuilder(getContext());
        builder.appendString(R.string.emt_service_fee_warning_buddy_tip_collapsed_message_begin)
                .appendTextWithSpan(getString(R.string.emt_service_fee_warning_buddy_tip_collapsed_message_mid, fee),
                        builder.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())))
                .appendString(R.string.emt_service_fee_warning_buddy_tip_collapsed_message_end);
        getBinding().multiCard.emtWarningBuddyTip.setDescription(builder);
        getBinding().multiCard.emtWarningBuddyTip.setBuddyTipIcon(R.drawable.icon_announcement);
        getBinding().multiCard.emtWarningBuddyTip.setVisibility(View.VISIBLE);
    }

    @Override public void showDone() {
        // READ_CONTACTS is requested with code 211 only when it is not yet granted;
        // onRequestPermissionsResult then imports contacts or shows the error.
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
    public void showTransfer(app.function.Function0 action) {
        // The action is passed to the overlay's dismiss as its callback rather than run directly
        // here.
        loadingOverlay.dismiss(() -> { action.invoke(); return Unit.INSTANCE; });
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
        // Tracks events both before and after building dialog 1, whose positive button becomes
        // onCallBankClicked. Its tag is the dialog class's canonical name rather than "EmtError".
        presenter.trackCancel();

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
        presenter.cancelTrace();
    }

}
