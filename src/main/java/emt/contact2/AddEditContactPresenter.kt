/*
 * Validates the fields of a contact form and saves the contact, sending every outcome to the
 * attached EmtEditContactDetailsView. submitContact uses the notification type to choose which
 * fields to check. It runs the check helpers in short-circuit order and calls saveContact only
 * when all of them pass. saveContact sends an update request through the repository for a
 * non-imported contact; for an imported one it verifies through emtService when the email changed,
 * or otherwise hands the details straight back to the view. Validation failures go through the
 * validate helpers to handleValidationError, and request failures go to handleVerifyPinError or
 * handleAddContactFailure.
 */
package emt.contact2

import app.di.pricing.FormValidator
import app.errors6.ErrorDictionary
import app.factory.transfers.PinExceptionHandler
import app.model.NotificationMethod
import app.network.ConnectivityChecker
import app.payments.di.EmtAnalytics
import app.requests.AddContactRequest
import app.session2.ValidationErrorViewModel
import app.transactions2.RecipientDetailsResponse
import app.ui2.ViewPresenter
import app.log.Logger2
import app.validation2.ValidationErrorCode
import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException
import com.mivaria.nova.domain.emt.EmtService
import com.mivaria.nova.domain.emt.errors.manage.AddContactDuplicateNameException
import com.mivaria.nova.domain.emt.errors.manage.BaseAddContactException
import com.mivaria.nova.domain.verify.PinException
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import emt.contact.EmtAddContactRepository
import android.annotation.SuppressLint
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class AddEditContactPresenter(
    private val emtService: EmtService,
    private val connectivityChecker: ConnectivityChecker,
    private val emtValidator: FormValidator,
    private val errorDictionaryMapper: ErrorDictionary,
    private val emtManageAnalytics: EmtAnalytics,
    private val addEditContactRepository: EmtAddContactRepository,
    private val verifyPinRequiredUseCase: PinExceptionHandler,
    val errorUseCase: ValidationErrorViewModel,
) : ViewPresenter<EmtEditContactDetailsView>() {

    /**
     * Turns one validation code into feedback. When the error dictionary has an entry for the
     * code's value, that entry is wrapped in a NovaErrorFromDictionaryException and passed to
     * errorUseCase, and the per-field when below is skipped. The errors list is passed unchanged
     * to the view method, so the view receives every error of that field, not just this code.
     */
    private fun handleValidationError(
        errorCode: ValidationErrorCode,
        errors: List<FormValidator.ErrorCode>
    ) {
        // The elvis applies to the whole let. The let block ends in a Unit-returning call, so the
        // fallback when runs only when getErrorEntry returns null.
        errorDictionaryMapper.getErrorEntry(errorCode.value)?.let { errorEntry ->
            errorUseCase.handleError(
                NovaErrorFromDictionaryException(
                    errorEntry,
                    errorCode.value
                )
            )
            // analyticsCode may be null or empty, and only a non-empty code is tracked.
            errorEntry.analyticsCode.let {
                if (!it.isNullOrEmpty()) {
                    emtManageAnalytics.trackEditContacts(it)
                }
            }
        } ?: when (errorCode) {
            // Without a dictionary entry the field picks the view method: name codes go to
            // showPlans, email to showNotifications, mobile to showCards, security question to
            // showAccounts and contact method to showRecipients. Any other code reaches the empty
            // else and produces no view call.
            ValidationErrorCode.EME_VALIDATION_NAME_MISSING,
            ValidationErrorCode.EME_VALIDATION_NAME_CONTAINS_INVALID_CHARS,
            ValidationErrorCode.EME_VALIDATION_NAME_MAX_CHARS_EXCEED,
            ValidationErrorCode.EMI_VALIDATION_NAME_MISSING,
            ValidationErrorCode.EMI_VALIDATION_NAME_CONTAINS_INVALID_CHARS -> {
                view {
                    showPlans(errors)
                }
            }
            ValidationErrorCode.EME_VALIDATION_EMAIL_INVALID,
            ValidationErrorCode.EME_VALIDATION_EMAIL_MISSING,
            ValidationErrorCode.EMI_VALIDATION_EMAIL_INVALID,
            ValidationErrorCode.EMI_VALIDATION_EMAIL_MISSING -> {
                view {
                    showNotifications(errors)
                }
            }
            ValidationErrorCode.EME_VALIDATION_MOBILE_NUMBER_MISSING,
            ValidationErrorCode.EME_VALIDATION_MOBILE_NUMBER_INVALID,
            ValidationErrorCode.EMI_VALIDATION_MOBILE_NUMBER_MISSING,
            ValidationErrorCode.EMI_VALIDATION_MOBILE_NUMBER_INVALID -> {
                view {
                    showCards(errors)
                }
            }

            // This group has only EME codes, because validateSecurityQuestion never receives the
            // imported flag.
            ValidationErrorCode.EME_VALIDATION_SECURITY_QUESTION_MISSING,
            ValidationErrorCode.EME_VALIDATION_URLS_CODE_NOT_ALLOWED,
            ValidationErrorCode.EME_VALIDATION_CONTAINS_INVALID_CHARS -> {
                view {
                    showAccounts(errors)
                }
            }
            // Reached from submitContact when the notification type matches none of the known
            // types; errors is then an empty list, so showRecipients receives no codes.
            ValidationErrorCode.EME_VALIDATION_CONTACT_METHOD_MISSING,
            ValidationErrorCode.EMI_VALIDATION_CONTACT_METHOD_MISSING ->{
                view {
                    showRecipients(errors)
                }
            }
            else -> {}
        }
    }

    /**
     * Calls handleValidationError once per recognised code, each time with the whole list, and
     * isImportedContact selects the EMI code over the EME one. Example: a non-imported contact
     * with [ERROR_CONTACT_NAME_EMPTY, INVALID_CHAR_CONTACT_NAME] produces
     * EME_VALIDATION_NAME_MISSING and then EME_VALIDATION_NAME_CONTAINS_INVALID_CHARS, in list
     * order.
     */
    private fun validateContactName(
        errors: List<FormValidator.ErrorCode>,
        isImportedContact: Boolean
    ) {
        for (errorCode in errors) {
            when (errorCode) {
                FormValidator.ErrorCode.ERROR_CONTACT_NAME_EMPTY -> {
                    handleValidationError(
                        if (isImportedContact) ValidationErrorCode.EMI_VALIDATION_NAME_MISSING else
                            ValidationErrorCode.EME_VALIDATION_NAME_MISSING,
                        errors
                    )
                }
                FormValidator.ErrorCode.INVALID_CHAR_CONTACT_NAME -> {
                    handleValidationError(
                        if (isImportedContact) ValidationErrorCode.EMI_VALIDATION_NAME_CONTAINS_INVALID_CHARS else
                            ValidationErrorCode.EME_VALIDATION_NAME_CONTAINS_INVALID_CHARS,
                        errors
                    )
                }
                // Only an EME code exists for the maximum length, so imported and manual contacts
                // get the same code here.
                FormValidator.ErrorCode.ERROR_CONTACT_NAME_MAX_CHARS -> {
                    handleValidationError(
                        ValidationErrorCode.EME_VALIDATION_NAME_MAX_CHARS_EXCEED,
                        errors
                    )
                }
                else -> {
                    // A code the name check returns that is not matched above goes straight to
                    // showPlans and bypasses the dictionary lookup.
                    view {
                        showPlans(errors)
                    }
                }
            }
        }
    }

    /**
     * Same pattern as validateContactName, applied to the email field. Unmatched codes reach
     * showNotifications directly.
     */
    private fun validateEmail(errors: List<FormValidator.ErrorCode>, isImportedContact: Boolean) {
        for (errorCode in errors) {
            when (errorCode) {
                FormValidator.ErrorCode.INVALID_EMAIL_ADDRESS -> {
                    handleValidationError(
                        if (isImportedContact) ValidationErrorCode.EMI_VALIDATION_EMAIL_INVALID else
                            ValidationErrorCode.EME_VALIDATION_EMAIL_INVALID,
                        errors
                    )
                }
                FormValidator.ErrorCode.ERROR_EMAIL_ADDRESS_EMPTY -> {
                    handleValidationError(
                        if (isImportedContact) ValidationErrorCode.EMI_VALIDATION_EMAIL_MISSING else
                            ValidationErrorCode.EME_VALIDATION_EMAIL_MISSING,
                        errors
                    )
                }
                else -> {
                    view {
                        showNotifications(errors)
                    }
                }
            }
        }
    }

    /**
     * Same pattern for the phone field. INVALID_PHONE_NUMBER_LENGTH maps to the
     * MOBILE_NUMBER_INVALID code, and unmatched codes go to showCards.
     */
    private fun validatePhoneNumber(
        errors: List<FormValidator.ErrorCode>,
        isImportedContact: Boolean
    ) {
        for (errorCode in errors) {
            when (errorCode) {
                FormValidator.ErrorCode.ERROR_PHONE_NUMBER_EMPTY -> {
                    handleValidationError(
                        if (isImportedContact) ValidationErrorCode.EMI_VALIDATION_MOBILE_NUMBER_MISSING else
                            ValidationErrorCode.EME_VALIDATION_MOBILE_NUMBER_MISSING,
                        errors
                    )
                }
                FormValidator.ErrorCode.INVALID_PHONE_NUMBER_LENGTH -> {
                    handleValidationError(
                        if (isImportedContact) ValidationErrorCode.EMI_VALIDATION_MOBILE_NUMBER_INVALID else
                            ValidationErrorCode.EME_VALIDATION_MOBILE_NUMBER_INVALID,
                        errors
                    )
                }
                else -> {
                    view {
                        showCards(errors)
                    }
                }
            }
        }
    }

    /**
     * Takes no imported flag, so every recognised code maps to an EME code. Unmatched codes go to
     * showAccounts.
     */
    private fun validateSecurityQuestion(errors: List<FormValidator.ErrorCode>) {
        for (errorCode in errors) {
            when (errorCode) {
                FormValidator.ErrorCode.ERROR_QUESTION_EMPTY -> {
                    handleValidationError(
                        ValidationErrorCode.EME_VALIDATION_SECURITY_QUESTION_MISSING,
                        errors
                    )
                }
                FormValidator.ErrorCode.INVALID_CHAR_QUESTION -> {
                    handleValidationError(
                        ValidationErrorCode.EME_VALIDATION_CONTAINS_INVALID_CHARS,
                        errors
                    )
                }
                FormValidator.ErrorCode.ERROR_MSG_URL_CODE -> {
                    handleValidationError(
                        ValidationErrorCode.EME_VALIDATION_URLS_CODE_NOT_ALLOWED,
                        errors
                    )
                }
                else -> {
                    view {
                        showAccounts(errors)
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the validator reports no errors. Otherwise it reports the errors as a
     * side effect and returns false. This lets submitContact chain checks with && so that a
     * failing name stops the email and phone checks from running.
     */
    private fun checkContactName(contactName: String?, isImportedContact: Boolean): Boolean {
        val errors = emtValidator.checkContactName(contactName)
        return if (errors.isEmpty()) {
            true
        } else {
            validateContactName(errors, isImportedContact)
            false
        }
    }

    /**
     * Same contract as checkContactName, applied to the email address.
     */
    private fun checkEmailAddress(emailAddress: String?, isImportedContact: Boolean): Boolean {
        val errors = emtValidator.checkEmailAddress(emailAddress)
        return if (errors.isEmpty()) {
            true
        } else {
            validateEmail(errors, isImportedContact)
            false
        }
    }

    /**
     * Same contract as checkContactName, applied to the phone number.
     */
    private fun checkPhoneNumber(phoneNumber: String?, isImportedContact: Boolean): Boolean {
        val errors = emtValidator.checkPhoneNumber(phoneNumber)
        return if (errors.isEmpty()) {
            true
        } else {
            validatePhoneNumber(errors, isImportedContact)
            false
        }
    }

    /**
     * Unlike the other checks, a null question passes even when the validator returns errors for
     * it. Any non-null string is judged by the validator's result.
     */
    private fun checkSecurityQuestion(question: String?): Boolean {
        val errors = emtValidator.checkQuestion(question)
        return if (question == null || errors.isEmpty()) {
            true
        } else {
            validateSecurityQuestion(errors)
            false
        }
    }

    /**
     * Error path of the update request in saveContact. It logs, calls the view's showError for
     * every failure and then branches on the throwable's type; the first matching branch wins.
     */
    private fun handleVerifyPinError(throwable: Throwable) {
        Logger2.e(throwable)
        view {
            showError()
        }
        when (throwable) {
            is GenericServiceUnavailableException -> {
                // A service-unavailable failure calls showLoading after the showError call above.
                view {
                    showLoading()
                }
            }

            is PinException -> {
                // handleException receives two callbacks. The first forwards publicKey and isCut
                // to setNotifyEnabled, and the second passes the same throwable to
                // showErrorDictionary with -1.
                verifyPinRequiredUseCase.handleException(
                    throwable, {publicKey,isCut ->
                        view{
                            setNotifyEnabled(publicKey,isCut)
                        }
                    }, {
                        view{
                            showErrorDictionary(throwable as NovaErrorFromDictionaryException, -1)
                        }
                    },
                )
            }

            is NovaErrorFromDictionaryException -> {
                errorUseCase.handleError(throwable)
                // error is nullable, and analytics is tracked only when it is present.
                throwable.error?.let {
                    emtManageAnalytics.trackEditContacts(it.analyticsCode)
                }
            }

            else -> {
                view {
                    showGenericError()
                }
            }
        }
    }

    /**
     * Success path of the update request. A non-null notification handle type becomes an analytics
     * label: the EMAIL type gives "email", the SMS type gives "sms", and any other value gives
     * "email_and_sms". A null handle type tracks nothing. The view then gets showError and the
     * returned display name.
     */
    private fun handleContactDetails(response: RecipientDetailsResponse) {
        response.data.notificationHandleType?.let {
            emtManageAnalytics.trackContactSaveToast(
                when (it) {
                    NotificationMethod.EMAIL.type -> "email"
                    NotificationMethod.SMS.type -> "sms"
                    else -> "email_and_sms"
                }
            )
        }
        view {
            showError()
            showLegalName(response.data.displayName)
        }
    }

    /**
     * Error path of sendContactVerification. After logging and calling showError, dictionary
     * errors are tracked by code and routed by that code: the email constants go to showEmail, the
     * four phone constants to showPhone, the ownership constants to showOwnershipType and any
     * other code to showErrorDictionary with -1.
     */
    private fun handleAddContactFailure(it: Throwable) {
        Logger2.e(it)
        view {
            showError()
        }
        when (it) {
            is NovaErrorFromDictionaryException -> {
                emtManageAnalytics.trackEditContacts(it.code)

                when (it.code) {
                    ERROR_CODE_EMAIL_ALREADY_EXIST, ERROR_CODE_EMAIL_ALREADY_EXIST1 -> {
                        view {
                            // A missing dictionary message is passed as an empty string, so the
                            // view call still happens.
                            showEmail(it.error?.message ?: "")
                        }
                    }

                    ERROR_CODE_PHONE_ALREADY_EXIST1, ERROR_CODE_PHONE_ALREADY_EXIST2, ERROR_CODE_PHONE_ALREADY_EXIST, ERROR_CODE_PHONE_ALREADY_EXIST3 -> {
                        view {
                            showPhone(it.error?.message ?: "")
                        }
                    }

                    ERROR_CODE_OWNERSHIP_TYPE, ERROR_CODE_OWNERSHIP_TYPE1 -> {
                        view {
                            showOwnershipType(it.error?.message ?: "")
                        }
                    }

                    else -> {
                        view {
                            showErrorDictionary(it, -1)
                        }
                    }
                }
            }

            is BaseAddContactException -> {
                // Only a duplicate-name exception whose message equals InvalidAlias reaches
                // showPhone. Every other BaseAddContactException, including duplicate-name ones
                // with another message, gets showGenericError.
                if (it.errorMessage == "InvalidAlias" && it is AddContactDuplicateNameException) {
                    view {
                        showPhone(it.errorMessage)
                    }
                } else {
                    view {
                        showGenericError()
                    }
                }
            }

            else -> {
                view {
                    showGenericError()
                }
            }
        }
    }

    /**
     * Routes an error that a caller already holds, using the same code groups as
     * handleAddContactFailure. A null error or a null code returns without touching the view.
     * Unlike handleAddContactFailure, it tracks no analytics, does not call showError first, and
     * sends unmatched codes to showGenericError instead of showErrorDictionary.
     */
    fun showErrorForCode(it: NovaErrorFromDictionaryException?) {
        if(it == null || it.code == null) return
        when (it.code) {
            ERROR_CODE_EMAIL_ALREADY_EXIST, ERROR_CODE_EMAIL_ALREADY_EXIST1 -> {
                view {
                    showEmail(it.error?.message ?: "")
                }
            }
            ERROR_CODE_PHONE_ALREADY_EXIST,ERROR_CODE_PHONE_ALREADY_EXIST1, ERROR_CODE_PHONE_ALREADY_EXIST2,ERROR_CODE_PHONE_ALREADY_EXIST3 -> {
                view {
                    showPhone(it.error?.message ?: "")
                }
            }

            ERROR_CODE_OWNERSHIP_TYPE, ERROR_CODE_OWNERSHIP_TYPE1 -> {
                view {
                    showOwnershipType(it.error?.message ?: "")
                }
            }
            else -> {
                view {
                    showGenericError()
                }
            }
        }
    }

    /**
     * Runs the save after validation has passed. The Disposable from subscribe is not kept, which
     * is what the CheckResult suppression covers.
     */
    @SuppressLint("CheckResult")
    fun saveContact(
        ownershipType: String?,
        key: String?,
        alias: String,
        notificationType: String,
        email: String?,
        phone: String?,
        question: String?,
        isImportedContact: Boolean,
        isEmailChanged: Boolean
    ) {
        if (!isImportedContact) {
            // A non-imported contact needs connectivity. Online, the request is built from the
            // validated fields and runs on the io scheduler, and its result is delivered on the
            // main thread to handleContactDetails or handleVerifyPinError. Offline, the only
            // effect is hideLoading.
            if (connectivityChecker.isConnected()) {
                view {
                    showEmpty()
                }
                addEditContactRepository.updateContactDetails(
                    AddContactRequest(
                        alias = alias,
                        notificationType = notificationType,
                        email = email,
                        phone = phone,
                        securityQuestion = question,
                        ownershipType = ownershipType,
                        recipientKey = key
                    )
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { handleContactDetails(it) },
                        { handleVerifyPinError(it) }
                    )
            } else {
                view { hideLoading() }
            }
        } else {
            // An imported contact makes no update request here; only a changed email triggers a
            // verification call.
            if (isEmailChanged) {
                // sendContactVerification takes a non-null email, so a null email is passed as an
                // empty string.
                sendContactVerification(ownershipType, alias, email ?: "", phone, notificationType)
            } else {
                view {
                    // With an unchanged email, the legal name and enabled flag that a verification
                    // response would supply are passed as an empty string and null.
                    updateContactDetails(phone, email, notificationType, ownershipType, "", null)
                }
            }
        }
    }

    /**
     * Per-field checks meant for use outside submit. They report errors the same way as the check
     * helpers but return nothing and do nothing when the input is valid.
     */
    fun validateContactNameInput(name: String?, isImportedContact: Boolean) {
        val errors = emtValidator.checkContactName(name)
        if (errors.isNotEmpty()) {
            validateContactName(errors,isImportedContact)
        }
    }

    fun validateEmailInput(email: String?, isImportedContact: Boolean) {
        val errors = emtValidator.checkEmailAddress(email)
        if (errors.isNotEmpty()) {
            validateEmail(errors,isImportedContact)
        }
    }

    fun validatePhoneInput(phone: String?, isImportedContact: Boolean) {
        val errors = emtValidator.checkPhoneNumber(phone)
        if (errors.isNotEmpty()) {
            validatePhoneNumber(errors,isImportedContact)
        }
    }

    /**
     * Unlike checkSecurityQuestion, this validates a null question as well.
     */
    fun validateSecurityQuestionInput(question: String?) {
        val errors = emtValidator.checkQuestion(question)
        if (errors.isNotEmpty()) {
            validateSecurityQuestion(errors)
        }
    }

    /**
     * Verifies an imported contact whose email changed; showEmpty is called before the request
     * starts.
     */
    @SuppressLint("CheckResult")
    fun sendContactVerification(
        ownershipType: String?,
        name: String,
        email: String,
        phone: String?,
        notificationType: String
    ) {
        view { showEmpty() }
        emtService.verifyContact(ownershipType, name, email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // On success, the view gets showError and then updateContactDetails with the
                    // legal name and enabled flag taken from torviDexDetails in the response.
                    view {
                        showError()
                        view {
                            updateContactDetails(
                                phone,
                                email,
                                notificationType,
                                ownershipType,
                                it.data.torviDexDetails.legalName,
                                it.data.torviDexDetails.torviDexEnabled
                            )
                        }
                    }
                },
                {
                    handleAddContactFailure(it)
                }
            )
    }

    /**
     * Entry point for saving the form. For imported contacts, the save-changes analytics is logged
     * first, before any validation, so it is recorded even when validation then fails. A null
     * isEmailChanged is treated as false.
     */
    fun submitContact(
        ownershipType: String?,
        key: String?,
        alias: String,
        notificationType: String,
        email: String?,
        phone: String?,
        question: String?,
        isImportedContact: Boolean,
        isEmailChanged: Boolean?,
        isFromSendFragment: Boolean
    ) {
        if (isImportedContact) {
            emtManageAnalytics.trackImportContactSaveChanges(
                notificationType,
                isFromSendFragment
            )
        }
        // EMAIL checks name, email and question and passes an empty phone; SMS checks name, phone
        // and question and passes an empty email; EMAIL_SMS checks all four. Example: SMS with a
        // valid name and an invalid phone makes checkPhoneNumber report and return false, so the
        // question is never checked and saveContact is not called.
        if (notificationType == NotificationMethod.EMAIL.type) {
            if (checkContactName(alias, isImportedContact) &&
                checkEmailAddress(email,isImportedContact) &&
                checkSecurityQuestion(question)) {
                saveContact(
                    ownershipType,
                    key,
                    alias,
                    notificationType,
                    email,
                    "",
                    question,
                    isImportedContact,
                    isEmailChanged ?: false
                )
            }
        } else if (notificationType == NotificationMethod.SMS.type) {
            if (checkContactName(alias, isImportedContact) &&
                checkPhoneNumber(phone,isImportedContact) &&
                checkSecurityQuestion(question)) {
                saveContact(
                    ownershipType,
                    key,
                    alias,
                    notificationType,
                    "",
                    phone,
                    question,
                    isImportedContact,
                    isEmailChanged ?: false
                )
            }
        } else if (notificationType == NotificationMethod.EMAIL_SMS.type) {
            if (checkContactName(alias,isImportedContact) &&
                checkEmailAddress(email,isImportedContact) &&
                checkPhoneNumber(phone,isImportedContact) &&
                checkSecurityQuestion(question)) {
                saveContact(
                    ownershipType,
                    key,
                    alias,
                    notificationType,
                    email,
                    phone,
                    question,
                    isImportedContact,
                    isEmailChanged ?: false
                )
            }
        } else {
            // Any other notification type reports the contact-method-missing code, chosen by the
            // imported flag, with an empty error list.
            handleValidationError(if (isImportedContact) ValidationErrorCode.EMI_VALIDATION_CONTACT_METHOD_MISSING else
                ValidationErrorCode.EME_VALIDATION_CONTACT_METHOD_MISSING, arrayListOf())
        }
    }

    /**
     * Codes compared with NovaErrorFromDictionaryException.code in handleAddContactFailure and
     * showErrorForCode. Each pair or group of constants routes to a single view method.
     */
    companion object {
        // Error codes for different scenarios
        private const val ERROR_CODE_EMAIL_ALREADY_EXIST = "EMS059"
        private const val ERROR_CODE_EMAIL_ALREADY_EXIST1 = "EMS060"
        private const val ERROR_CODE_PHONE_ALREADY_EXIST = "EMS075"
        private const val ERROR_CODE_PHONE_ALREADY_EXIST1 = "EMS076"
        private const val ERROR_CODE_PHONE_ALREADY_EXIST2 = "EMS079"
        private const val ERROR_CODE_PHONE_ALREADY_EXIST3 = "EMS080"
        private const val ERROR_CODE_OWNERSHIP_TYPE = "EMS074"
        private const val ERROR_CODE_OWNERSHIP_TYPE1 = "EMS078"
    }
}
