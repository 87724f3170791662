/*
 * Routes dictionary error exceptions by their code. Codes found in a fixed list of field
 * validation codes become CurrencyDataEvents on fieldError. Other codes that carry an error become
 * ModalErrors on dialogError, and a null code goes to the dismiss event. Each stream is a
 * SingleEventLiveData exposed read-only as LiveData, so fragments observe it and cannot post to
 * it.
 */
package app.session2

import androidx.lifecycle.LiveData
import app.ui.util.SingleEventLiveData
import app.ui2.CurrencyDataEvent
import app.validation2.ValidationErrorCode.*
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import modalerror.ModalError

/**
 * Handles validation errors coming from NovaErrorFromDictionaryException.
 * Field validation errors are delivered via a LiveData for subscription in fragments.
 * This can then be inspected in observers defined in the relevant fragment classes (e.g. updating
 * the text field's error message as necessary)
 *
 * Other types of validation errors are delivered to another LiveData as a [ModalError].
 */
class ValidationErrorViewModel{

    /**
     * Matched by equality against the exception code in handleError, so the order of entries does
     * not matter and the repeated duplicate-security-question entry does not change the result.
     * Adding a code here moves it from a dialog to the field error stream.
     */
    private val validationCodes: List<String> = listOf(
            //ems validations
            EMS_VALIDATION_NO_ACCOUNTS.value,
            EMS_VALIDATION_ACCOUNT_MISSING.value,
            EMS_VALIDATION_CONTACT_MISSING.value,
            EMS_VALIDATION_AMOUNT_MISSING.value,
            EMS_VALIDATION_AMOUNT_EXCEEDS_DAILY_LIMIT.value,
            EMS_VALIDATION_MINIMUM_AMOUNT_REQUIRED.value,
            EMS_VALIDATION_ADD_SECURITY_QUESTION.value,
            EMS_VALIDATION_ADD_SECURITY_ANSWER.value,
            EMS_VALIDATION_MESSAGE_URLS_CODE_NOT_ALLOWED.value,
            EMS_VALIDATION_QUESTION_URLS_CODE_NOT_ALLOWED.value,
            EMS_VALIDATION_ANSWER_URLS_CODE_NOT_ALLOWED.value,
            EMS_VALIDATION_CONTAINS_INVALID_CHARS.value,
            EMS_VALIDATION_SPECIAL_CHARACTERS_NOT_ALOWED.value,
            EMS_VALIDATION_SPECIAL_CHARACTERS_NOT_ALLOWED_UPDATED.value,
            EMS_VALIDATION_DUPLICATE_SECURITY_QUESTION_ANSWER.value,
            EMS_VALIDATION_DUPLICATE_SECURITY_QUESTION_ANSWER.value,
            EMS_VALIDATION_SECURITY_QUESTION_ANSWER_NOT_ALLOWED.value,
            EMS_VALIDATION_NAME_MISSING.value,
            EME_VALIDATION_NAME_MISSING.value,
            EME_VALIDATION_NAME_MAX_CHARS_EXCEED.value,
            EME_VALIDATION_NAME_CONTAINS_INVALID_CHARS.value,
            EME_VALIDATION_EMAIL_INVALID.value,
            EME_VALIDATION_EMAIL_MISSING.value,
            EME_VALIDATION_MOBILE_NUMBER_MISSING.value,
            EME_VALIDATION_MOBILE_NUMBER_INVALID.value,
            EME_VALIDATION_CONTACT_METHOD_MISSING.value,
            EME_VALIDATION_SECURITY_QUESTION_MISSING.value,
            EME_VALIDATION_URLS_CODE_NOT_ALLOWED.value,
            EME_VALIDATION_CONTAINS_INVALID_CHARS.value,
            //EMI and EMS Validation
            EMI_VALIDATION_NAME_MISSING.value,
            EMS_VALIDATION_EMAIL_MISSING.value,
            EMS_VALIDATION_MOBILE_NUMBER_MISSING.value,
            EMS_VALIDATION_MOBILE_NUMBER_INVALID.value,
            EMS_VALIDATION_CONTACT_METHOD_MISSING.value,
            //emi validations
            EMI_VALIDATION_NAME_CONTAINS_INVALID_CHARS.value,
            EMI_VALIDATION_NAME_MAX_CHARS_EXCEED.value,
            EMI_VALIDATION_CONTACT_METHOD_MISSING.value,
            EMI_VALIDATION_EMAIL_INVALID.value,
            EMI_VALIDATION_EMAIL_MISSING.value,
            EMI_VALIDATION_MOBILE_NUMBER_MISSING.value,
            EMI_VALIDATION_MOBILE_NUMBER_INVALID.value,
            //emf validations...
            EMF_VALIDATION_ACCOUNTS_MISSING.value,
            //emq validations
            EMQ_VALIDATION_CONTACT_MISSING.value,
            EMQ_VALIDATION_ACCOUNT_MISSING.value,
            EMQ_VALIDATION_AMOUNT_MISSING.value,
            EMQ_VALIDATION_AMOUNT_INVALID.value,
            //emr validations
            EMR_VALIDATION_ACCOUNT_MISSING.value,
            EMR_VALIDATION_SECURITY_ANSW_MISSING.value,
            EMS057.value,
            EME003.value,
            EME005.value,
            EME006.value,
            EME007.value
    )

    /**
     * Carries the code and the error message, so a fragment can attach the message to the matching
     * text field.
     */
    private val mutableFieldError = SingleEventLiveData<CurrencyDataEvent>()
    val fieldError: LiveData<CurrencyDataEvent> = mutableFieldError

    private val mutableDialogError = SingleEventLiveData<ModalError>()
    val dialogError: LiveData<ModalError> = mutableDialogError

    /**
     * Only ever touched through clear, when an exception arrives without a code.
     */
    private val mutableDismissEvent = SingleEventLiveData<Void>()
    val dismissEvent: LiveData<Void> = mutableDismissEvent

    fun handleError(exception: NovaErrorFromDictionaryException) {
        val error = exception.error

        // Null is tested first, so the list lookup only ever sees a real code. For example, code
        // EME003.value with a null error still emits a field event, just with a null message.
        when (val code = exception.code) {
            null -> mutableDismissEvent.clear()
            in validationCodes -> mutableFieldError.value = CurrencyDataEvent(code, error?.message)
            else -> {
                // Codes outside the list need an error object; if it is null, no dialog and no
                // event of any kind is emitted.
                exception.error?.let {
                    // Unlike ErrorNavigationHandler, no action is supplied here, so this dialog
                    // carries no navigation.
                    mutableDialogError.value = ModalError(it, code)
                }
            }
        }
    }

}
