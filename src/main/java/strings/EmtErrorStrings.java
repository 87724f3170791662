package strings;

import com.mivaria.banking.R;

/**
 * The message each Interac e-Transfer error shows, as a string resource.
 */
public final class EmtErrorStrings {
    public static final int GENERIC = R.string.emt_error_generic;
    public static final int RESPONSE_DEFAULT = R.string.emt_error_generic;
    public static final int RECEIVE_ALREADY_ANSWERED = R.string.emt_receive_error_already_answered;
    public static final int RECEIVE_CANNOT_SEND_TO_SELF = R.string.emt_receive_error_cannot_send_to_self;
    public static final int RECEIVE_EXPIRED_OR_CANCELLED = R.string.emt_receive_error_expired_or_cancelled;
    public static final int RECEIVE_INCORRECT_ANSWER = R.string.emt_receive_error_incorrect_answer;
    public static final int RECEIVE_INCORRECT_ANSWER_FIRST_WARNING = R.string.emt_receive_error_incorrect_answer_first_warning;
    public static final int RECEIVE_INCORRECT_ANSWER_FINAL_WARNING = R.string.emt_receive_error_incorrect_answer_final_warning;
    public static final int RECEIVE_INVALID_ACCOUNTS = R.string.emt_receive_error_invalid_bank_account;
    public static final int RECEIVE_PENDING = R.string.emt_receive_error_pending;
    public static final int REQUEST_GENERIC_PHONE = R.string.emt_request_error_generic_phone;
    public static final int REQUEST_GENERIC_PHONE_RETRY = R.string.emt_request_error_generic_phone_retry;
    public static final int REQUEST_MAXIMUM_AMOUNT = R.string.emt_request_error_maximum_amount;
    public static final int REQUEST_MAXIMUM_REQUESTS = R.string.emt_request_error_maximum_requests;
    public static final int REQUEST_OPT_OUT = R.string.emt_request_error_opt_out;

    private EmtErrorStrings() {
    }
}
