/*
 * Turns form validation error codes into display text and shows that text on an input error
 * component. Each message comes either from an app string resource or from an error dictionary
 * that is fetched from the application core component during construction. For several codes the
 * dictionary entry is tried first, and a resource string or a fixed placeholder is used when
 * findEntry returns null. The dictionary must be set before any message is built, and the
 * constructor makes sure of that.
 */
package app.contacts2;

import android.content.Context;

import app.core.CoreComponentKt;
import app.di.pricing.FormValidator;
import app.errors6.ErrorDictionary;
import app.validation2.ValidationErrorCode;

import com.mivaria.banking.R;
import com.mivaria.nova.login.ui.InputErrorComponent;

import modalerror.ErrorEntry;

public class ValidationErrorView extends InputErrorComponent {
    private final Context context;
    /**
     * Assigned only by initLocalization; the dictionary-backed cases in buildErrorMessage
     * dereference it without a null check.
     */
    private ErrorDictionary messageSource;

    public ValidationErrorView(Context context) {
        super(context);
        this.context = context;
        // Must run inside the constructor, because buildErrorMessage dereferences messageSource in
        // many cases and would throw a NullPointerException if it were still null.
        initLocalization();

    }
    /**
     * Maps each code with an enum switch, so a null errorCode throws a NullPointerException before
     * any case is reached. Dictionary cases look up a key and fall back when it is missing,
     * getString cases have no fallback here, and codes not listed get the fixed placeholder text.
     */
    private String buildErrorMessage(FormValidator.ErrorCode errorCode) {
        switch (errorCode) {
            case ERROR_CONTACT_NAME_EMPTY:
                return context.getString(R.string.add_contact_name_empty_error);
            case INVALID_CHAR_CONTACT_NAME:
                return context.getString(R.string.emt_field_contains_special_char_validation_error);
            case DUPLICATE_ANSWER_IN_MESSAGE:
                // The dictionary text wins; only when no entry exists for the key is the bundled
                // resource string used.
                ErrorEntry securityAnswer = messageSource.findEntry("EMS.VALIDATION.SECURITY_QUESTION_ANSWER_NOT_ALLOWED");
                return securityAnswer != null ? securityAnswer.getMessage() :
                        context.getString(R.string.emt_field_message_isduplicate_validation_error);
            case DUPLICATE_ANSWER_IN_QUESTION:
                ErrorEntry sameAnswer = messageSource.findEntry("EMS.VALIDATION.DUPLICATE_SECURITY_QUESTION_ANSWER");
                // Unlike most dictionary cases, a missing entry here yields the generic
                // placeholder rather than a resource string.
                return sameAnswer != null ? sameAnswer.getMessage() :
                        "No Error Message Created for this Error";
            // The empty case and the wrong-length case both resolve to the same invalid-phone
            // resource.
            case ERROR_PHONE_NUMBER_EMPTY:
                return context.getString(R.string.add_contact_phone_invalid_error);
            case INVALID_PHONE_NUMBER_LENGTH:
                return context.getString(R.string.add_contact_phone_invalid_error);
            case ERROR_EMAIL_ADDRESS_EMPTY:
                return context.getString(R.string.add_contact_email_empty);
            case INVALID_EMAIL_ADDRESS:
                return context.getString(R.string.add_contact_email_invalid_error);
            case ERROR_QUESTION_EMPTY:
                ErrorEntry questionBlankError = messageSource.findEntry("EMS.VALIDATION.ADD_SECURITY_QUESTIONS");
                // The fallback inserts the security question title into the empty-field format
                // string, lowercased using the default locale.
                return questionBlankError != null ? questionBlankError.getMessage() :
                        context.getString(R.string.emt_empty_field_validation_error, context.getString(R.string.emt_security_question_title).toLowerCase());
            case ERROR_ANSWER_EMPTY:
                ErrorEntry answerBlankError = messageSource.findEntry("EMS.VALIDATION.ADD_SECURITY_ANSWER");
                return answerBlankError != null ? answerBlankError.getMessage() :
                        context.getString(R.string.emt_empty_field_validation_error, context.getString(R.string.emt_security_answer_title).toLowerCase());
            // Both URL/code variants share one dictionary key and one fallback resource.
            case ERROR_MSG_FIELD_URL_CODE:
            case ERROR_MSG_URL_CODE:
                ErrorEntry urlError = messageSource.findEntry("EMS.VALIDATION.URLS_CODE_NOT_ALLOWED");
                return urlError != null ? urlError.getMessage() :
                        context.getString(R.string.emt_message_field_contains_code_validation_error);
            case INVALID_CHAR_QUESTION:
            case INVALID_CHAR_ANSWER:
            case INVALID_CHAR_MESSAGE:
                return context.getString(R.string.emt_field_contains_special_char_validation_error);
            case ERROR_MAX_CHARACTERS_QUESTION:
                // A missing max-characters entry falls back to the placeholder text, not to a
                // resource.
                ErrorEntry textMatchLimitMaxChars = messageSource.findEntry("EMS.VALIDATION.EXCEEDS_MAXIMUM_CHARACTERS");
                return textMatchLimitMaxChars != null ? textMatchLimitMaxChars.getMessage() :
                        "No Error Message Created for this Error";
            case ERROR_MIN_CHARACTER:
                ErrorEntry textMinChars = messageSource.findEntry("EMS.VALIDATION.MINIMUM_CHARACTERS");
                return textMinChars != null ? textMinChars.getMessage() :
                        context.getString(R.string.emt_field_length_validation_error);
            case ERROR_CONTACT_NAME_MAX_CHARS:
                // This case and the register cases below read text through getString with a
                // ValidationErrorCode value as the key, with no fallback in this method.
                return messageSource.getString(ValidationErrorCode.EME_VALIDATION_NAME_MAX_CHARS_EXCEED.getValue());
            case ERROR_NOTIFY_BY_EMPTY:
                return context.getString(R.string.emt_field_empty_notify_by_error);
            case ERROR_REGISTER_NAME_EMPTY:
                return messageSource.getString(ValidationErrorCode.EMG_VALIDATION_NAME_MISSING.getValue());
            case INVALID_CHAR_REGISTER_NAME:
                return messageSource.getString(ValidationErrorCode.EMG_VALIDATION_NAME_SPECIAL_CHARS.getValue());
            case ERROR_REGISTER_NAME_URL_CODE:
                return messageSource.getString(ValidationErrorCode.EMG_VALIDATION_NAME_URLS_OR_CODE.getValue());
            case ERROR_REGISTER_EMAIL_ADDRESS_EMPTY:
                return messageSource.getString(ValidationErrorCode.EMG_VALIDATION_EMAIL_MISSING.getValue());
            case ERROR_REGISTER_EMAIL_ADDRESS_NO_MATCH:
                return messageSource.getString(ValidationErrorCode.EMG_VALIDATION_EMAIL_NOMATCH.getValue());
            case INVALID_REGISTER_EMAIL_ADDRESS:
                return messageSource.getString(ValidationErrorCode.EMG_VALIDATION_EMAIL_INVALID.getValue());
            // Any code not listed above, including ones added to the enum later, shows this fixed
            // English text.
            default:
                return "No Error Message Created for this Error";
        }
    }
    private void initLocalization() {
        messageSource = CoreComponentKt.getApplicationCoreComponent(getContext()).getPilotFlags();
    }

    /**
     * Only builds and returns the text; the view is left unchanged.
     */
    public String getMessage(FormValidator.ErrorCode errorCode) {
        return buildErrorMessage(errorCode);
    }

    /**
     * Builds the text for the code and shows it through setText.
     */
    public void setErrorMessage(FormValidator.ErrorCode errorCode) {
        setText(buildErrorMessage(errorCode));
    }

    /**
     * Shows a caller-supplied message exactly as given, with no lookup.
     */
    public void setErrorMessage(String errorMessage) {
        setText(errorMessage);
    }
}
