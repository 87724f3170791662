/*
 * Drives the add-contact form: it validates the name, email, phone and notify-by fields, reports
 * failures, and submits the contact to EmtService for verification. Each submit variant runs its
 * field validators, and only when all pass does submitAddContact call verifyContact on an io
 * thread and handle the result on the main thread. Failures reach the screen two ways: through
 * errorDispatcher when the error dictionary has an entry for the validation code, or else directly
 * through the view. On-blur checks use separate FormValidator methods and post their errors
 * straight to the view. Most user actions also emit analytics events through analyticsTracker or
 * viewState.
 */
package com.mivaria.nova.transfers.emt.manage.addcontact;

import app.transactions2.TorviDexResponse;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import app.contacts.support.ContactReader;
import app.config3.FeatureFlags;
import app.errors6.ErrorDictionary;
import app.factory.emt.ContactAddAnalytics;
import app.payments.di.EmtAnalytics;
import app.payments.model.ContactEmail;
import app.payments.model.ContactPhone;
import app.session2.ValidationErrorViewModel;
import app.ui2.ViewPresenter;
import app.di.pricing.FormValidator;
import app.di.pricing.FormValidator.ErrorCode;
import app.validation2.ValidationErrorCode;
import modalerror.ErrorEntry;

import com.mivaria.banking.R;
import com.mivaria.nova.domain.emt.EmtService;
import com.mivaria.nova.domain.emt.errors.manage.AddContactDuplicateNameException;
import com.mivaria.nova.domain.emt.errors.manage.BaseAddContactException;
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;

import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Contact Presenter logic
 */
public class AddContactPresenter extends ViewPresenter<AddContactInfoView> {

    private EmtService emtService;
    private FormValidator contactValidator;
    private ContactAddAnalytics analyticsTracker;
    private ErrorDictionary errorDictionary;
    /**
     * Used here only to send add-contact start and import-contact analytics events; nothing reads
     * state back from it.
     */
    private EmtAnalytics viewState;
    /**
     * Read only for its EMT SMS flag, which gates form prefill and the contact-method and phone
     * checks in submitEmailAndSms.
     */
    private FeatureFlags sendOptions;
    private ContactReader contactRepository;
    /**
     * Package-visible so the fragment can observe its field-error, dialog-error and dismiss
     * streams; showValidationError feeds it.
     */
    final ValidationErrorViewModel errorDispatcher;

    public AddContactPresenter(
            FormValidator contactValidator,
            EmtService emtService,
            ContactAddAnalytics analyticsTracker,
            ErrorDictionary errorDictionary,
            EmtAnalytics viewState,
            FeatureFlags sendOptions,
            ValidationErrorViewModel errorDispatcher,
            ContactReader contactRepository) {

        this.contactValidator = contactValidator;
        this.emtService = emtService;
        this.analyticsTracker = analyticsTracker;
        this.errorDictionary = errorDictionary;
        this.viewState = viewState;
        this.sendOptions = sendOptions;
        this.errorDispatcher = errorDispatcher;
        this.contactRepository = contactRepository;
    }

    /**
     * Returns false and reports an error whenever checkContactName returns any code, so one bad
     * character blocks submission.
     */
    private boolean validateContactName(String contactName) {
        List<ErrorCode> errorCodes = contactValidator.checkContactName(contactName);

        if (!errorCodes.isEmpty()) {
            highlightNameErrors(errorCodes);

            // The too-long code wins over every other code. For example,
            // [INVALID_CHAR_CONTACT_NAME, ERROR_CONTACT_NAME_MAX_CHARS] is reported as
            // EMI_VALIDATION_NAME_MAX_CHARS_EXCEED, while [ERROR_CONTACT_NAME_EMPTY] is reported
            // as EMS_VALIDATION_NAME_MISSING.
            if (errorCodes.contains(ErrorCode.ERROR_CONTACT_NAME_MAX_CHARS)) {
                showValidationError(ValidationErrorCode.EMI_VALIDATION_NAME_MAX_CHARS_EXCEED, errorCodes);
            } else {
                showValidationError(ValidationErrorCode.EMS_VALIDATION_NAME_MISSING, errorCodes);
            }
            return false;
        }

        return true;
    }

    private boolean validateEmail(String emailAddress) {
        List<ErrorCode> errorCodes = contactValidator.checkEmailAddress(emailAddress);

        if (!errorCodes.isEmpty()) {
            highlightEmailErrors(errorCodes);
            // Every email failure, including a bad format, is reported under the email-missing
            // code; the full code list still goes along for the view fallback.
            showValidationError(ValidationErrorCode.EMS_VALIDATION_EMAIL_MISSING, errorCodes);
            return false;
        }

        return true;
    }

    /**
     * Unlike name and email, the choice of validation code is left to reportPhoneErrors, which may
     * report more than once.
     */
    private boolean validatePhoneNumber(String phoneNumber) {
        final List<ErrorCode> phoneErrorCodes = contactValidator.checkPhoneNumber(phoneNumber);

        if (!phoneErrorCodes.isEmpty()) {
            reportPhoneErrors(phoneErrorCodes);
            return false;
        }

        return true;
    }

    private boolean validateContactMethod(String contactMethod) {
        final List<ErrorCode> errorCodes = contactValidator.checkNotifyBy(contactMethod);

        if (!errorCodes.isEmpty()) {
            showValidationError(ValidationErrorCode.EMS_VALIDATION_CONTACT_METHOD_MISSING, errorCodes);
            return false;
        }
        return true;
    }

    /**
     * The start event is tracked on every call, but the view is asked to prefill only when the EMT
     * SMS flag is on.
     */
    public void initialize() {
        viewState.trackAddContactStart();
        if (isSmsEnabled()) {
            runOnView(this::prefillForm);
        }
    }

    /**
     * The phone number is not sent to verifyContact; it is carried only so that error handling can
     * hand all entered values back to the view.
     */
    @SuppressLint("CheckResult")
    private void submitAddContact(@Nullable final String contactId,
                                  final String contactName,
                                  @Nullable final String email,
                                  @Nullable final String phoneNumber,
                                  final boolean remoteFeatureOverride ) {

        // Loading is shown before the request starts and hidden in both onSubmitSuccess and
        // handleSubmitError.
        runOnView(view::showLoading);

        emtService.verifyContact(contactId, contactName, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSubmitSuccess,
                        e -> onSubmitError(contactId, contactName, email, phoneNumber, remoteFeatureOverride, e));
    }

    /**
     * Wraps dictionary entry EMS079 in an exception so it can go through the same showServerError
     * path as server errors.
     */
    protected NovaErrorFromDictionaryException createAliasError() {
        return new NovaErrorFromDictionaryException(
                errorDictionary.getErrorEntry("EMS079"), "EMS079");
    }

    private boolean isSmsEnabled() {
        return sendOptions.isEmtSmsEnabled();
    }

    /**
     * Reads the device contacts off the main thread and shows them, or logs the failure and shows
     * a generic error.
     */
    public void loadContacts() {
        runOnView(this::showLoading);

        // The disposable is local and is disposed in both the success and the error handler, so
        // each call owns and releases its own subscription.
        final CompositeDisposable disposable = new CompositeDisposable();

        disposable.add(Observable.fromCallable(this::requestContacts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contactList -> onContactsFetched(disposable, contactList), e -> {
                    Timber.e(e);
                    runOnView(this::hideLoading);
                    runOnView(() -> view.showGenericError());
                    disposable.dispose();
                }));
    }

    /**
     * Raw List type: ContactReader's element type is passed straight to the view's showContacts.
     */
    private List requestContacts() throws Exception {
        return contactRepository.readContacts();
    }

    private void onContactsFetched(CompositeDisposable disposable, List contactList) throws Exception {
        runOnView(() -> showContacts(contactList));
        runOnView(view::hideLoading);
        disposable.dispose();
    }

    /**
     * Passes the keyword straight to readEmails on the caller's thread, with no scheduler switch.
     */
    public List<ContactEmail> searchContactsByName(String keyword) {
        return contactRepository.readEmails(keyword);
    }

    /**
     * Also runs synchronously on the caller's thread; the email string is handed to readPhones.
     */
    public List<ContactPhone> searchContactsByEmail(String email) {
        return contactRepository.readPhones(email);
    }

    private void showContacts(List contactList) {
        view.showContacts(contactList);
    }

    private void showEmailErrors(List<ErrorCode> errorCodes) {
        view.showEmailErrors(errorCodes);
    }

    private void showNameErrors(List<ErrorCode> errorCodes) {
        view.showNameErrors(errorCodes);
    }

    private void showContactMethodErrors(List<ErrorCode> errorCodes) {
        view.showContactMethodErrors(errorCodes);
    }

    private void showPhoneErrors(List<ErrorCode> errorCodes) {
        view.showPhoneErrors(errorCodes);
    }

    private void showLoading() {
        view.showLoading();
    }

    private void hideLoading() {
        view.hideLoading();
    }

    private void prefillForm() {
        view.prefillForm();
    }

    /**
     * The boolean passed to the view is fixed at false whatever override flag the submit used.
     */
    private void showServerError(String contactId, String name, String email, String phoneNumber, NovaErrorFromDictionaryException error) {
        view.showServerError(contactId, name, email, phoneNumber, false, error);
    }

    private void showErrorDialog( NovaErrorFromDictionaryException error ) {
        view.showErrorMessage(R.string.error_generic_message, error.getError());
    }

    private void showInvalidAlias(String contactId, String name, String email, String phoneNumber) {
        view.showServerError(contactId, name, email, phoneNumber, false, createAliasError());
    }

    private void showDuplicateNameError(final AddContactDuplicateNameException error) {
        view.showErrorMessage(error.getMessageResId(), errorDictionary.getErrorEntry("EMS079"));
    }

    private void showAddContactError(final BaseAddContactException error) {
        // The exception's error message string is used as the dictionary key for the dialog's
        // entry.
        view.showErrorMessage(error.getMessageResId(), errorDictionary.getErrorEntry(error.getErrorMessage()));
    }

    private void showGenericErrorDialog() {
        // A null entry means the dialog shows only the generic message text.
        view.showErrorMessage(R.string.error_generic_message, null);
    }

    /**
     * Only records analytics and changes nothing on screen: one trackAddContactError per empty or
     * invalid-character code, so [ERROR_CONTACT_NAME_EMPTY, INVALID_CHAR_CONTACT_NAME] tracks
     * twice.
     */
    protected void highlightNameErrors(List<ErrorCode> errorCodes) {
        for (ErrorCode errorCode : errorCodes) {
            switch (errorCode) {
                case ERROR_CONTACT_NAME_EMPTY:
                    analyticsTracker.trackAddContactError();
                    break;

                case INVALID_CHAR_CONTACT_NAME:
                    analyticsTracker.trackAddContactError();
                    break;

                default:
                    // Not tracked
            }
        }
    }

    protected void highlightEmailErrors(List<ErrorCode> errorCodes) {
        for (ErrorCode errorCode : errorCodes) {
            switch (errorCode) {

                case ERROR_EMAIL_ADDRESS_EMPTY:
                    analyticsTracker.trackAddContactError();
                    break;

                case INVALID_EMAIL_ADDRESS:
                    analyticsTracker.trackAddContactError();
                    break;

                default:
                    // Not tracked
            }
        }
    }

    /**
     * Only the empty-phone code is tracked; every other phone code is ignored here.
     */
    protected void highlightPhoneErrors(final List<ErrorCode> phoneErrorCodes) {
        for (final ErrorCode errorCode : phoneErrorCodes) {
            switch (errorCode) {
                case ERROR_PHONE_NUMBER_EMPTY:
                    analyticsTracker.trackAddContactError();
                    break;

                default:
                    // Not tracked
            }
        }
    }

    public void setFieldFocus(boolean focused) {
        this.viewState.trackImportContactSearch(focused);
    }

    /**
     * Only forwards the flag to an analytics event; the if and else branches send the same value
     * that came in.
     */
    public void setButtonsEnabled(final boolean isEnabled) {
        if (isEnabled) {
            this.viewState.trackImportContactEdit(true);
        } else {
            this.viewState.trackImportContactEdit(false);
        }
    }

    public void setSpinnerEnabled(final boolean isEnabled) {
        if (isEnabled) {
            this.viewState.trackImportContactAddContact(true);
        } else {
            this.viewState.trackImportContactAddContact(false);
        }
    }

    /**
     * Runs a different check from submit time (checkContactNameUrl) and posts errors directly to
     * the view, bypassing the error dictionary and errorDispatcher.
     */
    public void checkNameOnBlur(String contactName) {
        final List<ErrorCode> errorCodes = contactValidator.checkContactNameUrl(contactName);
        if (!errorCodes.isEmpty()) {
            highlightNameErrors(errorCodes);
            runOnView(() -> postNameErrors(errorCodes));
        }
    }

    /**
     * Uses the format-only email check, so an empty field on blur may produce no error until
     * submit.
     */
    public void checkEmailOnBlur(final String emailAddress) {
        final List<ErrorCode> errorCodes = contactValidator.checkEmailAddressFormat(emailAddress);
        if (!errorCodes.isEmpty()) {
            highlightEmailErrors(errorCodes);
            runOnView(() -> postEmailErrors(errorCodes));
        }
    }

    /**
     * Only the length check runs on blur; the full phone check runs at submit through
     * validatePhoneNumber.
     */
    public void checkPhoneOnBlur(final String phoneNumber) {
        final List<ErrorCode> phoneErrorCodes = contactValidator.checkPhoneNumberLength(phoneNumber);
        if (!phoneErrorCodes.isEmpty()) {
            highlightPhoneErrors(phoneErrorCodes);
            runOnView(() -> postPhoneErrors(phoneErrorCodes));
        }
    }

    /**
     * A dictionary entry for the code takes priority. It becomes a
     * NovaErrorFromDictionaryException for errorDispatcher, and the per-field view calls below run
     * only when no entry exists.
     */
    public void showValidationError(final ValidationErrorCode error, final List<ErrorCode> errorCodes) {
        final ErrorEntry errorEntry = this.errorDictionary.getErrorEntry(error.getValue());
        if (errorEntry != null) {
            NovaErrorFromDictionaryException errorFromDictionary = new NovaErrorFromDictionaryException(errorEntry, error.getValue());
            this.errorDispatcher.handleError(errorFromDictionary);
            // The analytics code is sent only when present and non-empty.
            if (errorEntry.getAnalyticsCode() != null && !errorEntry.getAnalyticsCode().isEmpty()) {
                analyticsTracker.trackAddContactAction(errorEntry.getAnalyticsCode());
            }
        } else {
            // In this fallback only the four listed codes produce output.
            // EMI_VALIDATION_NAME_MAX_CHARS_EXCEED, for example, shows nothing when the dictionary
            // lacks it.
            switch (error) {
                case EMS_VALIDATION_EMAIL_MISSING:
                    runOnView(() -> showEmailErrors(errorCodes));
                    break;
                case EMS_VALIDATION_NAME_MISSING:
                    runOnView(() -> showNameErrors(errorCodes));
                    break;
                case EMS_VALIDATION_CONTACT_METHOD_MISSING:
                    analyticsTracker.trackAddContactError();
                    runOnView(() -> showContactMethodErrors(errorCodes));
                    break;
                case EMS_VALIDATION_MOBILE_NUMBER_INVALID:
                case EMS_VALIDATION_MOBILE_NUMBER_MISSING:
                    // Phone codes are tracked again here, so a phone error with no dictionary
                    // entry can add to the analytics already sent.
                    highlightPhoneErrors(errorCodes);
                    runOnView(() -> showPhoneErrors(errorCodes));
                    break;
            }
        }
    }

    /**
     * Email and contact-method checks only; the phone is passed as null to submitAddContact.
     */
    public void submitEmailOnly(@Nullable final String contactId,
                                final String contactName,
                                final String contactMethod,
                                final String email,
                                boolean remoteFeatureOverride) {


        // All three validators run before any result is checked, so each invalid field reports its
        // error in the same pass.
        boolean isEmailValid = validateEmail(email);
        boolean isContactMethodValid = validateContactMethod(contactMethod);
        boolean isNameValid = validateContactName(contactName);

        // The override forces success only after the validators have run, so their errors are
        // still shown and tracked even though submission goes ahead.
        if (remoteFeatureOverride) {
            isNameValid = true;
            isContactMethodValid = true;
            isEmailValid = true;
        }


        if (isNameValid && isContactMethodValid && isEmailValid) {
            analyticsTracker.trackContactAddContinue();
            submitAddContact(contactId, contactName, email, null, remoteFeatureOverride);
        }
    }

    public void submitSmsOnly(@Nullable final String contactId,
                              final String contactName,
                              final String contactMethod,
                              final String phoneNumber,
                              boolean remoteFeatureOverride) {

        // Same pattern as submitEmailOnly, with the phone check in place of the email check and a
        // null email.
        boolean isNameValid = validateContactName(contactName);
        boolean isContactMethodValid = validateContactMethod(contactMethod);
        boolean isPhoneValid = validatePhoneNumber(phoneNumber);


        if( remoteFeatureOverride) {
            isNameValid = true;
            isContactMethodValid = true;
             isPhoneValid = true;

        }

        if (isNameValid && isContactMethodValid && isPhoneValid) {

            analyticsTracker.trackContactAddContinue();
            submitAddContact(contactId, contactName, null, phoneNumber, remoteFeatureOverride);
        }
    }

    /**
     * The email is always validated. The contact method and phone are validated only when the SMS
     * flag is on; otherwise they count as valid.
     */
    public void submitEmailAndSms(@Nullable final String contactId,
                                  final String contactName,
                                  final String contactMethod,
                                  final String email,
                                  final String phoneNumber,
                                  boolean remoteFeatureOverride) {


        boolean isNameValid = validateContactName(contactName);
        boolean isContactMethodValid = true;
        if (isSmsEnabled()) {
            isContactMethodValid = validateContactMethod(contactMethod);
        }
        boolean isEmailValid = validateEmail(email);
        boolean isPhoneValid = true;
        if (isSmsEnabled()) {
            isPhoneValid = validatePhoneNumber(phoneNumber);
        }

        if( remoteFeatureOverride) {
            isNameValid = true;
            isContactMethodValid = true;
            isEmailValid = true;
            isPhoneValid = true;
        }

        if (isNameValid && isContactMethodValid && isEmailValid && isPhoneValid) {
            analyticsTracker.trackContactAddContinue();
            submitAddContact(contactId, contactName, email, phoneNumber, remoteFeatureOverride);
        }
    }

    /**
     * Calls showValidationError once per code, each time with the full list. For
     * [ERROR_PHONE_NUMBER_EMPTY, X] it reports MOBILE_NUMBER_MISSING and then
     * MOBILE_NUMBER_INVALID.
     */
    private void reportPhoneErrors(List<ErrorCode> errorCodes) {
        for (ErrorCode errorCode : errorCodes) {
            if (errorCode == ErrorCode.ERROR_PHONE_NUMBER_EMPTY) {
                showValidationError(ValidationErrorCode.EMS_VALIDATION_MOBILE_NUMBER_MISSING, errorCodes);
            } else {
                showValidationError(ValidationErrorCode.EMS_VALIDATION_MOBILE_NUMBER_INVALID, errorCodes);
            }
        }
    }

    private void postNameErrors(List<ErrorCode> errorCodes) {
        view.showNameErrors(errorCodes);
    }

    private void postEmailErrors(List<ErrorCode> errorCodes) {
        view.showEmailErrors(errorCodes);
    }

    private void postPhoneErrors(final List<ErrorCode> errorCodes) {
        view.showPhoneErrors(errorCodes);
    }

    /**
     * Adapts the subscribe error callback to handleSubmitError's argument order.
     */
    private void onSubmitError(@Nullable String contactId, String contactName, String email, String phoneNumber, boolean remoteFeatureOverride, Throwable throwable) throws Exception {
        handleSubmitError(throwable, contactId, contactName, email, phoneNumber, remoteFeatureOverride);
    }


    /**
     * The legal name and enabled flag come from the nested response details and are passed on to
     * the confirm step.
     */
    private void onSubmitSuccess(TorviDexResponse responseWrapper) {
        view.hideLoading();
        view.navigateToConfirm(responseWrapper.getData().getTorviDexDetails().getLegalName(), responseWrapper.getData().getTorviDexDetails().getTorviDexEnabled());
    }

    private void handleSubmitSuccess(TorviDexResponse responseWrapper) throws Exception {
        runOnView(() -> onSubmitSuccess(responseWrapper));
    }

    /**
     * Logs the error and hides loading first, then picks one view reaction by the error's type,
     * checking dictionary errors before add-contact errors.
     */
    private void handleSubmitError(final Throwable throwable, @Nullable String contactId,
                                   String contactName, String email, String phoneNumber,
                                   boolean remoteFeatureOverride) {
        Timber.e(throwable);
        runOnView(this::hideLoading);

        if( throwable instanceof NovaErrorFromDictionaryException) {
            final NovaErrorFromDictionaryException novaError = (NovaErrorFromDictionaryException)throwable;

            analyticsTracker.trackAddContactAction( novaError.getCode());

            // With the override the error is handed back to the view together with the entered
            // values; without it, a dialog shows the dictionary entry.
            if( remoteFeatureOverride) {
                runOnView(() -> showServerError(contactId, contactName, email, phoneNumber, novaError));
            } else {
                runOnView(() -> showErrorDialog(novaError));
            }
        } else if( throwable instanceof BaseAddContactException) {
            // The alias case applies only with the override and only for the exact message
            // "InvalidAlias"; otherwise the duplicate-name check and the generic add-contact
            // dialog follow.
            if (remoteFeatureOverride && ((BaseAddContactException) throwable).getErrorMessage().equals("InvalidAlias")) {
                runOnView(() -> showInvalidAlias(contactId, contactName, email, phoneNumber));
            } else if(throwable instanceof AddContactDuplicateNameException) {
                final AddContactDuplicateNameException duplicateNameError = (AddContactDuplicateNameException)throwable;
                runOnView(() -> showDuplicateNameError(duplicateNameError));
            } else {
                final BaseAddContactException error = (BaseAddContactException)throwable;
                runOnView(() -> showAddContactError(error));
            }
        } else {
            // Any other throwable gets the generic message with no dictionary entry.
            runOnView(this::showGenericErrorDialog);
        }
    }
}
