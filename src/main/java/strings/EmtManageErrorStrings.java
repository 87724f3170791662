/*
 * Holds, as int constants, the string resource id of each error message for adding an Interac
 * e-Transfer contact and for acting on a pending transfer. The fields fall into two groups by
 * prefix: addContact for contact creation and emtPending for pending transfers, each with its own
 * general-error message. Callers pass an id to getString or setText to get the localized text.
 */
package strings;

import com.mivaria.banking.R;

/**
 * The message each Interac e-Transfer contact or pending-transfer error shows, as a string resource.
 */
public final class EmtManageErrorStrings {
    /**
     * Each resource name is the constant name in snake case behind the emt_manage_error_ prefix,
     * without the Message suffix, e.g. addContactInvalidEmailMessage maps to
     * emt_manage_error_add_contact_invalid_email.
     */
    public static final int addContactBadRequestMessage = R.string.emt_manage_error_add_contact_bad_request;
    /**
     * Duplicate alias and duplicate name have separate messages, so the caller must know which
     * field clashed.
     */
    public static final int addContactDuplicateAliasMessage = R.string.emt_manage_error_add_contact_duplicate_alias;
    public static final int addContactDuplicateNameMessage = R.string.emt_manage_error_add_contact_duplicate_name;
    /**
     * The add-contact group's own general message, separate from emtPendingGeneralErrorMessage
     * below.
     */
    public static final int addContactGeneralErrorMessage = R.string.emt_manage_error_add_contact_general_error;
    public static final int addContactInvalidAreaCodeMessage = R.string.emt_manage_error_add_contact_invalid_area_code;
    public static final int addContactInvalidEmailMessage = R.string.emt_manage_error_add_contact_invalid_email;
    public static final int addContactInvalidPhoneNumberMessage = R.string.emt_manage_error_add_contact_invalid_phone_number;
    public static final int addContactMandatoryMissingNotificationMessage = R.string.emt_manage_error_add_contact_mandatory_missing_notification;
    public static final int addContactMissingDataRequestMessage = R.string.emt_manage_error_add_contact_missing_data_request;
    public static final int addContactMissingQuestionAnswerMessage = R.string.emt_manage_error_add_contact_missing_question_answer;
    /**
     * Although it names a pending transaction, this message belongs to the add-contact group, not
     * the emtPending group.
     */
    public static final int addContactPendingTransactionMessage = R.string.emt_manage_error_add_contact_pending_transaction;
    /**
     * The pending-transfer messages start here; there are eighteen of them, against eleven
     * add-contact ones.
     */
    public static final int emtPendingCustomerNotRegisteredMessage = R.string.emt_manage_error_emt_pending_customer_not_registered;
    public static final int emtPendingDuplicateReferenceNumberMessage = R.string.emt_manage_error_emt_pending_duplicate_reference_number;
    public static final int emtPendingFraudulentEmailMessage = R.string.emt_manage_error_emt_pending_fraudulent_email;
    public static final int emtPendingGeneralErrorMessage = R.string.emt_manage_error_emt_pending_general_error;
    public static final int emtPendingIncompleteDataMessage = R.string.emt_manage_error_emt_pending_incomplete_data;
    public static final int emtPendingInvalidAccountMessage = R.string.emt_manage_error_emt_pending_invalid_account;
    public static final int emtPendingInvalidDateMessage = R.string.emt_manage_error_emt_pending_invalid_date;
    public static final int emtPendingInvalidSenderMessage = R.string.emt_manage_error_emt_pending_invalid_sender;
    public static final int emtPendingInvalidStatusMessage = R.string.emt_manage_error_emt_pending_invalid_status;
    public static final int emtPendingMaxNumberNotificationsExceededMessage = R.string.emt_manage_error_emt_pending_max_number_notifications_exceeded;
    public static final int emtPendingNotOriginalSenderMessage = R.string.emt_manage_error_emt_pending_not_original_sender;
    /**
     * A null transfer and a null reference number on a request have separate messages.
     */
    public static final int emtPendingNullTransferMessage = R.string.emt_manage_error_emt_pending_null_transfer;
    public static final int emtPendingPreviousTransactionPendingMessage = R.string.emt_manage_error_emt_pending_previous_transaction_pending;
    public static final int emtPendingProductCurrencyUnmatchMessage = R.string.emt_manage_error_emt_pending_product_currency_unmatch;
    public static final int emtPendingReferenceNumberBlockedMessage = R.string.emt_manage_error_emt_pending_reference_number_blocked;
    public static final int emtPendingRequestNullReferenceNumberMessage = R.string.emt_manage_error_emt_pending_request_null_reference_number;
    public static final int emtPendingSearchOutOfRangeMessage = R.string.emt_manage_error_emt_pending_search_out_of_range;
    public static final int emtPendingUnmatchOptionsMessage = R.string.emt_manage_error_emt_pending_unmatch_options;

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private EmtManageErrorStrings() {
    }
}
