/*
 * Drives the screen for accepting an incoming transfer. loadAccounts decides whether loadRecipient
 * sends the session's ownership type or null. loadRecipient then fetches accounts from EmtService
 * on the io scheduler and handles them on the Android main thread. submitAccept runs the account,
 * answer and question checks and calls acceptEmt only when all three pass. Each outcome reaches
 * the view through runOnView. Validation codes are looked up in the ErrorDictionary first; when an
 * entry exists, they go to the injected ValidationErrorViewModel instead of the view's own
 * messages.
 */
package com.mivaria.nova.transfers.emt.receive;

import app.transactions2.AccountsResponse;
import app.transactions2.ReceiveTransferResponse;

import androidx.annotation.Nullable;

import app.ui2.ViewPresenter;

import com.mivaria.banking.R;
import com.mivaria.nova.domain.emt.EmtService;
import com.mivaria.nova.domain.emt.errors.BaseEmtException;
import com.mivaria.nova.domain.emt.errors.EmtReceivePendingException;
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException;

import app.emt.EmtAnalyticsTracker;

import app.model.Transaction;

import app.di.pricing.FormValidator;

import app.session4.SessionState;

import app.errors6.ErrorDictionary;

import app.session2.ValidationErrorViewModel;

import app.storage.JsonCache;

import app.accounts2.CustomerAccounts;

import app.validation2.ValidationErrorCode;

import modalerror.ErrorEntry;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

public class EmtReceiveAcceptPresenter extends ViewPresenter<EmtReceiveAcceptView> {

    /**
     * Receives validation errors that have a dictionary entry, wrapped by showValidationError; it
     * is injected, unlike the two INSTANCE objects assigned below.
     */
    final ValidationErrorViewModel errorHandler;
    private EmtService emtService;
    private FormValidator validator;
    private EmtAnalyticsTracker session;
    private ErrorDictionary accountRepository;
    /**
     * Always SessionState.INSTANCE; read here for the consent flag and the ownership type, both of
     * which the lookup presenter writes after a lookup.
     */
    private SessionState accountSession;
    /**
     * Always JsonCache.INSTANCE; onAcceptSuccess removes its CustomerAccounts entry.
     */
    private final JsonCache eventBus;

    public EmtReceiveAcceptPresenter(EmtService emtService,
                                     FormValidator validator,
                                     EmtAnalyticsTracker session,
                                     ErrorDictionary accountRepository,
                                     ValidationErrorViewModel errorHandler) {
        this.emtService = emtService;
        this.validator = validator;
        this.session = session;
        this.accountSession = SessionState.INSTANCE;
        this.accountRepository = accountRepository;
        this.errorHandler = errorHandler;
        this.eventBus = JsonCache.INSTANCE;
    }

    private void showFormError() {
        view.showFormError();
    }

    private void showSecurityQuestion() {
        view.showSecurityQuestion(accountSession.getOwnershipType());
    }

    private void showDepositFailed() {
        view.showDepositFailed();
    }

    private void showAccountSelector() {
        view.showAccountSelector();
    }

    private void showAccountSelectorTitle() {
        view.showAccountSelectorTitle(R.string.transfer_error_account_selector);
    }

    private void showAccountSelectorEmptyError() {
        view.showErrorDialog(R.string.emt_error_account_selector_empty, null);
    }

    private void showValidationErrors(List error) {
        view.showValidationErrors(error);
    }

    private void showSelectedAccount(Transaction account) {
        view.showSelectedAccount(account);
    }

    private void showAcceptResult(ReceiveTransferResponse response) {
        view.showAcceptResult(response);
    }

    private void showErrorMessage(BaseEmtException error) {
        // Pairs the exception's string resource with the dictionary entry found under its error
        // message; showErrorDialog builds the same pair for a different view call.
        view.showErrorMessage(error.getMessageRes(), accountRepository.getErrorEntry(error.getErrorMessage()));
    }

    private void hideLoadingAfterError() {
        view.showDepositFailed();
    }

    /**
     * The cast is unchecked here; the only caller reaches it from the instanceof
     * NovaErrorFromDictionaryException branch of onAcceptError.
     */
    private void showError(Throwable error) {
        view.showErrorDictionary(((NovaErrorFromDictionaryException) error), -1);
    }

    private void showErrorDialog(BaseEmtException error) {
        view.showErrorDialog(error.getMessageRes(), accountRepository.getErrorEntry(error.getErrorMessage()));
    }

    private void showProgress() {
        view.showProgress();
    }

    private void showNovaError(Throwable error) {
        view.showErrorDictionary(((NovaErrorFromDictionaryException) error), -1);
    }

    private void showAccountError() {
        view.showAccountError();
    }

    private void showAccountsLoading() {
        view.showProgress();
    }

    private void showAccounts(AccountsResponse response) {
        view.showAccounts(response.getAccounts(), response.getDefaultAccount());
    }

    private void hideLoading() {
        view.hideLoading();
    }

    private void showSecurityErrors(List error) {
        view.showSecurityErrors(error);
    }

    private void showSecurityPrompt() {
        view.showSecurityPrompt();
    }

    private void showNoAccountsMessage() {
        view.showNoAccountsMessage();
    }

    private void onAcceptSuccess(ReceiveTransferResponse acceptTransfer) {
        // The cached CustomerAccounts entry is dropped before the result is shown, so the next
        // reader can't get the copy cached before this deposit.
        eventBus.remove(CustomerAccounts.class);
        runOnView(() -> showAcceptResult(acceptTransfer));
    }

    /**
     * The order of the instanceof tests matters. The pending exception is handled as a
     * BaseEmtException, so it must be tested before the broader branch; otherwise it would get the
     * inline message instead of the dialog. Any other throwable is only logged. The final
     * runOnView follows every branch.
     */
    private void onAcceptError(Throwable throwable) {
        if (throwable instanceof NovaErrorFromDictionaryException) {
            runOnView(() -> showError(throwable));
            // Analytics gets the dictionary error's analytics code, called directly rather than
            // through runOnView.
            session.trackReceiveStart(((NovaErrorFromDictionaryException) throwable).getError().getAnalyticsCode());
        } else if (throwable instanceof EmtReceivePendingException) {
            runOnView(() -> showErrorDialog(((BaseEmtException) throwable)));
        } else if (throwable instanceof BaseEmtException) {
            runOnView(() -> showErrorMessage(((BaseEmtException) throwable)));
        } else {
            Timber.e(throwable);
        }
        runOnView(this::hideLoadingAfterError);
    }


    /**
     * Dictionary errors go to the view and to analytics, and any other failure shows the account
     * error; every throwable is logged, dictionary ones included.
     */
    private void onAccountsError(Throwable t) {
        runOnView(this::showProgress);

        if (t instanceof NovaErrorFromDictionaryException) {
            runOnView(() -> showNovaError(t));
            session.trackReceiveStart(((NovaErrorFromDictionaryException) t).getError().getAnalyticsCode());
        } else {
            runOnView(this::showAccountError);
        }
        Timber.e(t);

    }

    private void onAccountsLoaded(AccountsResponse accounts) {
        runOnView(this::showAccountsLoading);
        runOnView(() -> showAccounts(accounts));
        // An empty list still reaches showAccounts first. The no-accounts code is raised
        // afterwards, and showValidationError does its own runOnView wrapping.
        if (accounts.getAccounts().isEmpty()) {
            showValidationError(ValidationErrorCode.EMR_VALIDATION_NO_ACCOUNTS);
        }
    }

    /**
     * The dictionary comes first. When getErrorEntry returns non-null for the code's value, the
     * entry and value are wrapped in a NovaErrorFromDictionaryException and handed to
     * errorHandler, and the view's own messages are skipped. Otherwise each of the three listed
     * codes maps to its own view call. The switch has no default, so any other code does nothing.
     */
    private void showValidationError(ValidationErrorCode errorCode) {

        ErrorEntry errorEntry = accountRepository.getErrorEntry(errorCode.getValue());

        if (errorEntry != null) {
            errorHandler.handleError(
                    new NovaErrorFromDictionaryException(
                            errorEntry,
                            errorCode.getValue()
                    )
            );
        } else {
            switch (errorCode) {
                case EMR_VALIDATION_NO_ACCOUNTS:
                    runOnView(this::showAccountSelectorEmptyError);
                    break;
                case EMR_VALIDATION_ACCOUNT_MISSING:
                    runOnView(this::showAccountSelectorTitle);
                    break;
                // The missing-answer code is shown as a one-element ERROR_ANSWER_EMPTY list, so it
                // uses the same display path as FormValidator results.
                case EMR_VALIDATION_SECURITY_ANSW_MISSING:
                    List<FormValidator.ErrorCode> answer = new ArrayList<>();
                    answer.add(FormValidator.ErrorCode.ERROR_ANSWER_EMPTY);
                    runOnView(() -> showValidationErrors(answer));
                    break;
            }
        }
    }

    /**
     * Null and empty ids both fail. An id of only spaces, such as " ", passes here, because unlike
     * the answer check this one does not trim.
     */
    private boolean validateAccount(String id) {
        if (id == null || id.isEmpty()) {
            showValidationError(ValidationErrorCode.EMR_VALIDATION_ACCOUNT_MISSING);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Blank input (null, empty, or whitespace such as "  ") skips the validator and raises the
     * missing-answer code. Otherwise isEmail selects checkAnswerPresence over checkAnswer, and any
     * returned codes are shown through showValidationErrors and fail the check.
     */
    private boolean validateSecurityAnswer(String securityAnswer, boolean isEmail) {
        if (securityAnswer != null && !securityAnswer.trim().isEmpty()) {
            List<FormValidator.ErrorCode> errors;
            if (isEmail) {
                errors = validator.checkAnswerPresence(securityAnswer);
            } else {
                errors = validator.checkAnswer(securityAnswer);
            }

            if (!errors.isEmpty()) {
                runOnView(() -> showValidationErrors(errors));
                return false;
            }
            return true;
        } else {
            showValidationError(ValidationErrorCode.EMR_VALIDATION_SECURITY_ANSW_MISSING);
            return false;
        }
    }

    /**
     * There is no blank pre-check: checkMessage is always called, and its failures go to
     * showSecurityErrors rather than showValidationErrors.
     */
    private boolean validateSecurityQuestion(String securityQuestion, String id) {
        List<FormValidator.ErrorCode> errors = validator.checkMessage(id, securityQuestion);

        if (!errors.isEmpty()) {
            runOnView(() -> showSecurityErrors(errors));
            return false;
        }
        return true;
    }

    /**
     * With consent enabled, the view first shows the form error and the security question, and the
     * account request is scoped to the session's ownership type; otherwise the request is sent
     * with null.
     */
    public void loadAccounts() {
        if (accountSession.getConsentEnabled()) {
            runOnView(this::showFormError);
            runOnView(this::showSecurityQuestion);
            loadRecipient(accountSession.getOwnershipType());
        } else {
            loadRecipient(null);
        }
    }

    public void submitAccept(String ownershipType,
                             String securityAnswer,
                             @Nullable String securityQuestion,
                             String accountId,
                             @Nullable String referenceId,
                             @Nullable String recipient,
                             boolean isMobile) {

        // All three checks run before the combined test, so every failing field's errors reach the
        // view in one pass instead of stopping at the first failure.
        boolean isAccountValid = validateAccount(accountId);
        boolean isSecurityAnswerValid = validateSecurityAnswer(referenceId, isMobile);
        boolean isSecurityMessageValid = validateSecurityQuestion(referenceId, recipient);

        if (isSecurityAnswerValid && isSecurityMessageValid && isAccountValid) {
            // The service call runs on the io scheduler, and success or error is handled on the
            // main thread.
            emtService.acceptEmt(ownershipType,
                    securityQuestion,
                    securityAnswer,
                    accountId,
                    referenceId,
                    recipient
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(acceptTransfer -> onAcceptSuccess(acceptTransfer), throwable -> onAcceptError(throwable));
        } else {
            runOnView(this::showDepositFailed);
        }
    }

    public void loadRecipient(@Nullable String ownershipType) {
        // Tracking and showing the selector happen before the request on every call, whatever the
        // request's result.
        session.trackDepositStart();
        runOnView(this::showAccountSelector);
        emtService.getAccounts(ownershipType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(accounts -> onAccountsLoaded(accounts), t -> onAccountsError(t));
    }

    public void onAccountSelected(Transaction accountId) {
        runOnView(() -> showSelectedAccount(accountId));

    }

    public void onAccountClicked() {
        runOnView(this::hideLoading);
    }

    public void onSecurityQuestionClicked() {
        runOnView(this::showSecurityPrompt);
    }

    public void onCardSelected(String referenceId, String securityQuestion) {

        // Uses checkMessageRules rather than checkMessage. An empty result leads to
        // showNoAccountsMessage, and any codes go to showSecurityErrors.
        List<FormValidator.ErrorCode> errors = validator.checkMessageRules(referenceId, securityQuestion);

        if (!errors.isEmpty()) {
            runOnView(() -> showSecurityErrors(errors));
        } else {
            runOnView(this::showNoAccountsMessage);
        }

    }
}
