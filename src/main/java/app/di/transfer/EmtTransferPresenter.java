/*
 * Drives the send-money form: it loads a LimitsResponse (from sessionStore, or from
 * emtService.createEmtSend when nothing is cached), fills the view with accounts and recipients,
 * opens a server session once an account and a recipient are picked, and then checks every field
 * locally before committing through transferService. sessionStore is the shared state: the limits
 * cached at load time and the SessionResponse cached after updateEmt are read back later, so a
 * load has to happen before lookupContact or submitTransfer can reach the server. Failures from
 * each request go through handleError or handleAccountError, which turn exception types into view
 * calls. Validation codes go to showValidationError, which prefers an entry from errorDictionary
 * reported through errorReporter and otherwise falls back to a direct view call.
 */
package app.di.transfer;

import app.transactions2.AmountLimits;
import app.transactions2.Account;
import app.transactions2.EligibilityResponse;
import app.transactions2.LegacyProfileResponse;
import app.transactions2.LimitsResponse;
import app.transactions2.PendingTransactionsResponse;
import app.transactions2.Recipient;
import app.transactions2.SelectedRecipient;
import app.transactions2.SessionResponse;
import app.transactions2.TransferDetailsResponse;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui2.ExpiryTimeCalculator;
import app.ui2.ViewPresenter;

import com.mivaria.banking.R;
import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException;
import com.mivaria.nova.core.domain.interceptors.NoConnectivityException;
import com.mivaria.nova.domain.emt.EmtService;
import com.mivaria.nova.domain.emt.errors.EmtResponseException;
import com.mivaria.nova.domain.emt.errors.EmtUnregisteredCustomerException;
import com.mivaria.nova.domain.emt.errors.EmtUserNotRegisteredException;
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException;

import app.di.pricing.EmtAccessChecker;
import app.di.pricing.FormValidator;

import app.accounts2.CustomerAccounts;
import app.assistant.AssistantAnalytics;
import kotlin.Unit;
import app.config3.FeatureFlags;
import app.deeplink2.MoneyTransferParameters;
import app.errors6.ErrorDictionary;
import app.format.CurrencyFormatter;
import app.log.Logger2;
import app.scheduler.MainThreadScheduler;
import app.match.FuzzyMatchFinder;
import app.match.MatchResult;
import app.model.EmtTransferData;
import app.model.NotificationMethod;
import app.perf.PerformanceTraces;
import app.scheduler.AppSchedulers;
import app.security.provider.TmxProfiler;
import app.session2.ValidationErrorViewModel;
import app.storage.JsonCache;
import app.validation2.ValidationErrorCode;

import emt.EmtCommitUseCase;

import modalerror.ErrorEntry;

import java.util.List;

/**
 * view and runOnView come from ViewPresenter. Most UI work here is wrapped in runOnView lambdas,
 * but a few public methods (showStartView, onBackPressed, trackDisplay, showAmount) call view
 * directly.
 */
public class EmtTransferPresenter extends ViewPresenter<TransferView> {

    private final EmtService emtService;
    private final JsonCache sessionStore;
    private final EmtSendAnalytics analytics;
    private final FormValidator validator;
    private final CurrencyFormatter amountFormatter;
    private final ErrorDictionary errorDictionary;
    private final EmtAccessChecker paymentRules;
    private final FeatureFlags featureFlags;
    private final EmtCommitUseCase transferService;
    private final ExpiryTimeCalculator sessionTimer;
    private final AssistantAnalytics dialogHelper;
    /**
     * Receives every dictionary-backed error built in showValidationError, plus
     * NovaErrorFromDictionaryException failures that handleTransferError does not treat specially.
     */
    final ValidationErrorViewModel errorReporter;
    @Nullable
    MoneyTransferParameters selectedOption;
    /**
     * Holds the source account passed to loadTransfer. It serves as analytics metadata in
     * trackEvent and as the source account given to handleError after update or commit failures.
     */
    private String sessionKey;
    /**
     * Written by submitTransfer and read later in prepareTransfer, so the value used is the one
     * from the most recent submit.
     */
    private String channelType;
    /**
     * Not final, but only the constructor assigns it.
     */
    private FuzzyMatchFinder contactMatcher;
    private final TmxProfiler tmxService;
    /**
     * Boxed Long. onIdleTimeout compares it with a primitive long by unboxing, so the threshold is
     * 5 minutes, strict.
     */
    private static final Long timeoutMinutes = 5L;

    /**
     * Stores the collaborators as given, without null checks. Only sessionTimer (onIdleTimeout)
     * and sessionStore (clearStoredModelsForSession) are null-checked later; every other use
     * dereferences directly.
     */
    public EmtTransferPresenter(EmtService emtService, JsonCache sessionStore,
                                EmtSendAnalytics analytics, FormValidator validator,
                                CurrencyFormatter amountFormatter, ErrorDictionary errorDictionary,
                                EmtAccessChecker paymentRules,FeatureFlags featureFlags, EmtCommitUseCase transferService,
                                ExpiryTimeCalculator sessionTimer, FuzzyMatchFinder contactMatcher, TmxProfiler tmxService, AssistantAnalytics dialogHelper,
                                ValidationErrorViewModel errorReporter) {
        this.emtService = emtService;
        this.sessionStore = sessionStore;
        this.analytics = analytics;
        this.validator = validator;
        this.amountFormatter = amountFormatter;
        this.errorDictionary = errorDictionary;
        this.paymentRules = paymentRules;
        this.featureFlags = featureFlags;
        this.transferService = transferService;
        this.sessionTimer = sessionTimer;
        this.tmxService = tmxService;
        this.contactMatcher = contactMatcher;
        this.dialogHelper = dialogHelper;
        this.errorReporter = errorReporter;
    }

    /**
     * Prefers the legal name under getTorviDexDetails. Otherwise it falls back to the recipient's
     * label when that is not blank, and otherwise returns null. Example: selectedRecipient null
     * and label "  " gives null. getLabel() is dereferenced, so a non-null recipient needs a
     * non-null label.
     */
    @Nullable
    public String resolveLabel(SelectedRecipient selectedRecipient, Recipient recipient) {
        // Any missing link in the chain (the selection, its details, or the legal name) sends
        // control to the label fallback.
        if (selectedRecipient == null || selectedRecipient.getTorviDexDetails() == null || selectedRecipient.getTorviDexDetails().getLegalName() == null) {
            return recipient != null && !recipient.getLabel().isBlank() ? recipient.getLabel() : null;
        }
        return selectedRecipient.getTorviDexDetails().getLegalName();
    }

    /**
     * Returns Unit.INSTANCE so the lambda built in prepareTransfer can hand a value back to
     * view.showTransfer. Calling it re-shows the transfer data through showFee.
     */
    private Object onRetryTransfer(EmtTransferData transferData) {
        runOnView(() -> showTransferSummary(transferData));
        return Unit.INSTANCE;
    }

    /**
     * Same as startTransfer with no message and timing tracking on.
     */
    public void startTransferFromSource(@Nullable String sourceTransfer, int errorCode, String contactId, @Nullable MoneyTransferParameters selectedOption) {
        startTransfer(sourceTransfer, errorCode, null, contactId, true, selectedOption);
    }

    /**
     * selectedOption is stored before loading because onDataLoaded reads it, possibly
     * synchronously when limits are already cached.
     */
    public void startTransfer(@Nullable String sourceTransfer, int errorCode, @Nullable String message, @Nullable String contactId, boolean trackTiming, @Nullable MoneyTransferParameters selectedOption) {
        this.selectedOption = selectedOption;
        // Dropping the cached session makes the next lookupContact fall back to the limits nonce
        // until onAccountLoaded saves a fresh session. LimitsResponse is kept.
        sessionStore.remove(SessionResponse.class);
        loadTransfer(sourceTransfer, errorCode, message, contactId, trackTiming);
    }

    /**
     * A non-empty display name is shown through showNote; a null or empty one, or a null account,
     * only clears errors.
     */
    public void showAccountInfo(Account account) {
        if (account != null && account.getDisplayName() != null && !account.getDisplayName().isEmpty()) {
            runOnView(() -> showAccountLabel(account));
        } else {
            runOnView(this::showNoAccountInfo);
        }
    }

    /**
     * errorCode is used only on the failure path, where it is handed to handleAccountError.
     */
    private void loadTransfer(String sourceAccount, int errorCode, String message, String targetId, boolean startTiming) {
        this.sessionKey = sourceAccount;

        // Both run before any data is available: the first hides progress and the second hides the
        // error view.
        runOnView(this::clearInputs);
        runOnView(this::showSuccessState);

        // A cached LimitsResponse skips the network entirely. It stays cached until
        // onTransferSubmitted or clearStoredModelsForSession removes it, so repeated starts reuse
        // it.
        LimitsResponse limitsResponse = sessionStore.loadDefault(LimitsResponse.class);

        if (limitsResponse != null) {
            onDataLoaded(limitsResponse, message, targetId, startTiming);
        } else {
            // The request runs on the IO scheduler and both callbacks arrive on the main thread.
            // The returned subscription is not kept.
            emtService
                    .createEmtSend(sourceAccount)
                    .observeOn(MainThreadScheduler.get())
                    .subscribeOn(AppSchedulers.getIoScheduler())
                    .subscribe(
                            limits -> continueLoad(message, targetId, startTiming, limits),
                            error -> handleLoadError(sourceAccount, errorCode, error)
                    );
        }
    }

    /**
     * Declared to throw Exception so it can be called from the subscribe lambda, whose callback
     * interface must allow a checked exception.
     */
    private void continueLoad(String message, String targetId, boolean startTiming, LimitsResponse limitsResponse) throws Exception {
        onDataLoaded(limitsResponse, message, targetId, startTiming);
    }

    /**
     * Routes load failures through handleAccountError, which, unlike handleError, neither logs nor
     * reports the error to analytics.
     */
    private void handleLoadError(String sourceAccount, int errorCode, Throwable error) throws Exception {
        handleAccountError(error, sourceAccount, errorCode);
    }

    private void clearInputs() {
        view.hideProgress();
    }

    private void showSuccessState() {
        view.hideError();
    }

    /**
     * Despite its name, it calls view.showProgress. onDataLoaded runs it before the lists are
     * shown.
     */
    private void hideLoading() {
        view.showProgress();
    }

    /**
     * Called last in onDataLoaded, after the account and contact lists are filled, so the form
     * appears with its data already in place.
     */
    private void showFormState(String message) {
        view.showSwitchLabel(message);
        view.showSuccess();
        view.resetAmount();
        view.showPinPrompt();
        view.hideConfirmation();
        view.showForm();
        view.showRetryPrompt();
    }

    /**
     * Same view call as showRetryState and showTryAgain. handleTransferError schedules it after an
     * EmtResponseException with a message.
     */
    private void showRetryPrompt() {
        view.showVersion();
    }

    /**
     * Preselects the account key passed in when there is one, and the limits' default account
     * otherwise. The same accounts list is shown in both cases.
     */
    private void showRecipientName(String contactId, LimitsResponse limitsResponse) {
        view.showLoadingIndicator();
        if (contactId != null) {
            view.showHistory(limitsResponse.getAccounts(), contactId);
        } else {
            view.showHistory(limitsResponse.getAccounts(), limitsResponse.getDefaultAccount());
        }
    }

    /**
     * Reads selectedOption when the queued lambda runs, not when it is scheduled. onDataLoaded
     * queues it only if the option and its amount are non-null at that time.
     */
    private void showSelectedAccount() {
        view.showAmount(selectedOption.getTransferAmount());
    }

    /**
     * Returns the cached limits' minimum value, not a maximum, or null when no limits, no
     * AmountLimits or no minimum is cached. showValidationError uses it to fill the "%s" of the
     * minimum-amount message.
     */
    private Double getDailyLimit() {
        LimitsResponse limitsResponse = sessionStore.loadDefault(LimitsResponse.class);
        if (limitsResponse != null && limitsResponse.getLimits() != null) {
            AmountLimits amountLimits = limitsResponse.getLimits();
            return amountLimits == null || amountLimits.getMinValue() == null ? null : amountLimits.getMinValue();
        }
        return null;
    }

    /**
     * Shows the full recipients list with no closest match and no message.
     */
    private void showContacts(LimitsResponse limitsResponse) {
        view.showAccountChoices(limitsResponse.getRecipients(), null, null);
    }

    protected void trackBack() {
        analytics.trackPermissionNotGranted();
    }

    /**
     * Resets the view first, then maps the error, then cancels the load trace so it does not stay
     * open after a failed load.
     */
    private void handleAccountError(Throwable error, String sourceAccount, int errorCode) {
        runOnView(this::resetViewState);
        handleTransferError(error, errorCode, sourceAccount);
        cancelTrace();
    }

    private void resetViewState() {
        view.showTimeout();
        view.showProgress();
    }

    public void cancelTrace() {
        PerformanceTraces.INSTANCE.cancelSendMoneyLoad();
    }

    /**
     * The metadata argument is overwritten for the first three stages, kept as passed for
     * FULL_FORM, and replaced with "" for any other stage. A null stage makes the switch throw
     * NullPointerException, which is caught and logged like any analytics failure.
     */
    public void trackSelection(EmtSendFragment.FormStage stage, String metadata) {
        try {
            switch (stage) {
                case FROM_SELECTION:
                    metadata = "from";
                    break;
                case RECIPIENT_SELECTION:
                    metadata = "to";
                    break;
                case AMOUNT_SELECTION:
                    metadata = "amount";
                    break;
                case FULL_FORM:
                    break;
                default:
                    metadata = "";
                    break;
            }
            analytics.trackAbandonment(metadata);
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    private void setLoadingFlags(boolean showLoading, boolean showSummary) {
        view.setToggles(showLoading, showSummary);
    }

    /**
     * Metadata comes first and the event name second; the TMX paths pass sessionKey as the
     * metadata.
     */
    protected void trackEvent(String metadata, String eventName) {
        analytics.trackSendStartSelfService(metadata, eventName);
    }

    /**
     * The TMX check reads limitsResponse before the null test below, so when the flag is on, a
     * null response would fail there. Both callers pass a response they already hold.
     */
    private void onDataLoaded(LimitsResponse limitsResponse, String message, String targetId, boolean startTiming) {
        // Profiling starts only when the flag is on and the response carries a TMX session id. Its
        // outcome arrives later through onTmxResult.
        if (featureFlags.isTransferTmxEnabled() && limitsResponse.getTmxSessionId() != null) {
            tmxService.profile(limitsResponse.getTmxSessionId(), TmxProfiler.OrgType.EMT, result -> onTmxResult(result));

        } else if (startTiming){
            // With no profiling and timing requested, a single "no tmx-fail" event is recorded
            // against the current sessionKey.
            trackEvent(sessionKey, "no tmx-fail");
        }
        runOnView(this::hideLoading);
        // On a non-null response it is cached as the default LimitsResponse first, so later
        // lookups, submits and getDailyLimit read this copy.
        if (limitsResponse != null) {
            // Save limits response
            sessionStore.saveDefault(LimitsResponse.class, limitsResponse);

            // getRecipients() is dereferenced, so the response must carry a list, even an empty
            // one. An empty list only fires an analytics event.
            if (limitsResponse.getRecipients().isEmpty()) {
                analytics.trackSendStart8411538();
            }

            runOnView(() -> showRecipientName(targetId, limitsResponse));

            // There is no return here: an account-less response still gets its contacts and form
            // shown after the validation error.
            if (limitsResponse.getAccounts().isEmpty()) {
                showValidationError(ValidationErrorCode.EMS_VALIDATION_NO_ACCOUNTS, null, null);
            }

            // With an app-action option and the flag on, recipients are filtered by matchContacts
            // instead of being listed in full. The amount is pre-filled only when the option
            // carries one.
            if (selectedOption != null && featureFlags.isEmtSendAppActionEnabled()) {
                matchContacts(limitsResponse);
                if (selectedOption.getTransferAmount() != null) {
                    runOnView(this::showSelectedAccount);
                }
            } else {
                runOnView(() -> showContacts(limitsResponse));
            }

            runOnView(() -> showFormState(message));
            // The load trace is stopped only on this success path; the null branch and the error
            // paths cancel it instead.
            PerformanceTraces.INSTANCE.stopSendMoneyLoad();
        } else {
            analytics.trackSendStart8411538();
            runOnView(this::showProgressState);
            cancelTrace();
        }
    }

    /**
     * The message is picked in order: missing destination, then no match, then more than one
     * match. Example: destination set and two matches gives the multiple-matches message; exactly
     * one match gives null, so no message. The list shown is the matches, or every recipient when
     * nothing matched.
     */
    private void matchContacts(LimitsResponse limitsResponse) {
        MatchResult result = contactMatcher.findMatches(limitsResponse.getRecipients(), selectedOption);

        // A missing destination wins even when the matcher returned matches.
        String error = selectedOption.getTransferDestination() == null ?  errorDictionary.getErrorMessage(ValidationErrorCode.EMS_VALIDATION_CONTACT_MISSING_APP_ACTIONS.getValue())
                : result.getListOfMatched().isEmpty() ? errorDictionary.getErrorMessage(ValidationErrorCode.EMS_VALIDATION_CONTACT_NO_MATCH_APP_ACTIONS.getValue())
                : result.getListOfMatched().size() > 1 ? errorDictionary.getErrorMessage(ValidationErrorCode.EMS_VALIDATION_CONTACT_MULTIPLE_MATCHES_APP_ACTIONS.getValue())
                : null;

        // The pre-fill event fires only when something matched and an amount is present.
        if (!result.getListOfMatched().isEmpty() && selectedOption.getTransferAmount() != null) {
            dialogHelper.trackPrepopulatingFields();
        }

        List<Recipient> contacts = result.getListOfMatched().isEmpty() ? limitsResponse.getRecipients() : result.getListOfMatched();

        runOnView(() -> showContactMatches(contacts, result, error));
    }

    /**
     * This and the next three helpers are the fallbacks showValidationError uses when the
     * dictionary has no entry for the code.
     */
    private void showAccountError() {
        view.showSnackbar(R.string.transfer_error_account_selector);
    }

    private void showRecipientError() {
        view.showTitle(R.string.emt_error_recipient_empty);
    }

    private void showAmountEmpty() {
        view.showToast(R.string.emt_error_amount_empty);
    }

    private void showMinimumAmountMessage(){
        view.showToast(R.string.emt_error_amount_under_min);
    }

    public void updateFlags(boolean showLoading, boolean showSummary) {
        runOnView(() -> setLoadingFlags(showLoading, showSummary));
    }

    public void trackField(String errorType) {
        analytics.trackErrorCta(errorType);
    }

    /**
     * CheckResult is suppressed because the Disposable from subscribe is dropped. A null account
     * or recipient returns before any view change.
     */
    @SuppressLint("CheckResult")
    public void lookupContact(Account account, Recipient recipient, int errorCode) {
        if (recipient == null || account == null) {
            return;
        }

        runOnView(this::clearForm);

        LimitsResponse limitsResponse = sessionStore.loadDefault(LimitsResponse.class);

        // Without cached limits there is no key or nonce to send, so only showNoAccountSelected (a
        // focus request) runs.
        if (limitsResponse != null) {
            // The local recipient match and its question check run before the request, so the form
            // reflects the selection while the server call is still in flight.
            selectMatchingContact(recipient, limitsResponse.getRecipients());

            SessionResponse sessionResponse = sessionStore.loadDefault(SessionResponse.class);

            String limitsNonce = limitsResponse.getNonce();
            // Session nonce first, limits nonce as fallback. Right after startTransfer the limits
            // nonce is used because that call removed the session; later lookups use the nonce of
            // the session saved by onAccountLoaded.
            String nonce = sessionResponse != null ? sessionResponse.getNonce() : limitsNonce;

            // A failure goes to onSubmitFailure, which passes sessionKey, not this account, as the
            // source account.
            emtService.updateEmt(limitsResponse.getKey(), nonce, account, recipient)
                    .observeOn(MainThreadScheduler.get())
                    .subscribeOn(AppSchedulers.getIoScheduler())
                    .subscribe(
                            session -> onAccountLoaded(session),
                            error -> onSubmitFailure(errorCode, error)
                    );
        } else {
            runOnView(this::showNoAccountSelected);
        }

    }

    /**
     * Matching is by id, so recipient.getKey() must be non-null. The first match wins, and the
     * passed recipient, not the list entry, drives the display. With no match or a null list, only
     * showNoContactMatch runs.
     */
    private void selectMatchingContact(@NonNull Recipient recipient, List<Recipient> recipients) {
        if (recipients != null) {
            for (Recipient r : recipients) {
                if (recipient.getKey().equals(r.getKey())) {
                    // Only showContactName is queued directly. validateQuestionInput runs now and
                    // queues its own view work; the hint is queued only when non-empty;
                    // showContactSelection queues showContactDetails.
                    runOnView(() -> showContactName(recipient));
                    validateQuestionInput(recipient.getSecurityQuestion());
                    displayHint(recipient.getHint());
                    showContactSelection(recipient);
                    return;
                }
            }
        }
        runOnView(this::showNoContactMatch);
    }

    /**
     * Same view call as clearInputs; here it runs before the contact lookup.
     */
    private void clearForm() {
        view.hideProgress();
    }

    /**
     * The session is cached before anything uses it, so a submitTransfer that follows finds its
     * nonce.
     */
    private void onAccountLoaded(SessionResponse session) {
        runOnView(this::hideDialog);

        // Save session response
        sessionStore.saveDefault(SessionResponse.class, session);

        runOnView(() -> showAccountDetails(session));

        // getData() must be non-null. The recipient view update is skipped when the session has no
        // selected recipient.
        if (session.getData().getSelectedRecipient() != null) {
            runOnView(() -> showMessage(session));
        }
    }

    /**
     * getSelectedAccount() must be non-null, because its service fee is shown.
     */
    private void showAccountDetails(SessionResponse session) {
        view.showLoadingIndicator();
        view.showStatus(session.getSelectedAccount().getServiceFee());
    }

    private void showMessage(SessionResponse session) {
        view.showLimit(session.getData().getSelectedRecipient());
    }

    /**
     * The fetch-device-contacts flag chooses between an empty state and just hiding the keyboard;
     * the analytics event fires either way.
     */
    public void showStartView() {
        analytics.trackAddContact();
        if (featureFlags.isEmtFetchDeviceContactsEnabled()) {
            view.showEmptyState();
        } else {
            view.hideKeyboard();
        }
    }

    /**
     * Called when a registered contact was selected
     */
    private void showContactSelection(Recipient contact) {
        runOnView(() -> showContactDetails(contact));
    }

    private void showContactDetails(Recipient contact) {
        view.showAccount(contact);
    }

    /**
     * Analytics failures are logged and swallowed so closing never throws.
     */
    public void trackClose() {
        try {
            analytics.trackLearnMore();
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * true and false each record a different loading event.
     */
    public void trackToggle(boolean b) {
        if(b){
            analytics.trackTorviDexLoading();
        } else {
            analytics.trackQaLoadingScreen();
        }
    }

    public void trackCancel() {
        analytics.trackSendStart7811515();
    }

    public void onBackPressed() {
        analytics.trackAddContactManually();
        view.hideKeyboard();
    }

    public void trackDisplay() {
        analytics.trackImportContactFromPhone();
        view.showDone();
    }


    public void trackReview() {
        analytics.trackSearchContacts();
    }

    public void trackSubmit() {
        analytics.trackSlideToTransfer();
    }

    /**
     * Any error list goes to handleAnswerErrors. An empty list queues showOfflineState, which
     * calls view.showRetry.
     */
    public void validateFields(String sourceAccount, @Nullable String answer) {
        List<FormValidator.ErrorCode> errors = validator.validateAnswerRules(sourceAccount, answer);
        if (!errors.isEmpty()) {
            handleAnswerErrors(errors);
        } else {
            runOnView(this::showOfflineState);
        }
    }

    /**
     * The closest match is cast to Recipient. A null closest match passes through the cast as
     * null.
     */
    private void showContactMatches(List<Recipient> contacts, MatchResult matchResult, String appActions) {
        view.showAccountChoices(contacts, (Recipient) matchResult.getClosestMatch(), appActions);
    }

    /**
     * The dictionary entry wins. Its text is rebuilt: a parameterised message is moved into the
     * third slot with the message blanked, and a plain entry keeps its message with the third slot
     * blanked. With no entry, the switch picks a view fallback. Codes not listed in the switch,
     * such as AMOUNT_EXCEEDS_DAILY_LIMIT, then show nothing.
     */
    private void showValidationError(ValidationErrorCode errorCode, List<FormValidator.ErrorCode> validationErrors, String errorType) {
        ErrorEntry errorEntry = errorDictionary.getErrorEntry(errorCode.getValue());

        if (errorEntry != null) {
            // Only the minimum-amount code gets its "%s" filled. For example, "Minimum is %s" is
            // formatted with the cached minimum. Other parameterised entries are passed on with
            // "%s" still in the text.
            if (errorEntry.getParamMessage() != null && errorEntry.getParamMessage().contains("%s")) {
                String minValue = errorEntry.getParamMessage();

                Double minCapRAT = getDailyLimit();
                if (errorCode.equals(ValidationErrorCode.EMS_VALIDATION_MINIMUM_AMOUNT_REQUIRED)) {
                    minValue = String.format(errorEntry.getParamMessage(),amountFormatter.formatDefault(minCapRAT));
                }

                errorEntry = new ErrorEntry(errorEntry.getTitle(),"", minValue , errorEntry.getAnalyticsCode(),"",errorEntry.getActions());
            } else {
                errorEntry = new ErrorEntry(errorEntry.getTitle(), errorEntry.getMessage(), "", errorEntry.getAnalyticsCode(), "", errorEntry.getActions());
            }
            errorReporter.handleError(new NovaErrorFromDictionaryException(errorEntry, errorCode.getValue()));
        } else {
            switch (errorCode) {
                case EMS_VALIDATION_NO_ACCOUNTS:
                    runOnView(this::showNoAccounts);
                    break;
                case EMS_VALIDATION_ADD_SECURITY_ANSWER:
                    if (validationErrors != null) {
                        runOnView(() -> updateAnswers(validationErrors));
                    }
                    break;
                case EMS_VALIDATION_SECURITY_QUESTION_ANSWER_NOT_ALLOWED:
                case EMS_VALIDATION_ANSWER_URLS_CODE_NOT_ALLOWED:
                case EMS_VALIDATION_MESSAGE_URLS_CODE_NOT_ALLOWED:
                case EMS_VALIDATION_QUESTION_URLS_CODE_NOT_ALLOWED:
                case EMS_VALIDATION_SPECIAL_CHARACTERS_NOT_ALLOWED_UPDATED:
                case EMS_VALIDATION_CONTAINS_INVALID_CHARS:
                    if (validationErrors != null) {
                        routeErrors(errorType, validationErrors);
                    }
                    break;
                case EMS_VALIDATION_DUPLICATE_SECURITY_QUESTION_ANSWER:
                    if (validationErrors != null) {
                        // errorType must be non-null here, as in routeErrors; the handlers always
                        // pass "QUESTION", "ANSWER" or "MESSAGE" with a list.
                        if (errorType.equalsIgnoreCase("QUESTION")) {
                            runOnView(() -> updateQuestions(validationErrors));
                        } else if (errorType.equalsIgnoreCase("ANSWER")) {
                            runOnView(() -> updateAnswersForm(validationErrors));
                        }
                    }
                    break;
                case EMS_VALIDATION_ADD_SECURITY_QUESTION:
                    if (validationErrors != null) {
                        runOnView(() -> updateQuestionsForm(validationErrors));
                    }
                    break;
                case EMS_VALIDATION_ACCOUNT_MISSING:
                    runOnView(this::showAccountError);
                    break;
                case EMS_VALIDATION_CONTACT_MISSING:
                    runOnView(this::showRecipientError);
                    break;
                case EMS_VALIDATION_AMOUNT_MISSING:
                    runOnView(this::showAmountEmpty);
                    break;
                case EMS_VALIDATION_MINIMUM_AMOUNT_REQUIRED:
                    runOnView(this::showMinimumAmountMessage);
                    break;
            }
        }
    }

    /**
     * success is unboxed, so a null result would throw. true records "tmx-success" and false
     * records "got tmx-fail", both against sessionKey.
     */
    private Unit onTmxResult(Boolean success) {
        String label = success ? "tmx-success" : "got tmx-fail";
        trackEvent(sessionKey, label);
        return Unit.INSTANCE;
    }

    /**
     * The error-list helpers fall into three view targets: question lists go to
     * showSourceAccounts, message lists to showRecipients, and answer or general lists to
     * showDestinationAccounts.
     */
    private void showQuestionValidation(List<FormValidator.ErrorCode> validationErrors) {
        view.showSourceAccounts(validationErrors);
    }

    private void showMessageValidation(List<FormValidator.ErrorCode> validationErrors) {
        view.showRecipients(validationErrors);
    }

    private void showNoAccounts() {
        view.requestFocus();
    }

    private void updateAnswers(List<FormValidator.ErrorCode> validationErrors) {
        view.showDestinationAccounts(validationErrors);
    }

    private void submitAnswersSuccess() {
        view.clearForm();
    }

    private void showReady() {
        view.showLoadingProgress();
    }

    private void showRetryState() {
        view.showVersion();
    }

    private void submitAnswers(List<FormValidator.ErrorCode> validationErrors) {
        view.showDestinationAccounts(validationErrors);
    }

    private void resetForm() {
        view.showTimeout();
    }

    private void updateAnswersForm(List<FormValidator.ErrorCode> validationErrors) {
        view.showDestinationAccounts(validationErrors);
    }

    private void updateQuestions(List<FormValidator.ErrorCode> validationErrors) {
        view.showSourceAccounts(validationErrors);
    }

    private void updateQuestionsForm(List<FormValidator.ErrorCode> validationErrors) {
        view.showSourceAccounts(validationErrors);
    }

    private void showProgressState() {
        view.showLoadingDialog();
    }

    /**
     * Null or empty hints leave the view untouched.
     */
    private void displayHint(String hintText) {
        if (hintText != null && !hintText.isEmpty()) {
            runOnView(() -> showHintText(hintText));
        }
    }

    private void showHintText(String hintText) {
        view.showAccountNumber(hintText);
    }

    /**
     * Shows the recipient's stored security question through showReference.
     */
    private void showContactName(Recipient recipient) {
        view.showReference(recipient.getSecurityQuestion());
    }

    private void showAccountLabel(Account account) {
        view.showNote(account.getDisplayName());
    }

    private void showNoContactMatch() {
        view.showConfirmation();
    }

    private void showNoAccountSelected() {
        view.requestFocus();
    }

    private void showDataFailure() {
        view.showLoadingDialog();
    }

    private void showTryAgain() {
        view.showVersion();
    }

    private void showNoAccountInfo() {
        view.clearErrors();
    }

    private void showTransferSummary(EmtTransferData transferData) {
        view.showFee(transferData);
    }

    private void showNoAccountDialog() {
        view.requestFocus();
    }

    /**
     * True only when the answer is exactly "******" and the question matches the contact's stored
     * question, ignoring case. Example: stored "Pet?" with typed "pet?" and answer "******" gives
     * true, so submitTransfer skips question and answer checks and sends an empty answer.
     */
    private boolean isMaskedValue(Recipient contact, String question, String answer) {
        return "******".equals(answer) && question != null && contact != null && question.equalsIgnoreCase(contact.getSecurityQuestion());
    }

    public boolean isFeatureEnabled() {
        return featureFlags.isEmtSendNotifyMethodShown();
    }

    /**
     * Zero is treated as no entry and never triggers the error. Example: cached minimum 10, minRAT
     * 5 raises the minimum-amount error; minRAT 10 or more raises nothing. getMinValue() is
     * unboxed, so cached limits must carry a minimum.
     */
    public void checkMinimumAmount(double minRAT) {
        LimitsResponse limitsResponse = sessionStore.loadDefault(LimitsResponse.class);

        AmountLimits amountLimits = limitsResponse != null ? limitsResponse.getLimits() : null;
        if (minRAT != 0.0 && amountLimits != null && minRAT < amountLimits.getMinValue())
            showValidationError(ValidationErrorCode.EMS_VALIDATION_MINIMUM_AMOUNT_REQUIRED,  null , null);
    }

    /**
     * CheckResult is suppressed because the commit Disposable is dropped. channelType is stored
     * first because prepareTransfer reads it when the commit succeeds.
     */
    @SuppressLint("CheckResult")
    public void submitTransfer(Account account, Recipient contact, double amount, String question, String answer, String message, boolean nickNameSelected, int errorCode, String channelType) {
        this.channelType = channelType;

        // Load fromAccount session
        SessionResponse session = sessionStore.loadDefault(SessionResponse.class);

        LimitsResponse limits = sessionStore.loadDefault(LimitsResponse.class);

        // Validate locally
        boolean amountValid = limits != null ? validateAmount(limits.getLimits(), amount) : Boolean.FALSE.booleanValue();
        // Each check is stored in its own variable before the combined test, so every failing
        // field shows its error in one pass instead of stopping at the first.
        boolean contactValid = validateContact(contact);
        // Validate storedAccount
        boolean accountValid = validateAccount(account);

        // Check for skipped answer
        boolean skippedAnswer = !nickNameSelected && isMaskedValue(contact, question, answer);

        // Short-circuit order matters: with a nickname or a skipped answer, validateQuestion and
        // validateAnswer are never called, so no question or answer error is shown.
        boolean questionValid = nickNameSelected || skippedAnswer || validateQuestion(question);
        boolean answerValid = nickNameSelected || skippedAnswer || validateAnswer(question, answer);
        // Message validation always runs and receives the raw answer, which can still be "******"
        // when the answer was skipped.
        boolean messageValid = validateMessage(answer, message);

        if (amountValid && contactValid && accountValid && questionValid && answerValid && messageValid) {
            analytics.trackSlideToTransfer();

            if (featureFlags.isEmtSendRealTimeRailEnabled()) {
                runOnView(this::submitAnswersSuccess);
            } else {
                runOnView(this::showReady);
            }

            // A commit needs both the limits key and the session nonce. Without either, only
            // showNoAccountDialog (a focus request) runs after the success view change.
            if (limits != null && session != null) {

                String fromAccountNumber = account.getKey();
                String targetId = contact.getKey();
                // A skipped answer is sent as an empty string. A selected nickname forces the
                // EMAIL method type; otherwise the caller's channelType is sent.
                String answerToSubmit = skippedAnswer ? "" : answer;
                String contactMethod = nickNameSelected ? NotificationMethod.EMAIL.getType() : channelType;

                // The nonce comes from the cached session, not the limits, unlike lookupContact's
                // fallback. Success goes to onTransferSubmitted and failure to onTransferFailure.
                transferService.commit(limits.getKey(), session.getNonce(), fromAccountNumber, targetId, amount, question, answerToSubmit, message, contactMethod).observeOn(MainThreadScheduler.get()).subscribeOn(AppSchedulers.getIoScheduler()).subscribe(
                        this::onTransferSubmitted,
                        error -> onTransferFailure(errorCode, error));
            } else {
                runOnView(this::showNoAccountDialog);
            }
        } else {
            // A failed local check runs showTimeout and then showVersion.
            runOnView(this::resetForm);
            runOnView(this::showRetryState);
        }
    }

    private void showProgressDialog() {
        view.setLoading(true);
    }

    @Override
    protected void onViewAttached() {
        analytics.trackActiveStart();
    }

    /**
     * idleMinutes is a minute timestamp taken from the same clock as nowMinutes. Example: now 130
     * and idle 124 gives 6, above 5, so the loading state is shown; idle 125 gives 5, which does
     * not. A null idleMinutes would fail on unboxing.
     */
    protected void onIdleTimeout(Long idleMinutes) {
        if (sessionTimer != null) {
            long timeout = sessionTimer.nowMinutes() - idleMinutes;

            if (timeout > timeoutMinutes) {
                runOnView(this::showProgressDialog);
            }
        }
    }

    /**
     * Shows the missing-contact error and records the same code in analytics; a non-null contact
     * always passes.
     */
    private boolean validateContact(Recipient contact) {
        if (contact == null) {
            showValidationError(ValidationErrorCode.EMS_VALIDATION_CONTACT_MISSING, null, null);
            analytics.trackSendStartWithCode(ValidationErrorCode.EMS_VALIDATION_CONTACT_MISSING.getValue());
            return false;
        }

        return true;
    }

    public void refreshAccounts() {
        runOnView(this::reloadAccounts);
    }

    private void reloadAccounts() {
        view.showEmpty();
    }

    /**
     * Accounts are only checked for null; any non-null account passes.
     */
    private boolean validateAccount(Account account) {
        if (account == null) {
            showValidationError(ValidationErrorCode.EMS_VALIDATION_ACCOUNT_MISSING, null, null);
            analytics.trackSendStart7012133();
            return false;
        }
        return true;
    }

    /**
     * The cached pending transactions, customer accounts and limits are removed so the next load
     * fetches fresh limits. SessionResponse stays cached here; startTransfer removes it.
     */
    private void onTransferSubmitted(EmtTransferData transferData) {
        runOnView(() -> this.prepareTransfer(transferData));

        sessionStore.remove(PendingTransactionsResponse.class);
        sessionStore.remove(CustomerAccounts.class);
        sessionStore.remove(LimitsResponse.class);
    }

    /**
     * Uses sessionKey from the last load as the source account, not the account that was
     * submitted.
     */
    private void onTransferFailure(int errorCode, Throwable error) throws Exception {
        handleError(error, errorCode, sessionKey);
    }

    /**
     * Mutates the response data. The contact method is set only when a recipient name is present:
     * EMAIL type if an email exists, otherwise the channelType stored by submitTransfer.
     */
    private void prepareTransfer(EmtTransferData transferData) {
        view.showTimeout();

        if (transferData.getRecipientName() != null) {
            if (transferData.getRecipientEmail() != null) {
                transferData.setContactMethod(NotificationMethod.EMAIL.getType());
            } else {
                transferData.setContactMethod(channelType);
            }
        }

        // With the real-time flag on, the view gets a callback that shows the summary through
        // onRetryTransfer; otherwise the fee summary is shown at once.
        if (featureFlags.isEmtSendRealTimeRailEnabled()) {
            view.showTransfer(() -> onRetryTransfer(transferData));
        } else {
            view.showFee(transferData);
        }
    }

    void clearPendingViews() {
        runOnView(this::clearPending);
    }

    private void clearPending() {
        view.clearErrors();
    }

    /**
     * Only failures reach the view; a clean message leaves it untouched.
     */
    public void validateMessageFields(String message, String phoneNumber) {
        List<FormValidator.ErrorCode> messageErrors = validator.checkMessageRules(message, phoneNumber);
        if (!messageErrors.isEmpty()) {
            handleMessageErrors(messageErrors);
        }
    }

    /**
     * Each code in the list triggers its own handling, always with the whole list. Example:
     * [DUPLICATE_ANSWER_IN_MESSAGE, ERROR_MSG_URL_CODE] gives two showValidationError calls.
     * ERROR_MSG_FIELD_URL_CODE and other codes fall to the generic message-errors display.
     */
    private void handleMessageErrors(List<FormValidator.ErrorCode> errors) {
        for (FormValidator.ErrorCode errorCode : errors) {
            if (errorCode == FormValidator.ErrorCode.DUPLICATE_ANSWER_IN_MESSAGE) {
                showValidationError(ValidationErrorCode.EMS_VALIDATION_SECURITY_QUESTION_ANSWER_NOT_ALLOWED, errors, "MESSAGE");
            } else if (errorCode == FormValidator.ErrorCode.ERROR_MSG_URL_CODE) {
                showValidationError(ValidationErrorCode.EMS_VALIDATION_MESSAGE_URLS_CODE_NOT_ALLOWED, errors, "MESSAGE");
            } else {
                runOnView(() -> showMessageErrors(errors));
            }
        }
    }

    /**
     * "MESSAGE" goes to showRecipients and "QUESTION" to showSourceAccounts; any other type,
     * including "ANSWER", goes to showDestinationAccounts.
     */
    private void routeErrors(String errorType, List<FormValidator.ErrorCode> validationErrors) {
        if (errorType.equalsIgnoreCase("MESSAGE")) {
            runOnView(() -> showMessageValidation(validationErrors));
        } else if (errorType.equalsIgnoreCase("QUESTION")) {
            runOnView(() -> showQuestionValidation(validationErrors));
        } else {
            runOnView(() -> showGeneralErrors(validationErrors));
        }
    }

    /**
     * Also called from selectMatchingContact with the recipient's stored question. A clean
     * question queues showNoQuestions, which calls view.showDate.
     */
    public void validateQuestionInput(String accountName) {
        List<FormValidator.ErrorCode> questionErrors = validator.checkQuestionRules(accountName);
        if (!questionErrors.isEmpty()) {
            handleQuestionErrors(questionErrors);
        } else {
            runOnView(() -> showNoQuestions());
        }
    }

    /**
     * As with messages, each code triggers its own handling with the full list, so a list holding
     * ERROR_QUESTION_EMPTY and INVALID_CHAR_QUESTION produces two error displays.
     */
    private void handleQuestionErrors(List<FormValidator.ErrorCode> errors) {
        for (FormValidator.ErrorCode errorCode : errors) {
            if (errorCode == FormValidator.ErrorCode.ERROR_QUESTION_EMPTY) {
                showValidationError(ValidationErrorCode.EMS_VALIDATION_ADD_SECURITY_QUESTION, errors, "QUESTION");
            } else if (errorCode == FormValidator.ErrorCode.ERROR_MSG_URL_CODE) {
                showValidationError(ValidationErrorCode.EMS_VALIDATION_QUESTION_URLS_CODE_NOT_ALLOWED, errors, "QUESTION");
            } else if (errorCode == FormValidator.ErrorCode.INVALID_CHAR_QUESTION) {
                showValidationError(ValidationErrorCode.EMS_VALIDATION_CONTAINS_INVALID_CHARS, errors, "QUESTION");
            } else if (errorCode == FormValidator.ErrorCode.DUPLICATE_ANSWER_IN_QUESTION) {
                showValidationError(ValidationErrorCode.EMS_VALIDATION_DUPLICATE_SECURITY_QUESTION_ANSWER, errors, "QUESTION");
            } else {
                runOnView(() -> showQuestionErrors(errors));
            }
        }
    }

    /**
     * DUPLICATE_ANSWER_IN_QUESTION is handled for answers too, tagged "ANSWER", so
     * showValidationError's fallback updates the answer form instead of the question list.
     */
    private void handleAnswerErrors(List<FormValidator.ErrorCode> errors) {
        for (FormValidator.ErrorCode errorCode : errors) {
            if (errorCode == FormValidator.ErrorCode.ERROR_ANSWER_EMPTY) {
                showValidationError(ValidationErrorCode.EMS_VALIDATION_ADD_SECURITY_ANSWER, errors, "ANSWER");
            } else if (errorCode == FormValidator.ErrorCode.ERROR_MSG_URL_CODE) {
                showValidationError(ValidationErrorCode.EMS_VALIDATION_ANSWER_URLS_CODE_NOT_ALLOWED, errors, "ANSWER");
            } else if (errorCode == FormValidator.ErrorCode.INVALID_CHAR_ANSWER) {
                showValidationError(ValidationErrorCode.EMS_VALIDATION_SPECIAL_CHARACTERS_NOT_ALLOWED_UPDATED, errors, "ANSWER");
            } else if (errorCode == FormValidator.ErrorCode.DUPLICATE_ANSWER_IN_QUESTION) {
                showValidationError(ValidationErrorCode.EMS_VALIDATION_DUPLICATE_SECURITY_QUESTION_ANSWER, errors, "ANSWER");
            } else {
                runOnView(() -> submitAnswers(errors));
            }
        }
    }


    private void showQuestionErrors(List<FormValidator.ErrorCode> questionErrors) {
        view.showSourceAccounts(questionErrors);
    }

    private void showNoQuestions() {
        view.showDate();
    }

    private void showGeneralErrors(List<FormValidator.ErrorCode> validationErrors) {
        view.showDestinationAccounts(validationErrors);
    }

    private void showMessageErrors(List<FormValidator.ErrorCode> messageErrors) {
        view.showRecipients(messageErrors);
    }

    /**
     * Only reached from the instanceof branch in handleTransferError, so the cast holds. The
     * dictionary key is the exception's error message.
     */
    private void showUnregisteredCustomerError(Throwable error) {
        view.showWarning(errorDictionary.getErrorEntry(((EmtUnregisteredCustomerException) error).getErrorMessage()));
    }

    /**
     * Checks run in this order: zero, above maximum, below minimum, with both bounds inclusive.
     * Example: min 10 and max 3000 give 0 as missing, 3500 as exceeding, 5 as under the minimum,
     * and 10 or 3000 as valid. A negative amount fails the minimum check. Both bounds are unboxed,
     * so they must be non-null.
     */
    private boolean validateAmount(AmountLimits amountLimits, double amount) {
        if (amount == 0.0) {
            showValidationError(ValidationErrorCode.EMS_VALIDATION_AMOUNT_MISSING, null, null);
            analytics.trackSendStart6512139();
            return false;
        } else if (amount > amountLimits.getMaxValue()) {
            showValidationError(ValidationErrorCode.EMS_VALIDATION_AMOUNT_EXCEEDS_DAILY_LIMIT, null, null);
            return false;
        } else if (amount < amountLimits.getMinValue()) {
            showValidationError(ValidationErrorCode.EMS_VALIDATION_MINIMUM_AMOUNT_REQUIRED, null, null);
            analytics.trackSendStart6511440();
            return false;
        }
        return true;
    }

    /**
     * On failure the view errors are shown first, then analytics are recorded per code.
     */
    private boolean validateQuestion(String question) {
        List<FormValidator.ErrorCode> questionErrors = validator.checkQuestion(question);
        if (!questionErrors.isEmpty()) {
            handleQuestionErrors(questionErrors);
            reportQuestionErrors(questionErrors);
            return false;
        }
        return true;
    }

    private boolean validateAnswer(String question, String answer) {
        List<FormValidator.ErrorCode> answerErrors = validator.checkAnswerForQuestion(question, answer);
        if (!answerErrors.isEmpty()) {
            handleAnswerErrors(answerErrors);
            reportAnswerErrors(answerErrors);
            return false;
        }
        return true;
    }

    /**
     * The validator receives the message first and the answer second, the reverse of this method's
     * parameter order.
     */
    private boolean validateMessage(String answer, String message) {
        List<FormValidator.ErrorCode> messageErrors = validator.checkMessage(message, answer);
        if (!messageErrors.isEmpty()) {
            handleMessageErrors(messageErrors);
            reportMessageErrors(messageErrors);
            return false;
        }
        return true;
    }

    /**
     * Failure handler for updateEmt; like commit failures, it goes through the full handleError
     * path.
     */
    private void onSubmitFailure(int errorCode, Throwable error) throws Exception {
        handleError(error, errorCode, sessionKey);
    }

    private void hideDialog() {
        view.showProgress();
    }

    /**
     * Logs and reports the error, then resets the view. Connectivity failures get their own dialog
     * and skip the type mapping in handleTransferError.
     */
    private void handleError(Throwable error, Integer errorCode, String sourceAccount) {
        Logger2.error(error);
        reportError(error);
        runOnView(this::updateViewAfterError);
        if (error instanceof NoConnectivityException) {
            runOnView(this::showConnectivityError);
        } else {
            handleTransferError(error, errorCode, sourceAccount);
        }
    }

    /**
     * The real-time flag decides between showing the balance and showing progress plus timeout;
     * the retry prompt and loader hiding follow in both cases.
     */
    private void updateViewAfterError() {
        if (featureFlags.isEmtSendRealTimeRailEnabled()) {
            view.showBalance();
        } else {
            view.showProgress();
            view.showTimeout();
        }
        view.showRetryPrompt();
        view.hideLoader();
    }

    private void showOfflineState() {
        view.showRetry();
    }

    private void showConnectivityError() {
        view.showDate(R.string.error_connectivity_message, R.string.error_network_connection_message_tranfers, R.drawable.visual_no_connection);
    }

    /**
     * The first matching branch wins. Limits are loaded up front but used only by the
     * dictionary-formatted branch, where showFormattedError dereferences them, so that branch
     * needs cached limits.
     */
    private void handleTransferError(Throwable error, Integer errorCode, String sourceAccount) {
        LimitsResponse limits = sessionStore.loadDefault(LimitsResponse.class);
        if (error instanceof GenericServiceUnavailableException) {
            runOnView(this::showServiceUnavailable);
        } else if (error instanceof EmtUserNotRegisteredException) {
            EligibilityResponse eligibility = ((EmtUserNotRegisteredException) error).getDetail();
            runOnView(() -> showPaymentCheck(eligibility, sourceAccount));
        } else if (error instanceof EmtUnregisteredCustomerException) {
            runOnView(() -> showUnregisteredCustomerError(error));
        } else if (error instanceof EmtResponseException && ((EmtResponseException) error).getErrorMessage() != null) {
            EmtResponseException emtError = (EmtResponseException) error;
            runOnView(() -> showEmtResponseError(emtError));
            runOnView(() -> showRetryPrompt());
        } else if (error instanceof NovaErrorFromDictionaryException) {
            NovaErrorFromDictionaryException novaError = (NovaErrorFromDictionaryException) error;
            analytics.trackSendStartWithCode(novaError.getError().getAnalyticsCode());

            // For the code EMS044, a dictionary entry is formatted with the cached minimum;
            // without an entry a fixed string resource is shown. Every other dictionary error is
            // passed to errorReporter, and showTryAgain follows in both cases.
            if ("EMS044".equals(novaError.getCode())) {
                ErrorEntry errorEntry = errorDictionary.getErrorEntry(novaError.getCode());
                if (errorEntry == null) {
                    runOnView(this::showMinimumAmountError);
                } else {
                    runOnView(() -> showFormattedError(errorEntry, limits));
                }
            } else {
                errorReporter.handleError(novaError);
            }

            runOnView(this::showTryAgain);
        } else {
            // Any other error type only shows the loading dialog through showDataFailure.
            runOnView(this::showDataFailure);
        }
    }

    /**
     * An EmtResponseException records its own error message as the code; every other error records
     * one fixed event.
     */
    private void reportError(Throwable error) {
        if (error instanceof EmtResponseException) {
            analytics.trackSendStartWithCode(((EmtResponseException) error).getErrorMessage());
        } else {
            analytics.trackSendStart7811414();
        }
    }

    private void showEmtResponseError(EmtResponseException error) {
        view.showMessage(error.getMessageRes(), errorDictionary.getErrorEntry(error.getErrorMessage()));
    }

    private void showMinimumAmountError() {
        view.showMessage(R.string.emt_error_amount_under_min, null);
    }

    /**
     * Submission is enabled only when the ownership check reports both enabled and active for this
     * source account.
     */
    private void showPaymentCheck(EligibilityResponse eligibility, String sourceAccount) {
        boolean enabled = paymentRules.isEnabledForOwnership(eligibility, sourceAccount) && paymentRules.isActiveForOwnership(eligibility, sourceAccount);

        view.setSubmitEnabled(enabled);
    }

    /**
     * The entry message must hold one format placeholder, which is filled with the formatted
     * minimum amount.
     */
    private void showFormattedError(ErrorEntry errorEntry, LimitsResponse limits) {
        view.showError(String.format(errorEntry.getMessage(), amountFormatter.formatDefault(limits.getLimits().getMinValue())));
    }


    private void showServiceUnavailable() {
        view.showDate(R.string.generic_service_unavailable_dialog_title, R.string.generic_service_unavailable_dialog_message, R.drawable.ic_under_construction_service_unavailable);
    }

    /**
     * Codes without a mapping record nothing. INVALID_CHAR_QUESTION here and INVALID_CHAR_ANSWER
     * in reportAnswerErrors record the same event.
     */
    private void reportQuestionErrors(List<FormValidator.ErrorCode> questionErrors) {
        for (FormValidator.ErrorCode errorCode : questionErrors) {
            if (errorCode == FormValidator.ErrorCode.ERROR_QUESTION_EMPTY) {
                analytics.trackSendStart8311662();
            } else if (errorCode == FormValidator.ErrorCode.INVALID_CHAR_QUESTION) {
                analytics.trackSendStart8311470();
            } else if (errorCode == FormValidator.ErrorCode.ERROR_MSG_URL_CODE) {
                analytics.trackSendStart8310161();
            }
        }
    }

    private void reportAnswerErrors(List<FormValidator.ErrorCode> answerErrors) {
        for (FormValidator.ErrorCode errorCode : answerErrors) {
            if (errorCode == FormValidator.ErrorCode.ERROR_ANSWER_EMPTY) {
                analytics.trackSendStart8311657();
            } else if (errorCode == FormValidator.ErrorCode.DUPLICATE_ANSWER_IN_MESSAGE) {
                analytics.trackSendStart8310157();
            } else if (errorCode == FormValidator.ErrorCode.INVALID_CHAR_ANSWER) {
                analytics.trackSendStart8311470();
            } else if (errorCode == FormValidator.ErrorCode.ERROR_MIN_CHARACTER) {
                analytics.trackSendStart8311057();
            }
        }
    }

    /**
     * Both URL-code variants map to one event; other codes are ignored.
     */
    private void reportMessageErrors(List<FormValidator.ErrorCode> messageErrors) {
        for (FormValidator.ErrorCode errorCode : messageErrors) {
            if (errorCode == FormValidator.ErrorCode.ERROR_MSG_URL_CODE || errorCode == FormValidator.ErrorCode.ERROR_MSG_FIELD_URL_CODE) {
                analytics.trackSendStart7710151();
            } else if (errorCode == FormValidator.ErrorCode.DUPLICATE_ANSWER_IN_MESSAGE) {
                analytics.trackSendStart7711553();
            }
        }
    }

    /**
     * Calls the view directly, without runOnView.
     */
    public void showAmount(Double amount) {
        view.showHint(amountFormatter.formatDefault(amount));
    }

    /**
     * Clears the session-scoped models, including limits, so the next loadTransfer goes back to
     * the network. Unlike onTransferSubmitted, it leaves pending transactions and customer
     * accounts cached.
     */
    public void clearStoredModelsForSession() {
        if (sessionStore != null) {
            sessionStore.remove(LegacyProfileResponse.class);
            sessionStore.remove(SessionResponse.class);
            sessionStore.remove(TransferDetailsResponse.class);
            sessionStore.remove(LimitsResponse.class);
        }
    }

    void dismissDialogsNow() {
        runOnView(this::dismissDialogs);
    }

    private void dismissDialogs() {
        view.hideLoader();
    }

}
