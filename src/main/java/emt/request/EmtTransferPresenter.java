/*
 * Runs a money-request form: startTransferWithAccount loads account data, from the JsonCache when
 * a cached AccountsResponse2 exists and otherwise from the EMT service. submitTransfer then stores
 * the response's nonce, key and profile in the TransferDraftStore before filling the view with
 * accounts, recipients and the amount field. validateAndSubmit checks account, recipient, amount
 * and message, then submits using the key and nonce held in that draft, so a load has to finish
 * first. Load failures go to handleSubmitFailure and submission failures to onSendError, and both
 * map exception types to dialogs or screens. Validation problems go through showValidationError,
 * which prefers an error-dictionary entry and otherwise marks a single field.
 */
package emt.request;

import app.config3.FeatureFlags;
import app.contacts.support.HtmlTextFormatter;
import app.deeplink2.MoneyTransferParameters;
import app.di.pricing.EmtAccessChecker;
import app.di.pricing.FormValidator;
import app.errors6.ErrorDictionary;
import app.format.CurrencyFormatter;
import app.model.Place;
import app.session2.ValidationErrorViewModel;
import app.session4.SessionState;
import app.storage.JsonCache;
import app.transactions2.AccountsResponse2;
import app.transactions2.Account;
import app.transactions2.AmountLimits;
import app.transactions2.EligibilityResponse;
import app.transactions2.Recipient;
import app.transactions2.TransferDetailsResponse3;
import app.ui2.ExpiryTimeCalculator;
import app.ui2.ViewPresenter;
import app.log.Logger2;
import app.validation2.ValidationErrorCode;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.mivaria.banking.R;
import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException;
import com.mivaria.nova.core.domain.interceptors.NoConnectivityException;
import com.mivaria.nova.domain.emt.EmtService;
import com.mivaria.nova.domain.emt.errors.BaseEmtException;
import com.mivaria.nova.domain.emt.errors.EmtRequestGenericPhoneException;
import com.mivaria.nova.domain.emt.errors.EmtRequestGenericPhoneRetryException;
import com.mivaria.nova.domain.emt.errors.EmtUnregisteredCustomerException;
import com.mivaria.nova.domain.emt.errors.EmtUserNotRegisteredException;
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException;

import modalerror.ErrorEntry;
import modalerror.ModalError;

import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * view and runOnView come from ViewPresenter; the private show* helpers touch the view directly
 * and are called from inside runOnView lambdas.
 */
public class EmtTransferPresenter extends ViewPresenter<EmtRequestView> {
    /**
     * Compared in checkSessionTimeout against nowMinutes() minus the argument: with nowMinutes()
     * at 20 and an argument of 14, the difference 6 exceeds 5 and loading is shown, while an
     * argument of 15 gives 5 and nothing happens.
     */
    private static final Long idleThreshold = 5L;
    private FormValidator contactSearch;
    private EmtService emtService;
    /**
     * Draft of the request being built. submitTransfer clears it and stores nonce, key and
     * profile; validation reads its amount limits; validateAndSubmit reads key and nonce; a
     * successful submission clears it again.
     */
    private TransferDraftStore transferDraft;
    private EmtRequestAnalytics navigator;
    /**
     * Session state, updated only in handleSubmitFailure when the customer is not registered.
     */
    private SessionState analytics;
    private CurrencyFormatter currencyFormatter;
    private HtmlTextFormatter logger;
    /**
     * Cache consulted by startTransferWithAccount; a stored AccountsResponse2 skips the service
     * call entirely.
     */
    private JsonCache sessionHolder;
    private EmtAccessChecker recipientSource;
    private FeatureFlags featureFlags;
    /**
     * Error dictionary used both for error entries keyed by code and for content strings such as
     * the buddy tip.
     */
    private ErrorDictionary regionConfig;
    private final ExpiryTimeCalculator sessionTimer;
    /**
     * Set on every startTransferWithAccount call and later handed to navigateToConfirm; it is null
     * until a load has been started.
     */
    private String transferType;
    /**
     * Receives dictionary-based errors through handleError, from both onSendError and
     * showValidationError.
     */
    final ValidationErrorViewModel schedulers;

    /**
     * Stores every collaborator as given; only sessionTimer is null-checked later, in
     * checkSessionTimeout.
     */
    public EmtTransferPresenter(EmtService emtService, CurrencyFormatter currencyFormatter, FormValidator contactSearch, TransferDraftStore transferDraft, EmtRequestAnalytics navigator, JsonCache sessionHolder, SessionState analytics, EmtAccessChecker recipientSource, FeatureFlags featureFlags, ErrorDictionary regionConfig, HtmlTextFormatter logger, ExpiryTimeCalculator sessionTimer, ValidationErrorViewModel schedulers) {
        this.emtService = emtService;
        this.currencyFormatter = currencyFormatter;
        this.contactSearch = contactSearch;
        this.transferDraft = transferDraft;
        this.navigator = navigator;
        this.sessionHolder = sessionHolder;
        this.analytics = analytics;
        this.recipientSource = recipientSource;
        this.featureFlags = featureFlags;
        this.regionConfig = regionConfig;
        this.logger = logger;
        this.sessionTimer = sessionTimer;
        this.schedulers = schedulers;
    }

    /**
     * These three helpers call the view without runOnView, so showValidationError wraps each call.
     */
    private void showAmountError(@StringRes int messageResource) {
        this.view.setAmountError(messageResource);
    }

    private void showAccountError(@StringRes int messageResource) {
        this.view.setFieldError(messageResource);
    }

    private void showContactError(@StringRes int messageResource) {
        this.view.setRecipientError(messageResource);
    }

    protected void showPlaceDetails(Place place) {
        this.runOnView(() -> {
            this.view.navigateToConfirm(place, this.transferType);
        });
    }

    /**
     * Maps a submission failure to a dialog. Checks run in this order: no connectivity, service
     * unavailable, dictionary error, the two phone exceptions, unregistered customer, any other
     * BaseEmtException, then anything else. Whichever branch runs, onSubmitUnsuccessful is posted
     * last.
     */
    private void onSendError(Throwable error) {
        if (error instanceof NoConnectivityException) {
            this.runOnView(() -> {
                this.view.showDate(R.string.generic_service_unavailable_dialog_title, R.string.error_network_connection_message_requests, R.drawable.ic_under_construction_service_unavailable);
            });
        } else if (error instanceof GenericServiceUnavailableException) {
            this.runOnView(() -> {
                this.view.showDate(R.string.generic_service_unavailable_dialog_title, R.string.generic_service_unavailable_dialog_message, R.drawable.ic_under_construction_service_unavailable);
            });
        } else {
            if (error instanceof NovaErrorFromDictionaryException) {
                NovaErrorFromDictionaryException dictionaryError = (NovaErrorFromDictionaryException)error;
                // EMS044 gets an amount-limit message built from the dictionary entry's text with
                // the formatted minimum substituted when the draft holds a minimum amount.
                if ("EMS044".equals(dictionaryError.getCode())) {
                    ErrorEntry errorEntry = this.regionConfig.getErrorEntry(dictionaryError.getCode());
                    Double minimumAmount = this.getMinimumAmount();
                    // Without a dictionary entry or a known minimum, this falls back to the local
                    // under-minimum string.
                    if (errorEntry == null || minimumAmount == null) {
                        this.runOnView(() -> {
                            this.view.showErrorDialogWithCallback(R.string.emt_error_amount_under_min, null);
                        });
                    } else {
                        // String.format puts the formatted minimum into the entry message's format
                        // specifier; with a minimum of 10.0, the text gets formatDefault(10.0)
                        // where the specifier stands.
                        this.runOnView(() -> {
                            this.view.showErrorDialog(
                                String.format(
                                    errorEntry.getMessage(),
                                    this.currencyFormatter.formatDefault(
                                        minimumAmount)));
                        });
                    }
                } else {
                    // Any other dictionary code goes to the error view model as is.
                    this.schedulers.handleError(dictionaryError);
                }

                // Runs for every dictionary error, EMS044 included, and sends the entry's
                // analytics code.
                this.navigator.trackRequestStartValue(dictionaryError.getError().getAnalyticsCode());
            } else if (!(error instanceof EmtRequestGenericPhoneException) && !(error instanceof EmtRequestGenericPhoneRetryException)) {
                if (error instanceof EmtUnregisteredCustomerException) {
                    this.runOnView(() -> {
                        // Uses the generic message resource, paired with a dictionary entry looked
                        // up by the exception's error message.
                        this.view.showErrorDialogWithCallback(R.string.error_generic_message,
                    this.regionConfig.getErrorEntry((
                    (EmtUnregisteredCustomerException)error)
                    .getErrorMessage()));
                    });
                } else if (error instanceof BaseEmtException) {
                    BaseEmtException baseEmtException = (BaseEmtException) error;
                    this.runOnView(() -> {
                        this.view.showErrorDialogWithCallback(baseEmtException.getMessageRes(), this.regionConfig.getErrorEntry(baseEmtException.getErrorMessage()));
                    });
                } else {
                    // Any other Throwable gets the generic message with no dictionary entry.
                    this.runOnView(() -> {
                        this.view.showErrorDialogWithCallback(R.string.error_generic_message, null);
                    });
                }
            } else {
                BaseEmtException baseEmtException = (BaseEmtException) error;
                this.runOnView(() -> {
                    this.view.showCallUsDialog(baseEmtException.getMessageRes(), this.regionConfig.getErrorEntry(baseEmtException.getErrorMessage()));
                });
            }
        }

        this.runOnView(() -> {
            this.view.onSubmitUnsuccessful();
        });
    }

    /**
     * Applies a loaded AccountsResponse2: hides loading, resets the draft and stores nonce, key
     * and profile, then fills accounts, recipients and the invoice section. validateAndSubmit
     * later reads the key and nonce stored here.
     */
    private void submitTransfer(AccountsResponse2 accountSelection, String prompt, @NonNull String transferType, String preSelectedAccountId, @Nullable MoneyTransferParameters params) {
        this.runOnView(() -> {
            this.view.hideLoading();
        });
        this.transferDraft.clear();
        this.transferDraft.setNonce(accountSelection.getNonce());
        this.transferDraft.setKey(accountSelection.getKey());
        this.transferDraft.setProfile(accountSelection.getProfile());
        this.runOnView(() -> {
            this.showPreSelectedAccount(accountSelection, preSelectedAccountId, params);
        });
        // An empty account list still fills the rest of the form; the error is passed resource 0
        // because its fallback, showNoAccountsError, uses no string.
        if (accountSelection.getAccounts().isEmpty()) {
            this.showValidationError(ValidationErrorCode.EMQ_VALIDATION_NO_ACCOUNTS, 0);
        }
        String profileName = "BUSINESS".equalsIgnoreCase(transferType) ? accountSelection.getProfile().getName() : accountSelection.getProfile().getName();
        this.runOnView(() -> {
            // profileName lands in showResult's transferType parameter and so becomes the third
            // argument of setRecipients.
            this.showResult(accountSelection, profileName, prompt);
        });
        // This is an exact, case-sensitive match, unlike the equalsIgnoreCase above; any other
        // value, null included, hides the invoice fields.
        if ("BUSINESS".equals(transferType)) {
            this.runOnView(() -> {
                this.view.showInvoiceFields();
            });
        } else {
            this.runOnView(() -> {
                this.view.hideInvoiceFields();
            });
        }
    }

    /**
     * Picks which account to preselect: an explicit id first, then the deep-link destination
     * (which may also prefill the amount), and otherwise the response's default account. It is
     * called from inside runOnView, so clearAccountSelection runs directly.
     */
    private void showPreSelectedAccount(AccountsResponse2 accountSelection, String preSelectedAccountId, MoneyTransferParameters params) {
        this.view.clearAccountSelection();
        if (preSelectedAccountId != null) {
            this.runOnView(() -> {
                this.view.setAccounts(accountSelection.getAccounts(), preSelectedAccountId);
            });
        } else if (params != null) {
            this.runOnView(() -> {
                this.view.setAccounts(accountSelection.getAccounts(), params.getTransferDestination());
            });
            if (params.getTransferAmount() != null) {
                this.runOnView(() -> {
                    this.view.setAmount(params.getTransferAmount());
                });
            }
        } else {
            this.runOnView(() -> {
                this.view.setAccounts(accountSelection.getAccounts(), accountSelection.getDefaultAccount());
            });
        }

    }

    /**
     * A null account, notice or short text, or an empty text, sets the label to an empty string.
     */
    public void showAccountDetails(Account account) {
        if (account != null && account.getAccountNotice() != null && account.getAccountNotice().getShortText() != null && !account.getAccountNotice().getShortText().isEmpty()) {
            this.runOnView(() -> {
                this.view.showAccountName(account.getAccountNotice().getShortText());
            });
        } else {
            this.runOnView(() -> {
                this.view.showAccountName("");
            });
        }

    }

    /**
     * Shows the tip only when the content key exists; the content is formatted from markdown and
     * shown with the caller's description. Without it, the view is left alone.
     */
    public void showBuddyTipIfAvailable(final String description) {
        if (this.regionConfig.getContent("transfer.interac.request.buddyTip") != null) {
            this.runOnView(() -> {
                this.view.showRecipient(this.logger.formatMarkdown(this.regionConfig.getContent("transfer.interac.request.buddyTip")), description);
            });
        }
    }

    public void onDismiss() {
        this.navigator.trackReturnToHome();
        this.view.closeScreen();
    }

    protected void checkSessionTimeout(Long maxIdleSeconds) {
        if (this.sessionTimer != null && this.sessionTimer.nowMinutes() - maxIdleSeconds > idleThreshold) {
            this.runOnView(() -> {
                this.view.showLoading();
            });
        }

    }

    /**
     * These are two separate posts, so the slider reset runs before focus moves to the first
     * invalid field.
     */
    public void onFormReset() {
        this.runOnView(() -> {
            this.view.resetSlider();
        });
        this.runOnView(() -> {
            this.view.focusFirstInvalidField();
        });
    }

    /**
     * Only records analytics; onTransferCancelled sends the same event.
     */
    protected void onDetach() {
        this.navigator.trackSearchContacts();
    }

    protected void onDeepLink(String link) {
        this.navigator.trackRequestStart(link);
    }

    /**
     * Starts a load with no message and no deep-link parameters.
     */
    public void startTransferFor(@Nullable String accountId, @Nullable String recipientId) {
        this.startTransferWithAccount(accountId, null, recipientId, null);
    }

    /**
     * Runs every check before deciding, so all field errors show at once; even with a null account
     * or recipient, the amount and message rules still run. The email argument is what goes
     * through the message rules. Submission runs on the io scheduler with the draft's key and
     * nonce; success shows the receipt and failure goes to onSendError.
     */
    @SuppressLint("CheckResult")
    public void validateAndSubmit(Account account, Recipient recipient, double amount, String email, String note, String message) {
        boolean accountValid = true;
        boolean contactValid = true;
        boolean amountValid = true;
        if (account == null) {
            accountValid = false;
            this.showValidationError(ValidationErrorCode.EMQ_VALIDATION_ACCOUNT_MISSING, R.string.transfer_error_account_selector);
        }

        if (recipient == null) {
            contactValid = false;
            this.showValidationError(ValidationErrorCode.EMQ_VALIDATION_CONTACT_MISSING, R.string.emt_error_recipient_empty);
        }

        amountValid = this.isAmountValid(amount);
        boolean messageValid = this.validateRecipientChoice(email);
        // accountValid and contactValid guarantee that account and recipient are non-null when the
        // service call dereferences them.
        if (accountValid && contactValid && amountValid && messageValid) {
            this.emtService
                    .submitEmtRequest(
                            this.transferDraft.getKey(),
                            this.transferDraft.getNonce(),
                            account.getKey(),
                            recipient.getKey(),
                            amount,
                            email,
                            note,
                            message)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            (t) -> this.showTransferReceipt(t),
                            (error) -> this.onSendError(error));
        } else {
            this.runOnView(() -> {
                this.view.onSubmitUnsuccessful();
            });
        }

    }

    public void onTransferCancelled() {
        this.navigator.trackSearchContacts();
    }

    /**
     * An amount of 0 counts as empty and is skipped, and with no limits nothing is checked. With a
     * minimum of 5.0, an amount of 3.0 reports AMOUNT_INVALID and 5.0 passes.
     */
    public void validateAmount(double amount) {
        AmountLimits limits = this.transferDraft.getAmountLimits();
        if (amount != 0.0D && limits != null && amount < limits.getMinValue()) {
            this.showValidationError(ValidationErrorCode.EMQ_VALIDATION_AMOUNT_INVALID, R.string.emt_error_amount_under_min);
        }
    }

    @Override
    public void onStop() {
        this.navigator.trackActiveRequestStart();
    }

    public void onPause() {
        this.navigator.trackAddContactManually();
        this.view.requestContactsPermission();
    }

    /**
     * The feature flag chooses between the new add-contact screen and the contacts-permission
     * request.
     */
    public void onViewVisible() {
        this.navigator.trackAddContact();
        if (this.featureFlags.isNewRequestScreenEnabled()) {
            this.view.navigateToAddContact();
        } else {
            this.view.requestContactsPermission();
        }
    }

    public void startTransfer(@Nullable String accountId, @Nullable String recipientId, @Nullable String message, @Nullable MoneyTransferParameters params) {
        this.startTransferWithAccount(recipientId, message, accountId, params);
    }

    /**
     * Starts with no recipient id.
     */
    public void startTransferWithoutContact(@Nullable String accountId, String message, @Nullable MoneyTransferParameters params) {
        this.startTransfer(accountId, null, message, params);
    }

    /**
     * Records the transfer type, shows loading and starts the timer. It then either applies cached
     * accounts at once or requests them with createEmtRequestV3 on the io scheduler, observing the
     * result on the main thread. Success goes through onSubmitResult to submitTransfer; failure
     * goes through onSubmitError to handleSubmitFailure.
     */
    @SuppressLint("CheckResult")
    public void startTransferWithAccount(final @Nullable String accountId, final @Nullable String message, final @Nullable String transferType, final @Nullable MoneyTransferParameters params) {
        this.transferType = transferType;
        this.runOnView(() -> {
            this.view.showLoading();
            this.view.startTimer();
        });
        // A cached response is applied synchronously, with no service call and no error path.
        AccountsResponse2 cached = this.sessionHolder.loadDefault(AccountsResponse2.class);
        if (cached != null) {
            this.submitTransfer(cached, accountId, transferType, message, params);
        } else {
            this.emtService
                    .createEmtRequestV3(transferType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            (r) -> {this.onSubmitResult(accountId, transferType, message, params, r);},
                            (error) -> {this.onSubmitError(transferType, error);});
        }
    }

    /**
     * Its first parameter receives the transfer type and passes it on as handleSubmitFailure's
     * transferType.
     */
    private void onSubmitError(String accountId, Throwable e) throws Exception {
        this.handleSubmitFailure(e, accountId);
    }

    /**
     * Handles a failed account load: hides loading and shows a message for the error type, then
     * logs, sets the invoice fields by transfer type and restarts the timer. The not-registered
     * case returns early, skips those last steps and navigates to registration instead.
     */
    private void handleSubmitFailure(Throwable error, final @Nullable String transferType) {
        this.runOnView(() -> {
            this.view.hideLoading();
        });
        this.runOnView(() -> {
            this.view.hideLoading();
        });
        if (error instanceof NoConnectivityException) {
            this.runOnView(() -> {
                this.view.showDate(R.string.generic_service_unavailable_dialog_title, R.string.error_network_connection_message_requests, R.drawable.ic_under_construction_service_unavailable);
            });
        } else if (error instanceof NovaErrorFromDictionaryException) {
            NovaErrorFromDictionaryException dictionaryError = (NovaErrorFromDictionaryException) error;
            // A modal needs both the entry and the code; otherwise the error is only logged, here
            // and again below.
            if (dictionaryError.getError() != null && dictionaryError.getCode() != null) {
                this.runOnView(() -> {
                    this.showDictionaryError(dictionaryError);
                });
            } else {
                Logger2.e(error);
            }

            // Analytics are sent whenever an entry exists, even if the code is null.
            if (dictionaryError.getError() != null) {
                this.navigator.trackRequestStartValue(dictionaryError.getError().getAnalyticsCode());
            }
        } else if (error instanceof EmtUserNotRegisteredException) {
            EmtUserNotRegisteredException ex = (EmtUserNotRegisteredException)error;
            final EligibilityResponse response = ex.getDetail();
            // Session state gets the customer's combo status and the ownership type before the
            // registration screen opens.
            this.analytics.updateFromResponse(ex.getDetail().getCustomerComboStatus());
            this.analytics.setOwnershipType(transferType);
            this.runOnView(() -> {
                this.showRegistrationRequired(response, transferType);
            });
            return;
        } else {
            // Phone exceptions get the call-us dialog; unregistered customers get the generic
            // message with a dictionary entry; other BaseEmtExceptions get their own message
            // resource; anything else gets the generic message.
            if (error instanceof EmtRequestGenericPhoneException || error instanceof EmtRequestGenericPhoneRetryException) {
                final BaseEmtException ex = (BaseEmtException)error;
                this.runOnView(() -> {
                    this.showEmt(ex);
                });
            } else if (error instanceof EmtUnregisteredCustomerException) {
                this.runOnView(() -> {
                    this.showUnregisteredCustomerFailure(error);
                });
            }
            else if (error instanceof BaseEmtException) {
                 BaseEmtException ex = (BaseEmtException)error;
                this.runOnView(() -> {
                    this.showEmtErrorDefault(ex);
                });
            } else {
                this.runOnView(() -> {
                    this.showGenericError();
                });
            }
        }

        Logger2.e(error);
        // An exact "BUSINESS" shows the invoice fields; any other type hides them.
        if ("BUSINESS".equals(transferType)) {
            this.runOnView(() -> {
                this.startBusinessFlowOnError();
            });
        } else {
            this.runOnView(() -> {
                this.startRetailFlowOnError();
            });
        }

        this.runOnView(() -> {
            this.showFinishPrompt();
        });
    }

    /**
     * Only restarts the view's timer, the same call made when a load starts.
     */
    private void showFinishPrompt() {
        this.view.startTimer();
    }

    private void startRetailFlowOnError() {
        this.view.hideInvoiceFields();
    }

    private void startBusinessFlowOnError() {
        this.view.showInvoiceFields();
    }

    private void showGenericError() {
        this.view.showErrorDialogWithCallback(R.string.error_generic_message, null);
    }

    private void showEmtErrorDefault(BaseEmtException ex) {
        this.view.showErrorDialogWithCallback(ex.getMessageRes(), this.regionConfig.getErrorEntry(ex.getErrorMessage()));
    }

    private void showUnregisteredCustomerFailure(Throwable e) {
        this.view.showErrorDialogWithCallback(R.string.error_generic_message,
    this.regionConfig.getErrorEntry(((
    EmtUnregisteredCustomerException)e)
    .getErrorMessage()));
    }

    /**
     * The dismiss callback is nullAction, so closing the modal triggers nothing more here.
     */
    private void showDictionaryError(final NovaErrorFromDictionaryException e) {
        this.view.showModalError(new ModalError(e.getError(), e
        .getCode(), () -> nullAction()));
    }

    /**
     * Registration is told true only when the access checker finds the ownership type both enabled
     * and active for this response.
     */
    private void showRegistrationRequired(EligibilityResponse response, String transferType) {
        this.view.navigateToRegister(this.recipientSource.isEnabledForOwnership(response, transferType) && this.recipientSource.isActiveForOwnership(response, transferType));
    }

    private void showEmt(BaseEmtException ex) {
        this.view.showCallUsDialog(ex.getMessageRes(), this.regionConfig.getErrorEntry(ex.getErrorMessage()));
    }

    /**
     * Applies the message rules to the given string with null as the second argument. Any returned
     * codes are shown as suggestions and fail validation; an empty list passes.
     */
    private boolean validateRecipientChoice(@NonNull String recipientId) {
        List<FormValidator.ErrorCode> recipients = this.contactSearch.checkMessageRules(recipientId, null);
        if (!recipients.isEmpty()) {
            this.runOnView(() -> {
                this.showRecipients(recipients);
            });
            return false;
        } else {
            return true;
        }
    }

    private void showRecipients(List<FormValidator.ErrorCode> recipients) {
        this.view.showMessageSuggestions(recipients);
    }

    /**
     * Exactly 0.0 is reported as missing. Otherwise only a value strictly below the minimum fails,
     * so with a minimum of 10.0 the amount 10.0 passes and 9.99 fails; without limits, every
     * nonzero amount passes.
     */
    private boolean isAmountValid(double amount) {
        AmountLimits limits = this.transferDraft.getAmountLimits();
        if (amount == 0.0) {
            this.showValidationError(ValidationErrorCode.EMQ_VALIDATION_AMOUNT_MISSING, R.string.emt_error_amount_empty);
            return false;
        } else {
            if (limits != null && amount < limits.getMinValue()) {
                this.showValidationError(ValidationErrorCode.EMQ_VALIDATION_AMOUNT_INVALID, R.string.emt_error_amount_under_min);
                return false;
            }
            return true;
        }
    }

    /**
     * Returns null when the draft has no limits or the limits have no minimum; callers use null to
     * fall back to text without a substituted amount.
     */
    private Double getMinimumAmount() {
        if (this.transferDraft.getAmountLimits() != null) {
            AmountLimits limits = this.transferDraft.getAmountLimits();
            if (limits != null && limits.getMinValue() != null) {
                return limits.getMinValue();
            }
        }
        return null;
    }

    /**
     * Clears the draft, then posts the response to the success screen.
     */
    private void showTransferReceipt(TransferDetailsResponse3 t) {
        this.transferDraft.clear();
        this.runOnView(() -> {
            this.view.showSubmitSuccess(t);
        });
    }

    private void onSubmitResult(String accountId, String transferType, String message, @Nullable MoneyTransferParameters params, AccountsResponse2 r) throws Exception {
        this.submitTransfer(r, accountId, transferType, message, params);
    }

    /**
     * A null prompt becomes an empty string; recipients are set before the recipient is cleared
     * and the amount field is set up.
     */
    private void showResult(AccountsResponse2 response, String transferType, String prompt) {
        this.view.setRecipients(response.getRecipients(), prompt != null ? prompt : "", transferType);
        this.view.clearRecipient();
        this.view.setupAmountField();
    }

    private void showNoAccountsError() {
        this.view.showEmptyAccountError();
    }

    /**
     * Looks up a dictionary entry by the code's value; when one exists, it is sent to the error
     * view model. AMOUNT_INVALID entries are rebuilt first: with a known minimum and a "%s" in
     * paramMessage, the formatted minimum fills paramMessage and message is blanked; otherwise
     * message is kept and paramMessage is blanked. Without an entry, the code selects a field
     * error and uses amountId as the string resource.
     */
    public void showValidationError(ValidationErrorCode validationError, @StringRes int amountId) {
        ErrorEntry errorEntry = this.regionConfig.getErrorEntry(validationError.getValue());
        if (errorEntry != null) {
            if (validationError.equals(ValidationErrorCode.EMQ_VALIDATION_AMOUNT_INVALID)) {
                if (this.getMinimumAmount() == null || errorEntry.getParamMessage() == null || !errorEntry.getParamMessage().contains("%s")) {
                    errorEntry = new ErrorEntry(errorEntry.getTitle(), errorEntry.getMessage(), "", errorEntry.getAnalyticsCode(), "", errorEntry.getActions());
                } else {
                    Double minimumAmount = this.getMinimumAmount();
                    // With paramMessage "Send at least %s" and a minimum of 5.0, this gives "Send
                    // at least " followed by formatDefault(5.0).
                    String format = String.format(errorEntry.getParamMessage(), this.currencyFormatter.formatDefault(minimumAmount));
                    errorEntry = new ErrorEntry(errorEntry.getTitle(), "", format, errorEntry.getAnalyticsCode(), "", errorEntry.getActions());
                }
            }
            this.schedulers.handleError(new NovaErrorFromDictionaryException(errorEntry, validationError.getValue()));
        } else {
            switch(validationError) {
            case EMQ_VALIDATION_ACCOUNT_MISSING:
                this.runOnView(() -> {
                    this.showAccountError(amountId);
                });
                break;
            case EMQ_VALIDATION_AMOUNT_MISSING:
                this.runOnView(() -> {
                    this.showAmountError(amountId);
                });
                break;
            case EMQ_VALIDATION_CONTACT_MISSING:
                this.runOnView(() -> {
                    this.showContactError(amountId);
                });
                break;
            // NO_ACCOUNTS ignores amountId and shows the empty-account error.
            case EMQ_VALIDATION_NO_ACCOUNTS:
                this.runOnView(() -> {
                    this.showNoAccountsError();
                });
                break;
            case EMQ_VALIDATION_AMOUNT_INVALID:
                this.runOnView(() -> {
                    this.showAmountError(amountId);
                });
            }
        }
    }

    // Dismiss callback for the modal error; does nothing.
    private static kotlin.Unit nullAction() {
        return null;
    }
}
