/*
 * Holds the string resource id of each Interac e-Transfer error message as an int constant,
 * grouped into receive, request and response cases plus a generic message. Callers pass an id to
 * getString or setText to get the localized text.
 */
package strings;

import com.mivaria.banking.R;

/**
 * Message string of each Interac e-Transfer error (BaseEmtException.getMessageRes).
 */
public final class EmtErrorStrings {
    /**
     * Each resource name is the constant name lower-cased behind the emt_error_ prefix, e.g.
     * RECEIVE_PENDING maps to emt_error_receive_pending.
     */
    public static final int GENERIC = R.string.emt_error_generic;
    public static final int RECEIVE_ALREADY_ANSWERED = R.string.emt_error_receive_already_answered;
    public static final int RECEIVE_CANNOT_SEND_TO_SELF = R.string.emt_error_receive_cannot_send_to_self;
    public static final int RECEIVE_EXPIRED_OR_CANCELLED = R.string.emt_error_receive_expired_or_cancelled;
    public static final int RECEIVE_INCORRECT_ANSWER = R.string.emt_error_receive_incorrect_answer;
    /**
     * The plain, first-warning and final-warning incorrect-answer messages are separate ids, so
     * the caller picks the one for the attempt.
     */
    public static final int RECEIVE_INCORRECT_ANSWER_FINAL_WARNING = R.string.emt_error_receive_incorrect_answer_final_warning;
    public static final int RECEIVE_INCORRECT_ANSWER_FIRST_WARNING = R.string.emt_error_receive_incorrect_answer_first_warning;
    public static final int RECEIVE_INVALID_ACCOUNTS = R.string.emt_error_receive_invalid_accounts;
    public static final int RECEIVE_PENDING = R.string.emt_error_receive_pending;
    public static final int REQUEST_GENERIC_PHONE = R.string.emt_error_request_generic_phone;
    public static final int REQUEST_GENERIC_PHONE_RETRY = R.string.emt_error_request_generic_phone_retry;
    public static final int REQUEST_MAXIMUM_AMOUNT = R.string.emt_error_request_maximum_amount;
    public static final int REQUEST_MAXIMUM_REQUESTS = R.string.emt_error_request_maximum_requests;
    public static final int REQUEST_OPT_OUT = R.string.emt_error_request_opt_out;
    public static final int RESPONSE_DEFAULT = R.string.emt_error_response_default;

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private EmtErrorStrings() {
    }
}
