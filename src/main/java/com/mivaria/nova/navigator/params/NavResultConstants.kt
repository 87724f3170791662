/*
 * Groups the string keys and values that screens use to tag and recognise results. Each is a const
 * val, so its text is copied into every place that uses it at compile time. All values in the
 * object are distinct, so a new constant must not reuse an existing string, or two results would
 * be read as the same one.
 */
package com.mivaria.nova.navigator.params

object NavResultConstants {
    const val DELETE_PAYEE_SEARCH = "deletePayeeSearch"

    /**
     * The value is upper case, unlike most keys here, and string comparison is case-sensitive, so
     * both the sender and the receiver must use this exact casing.
     */
    const val UI_ERROR = "UI_ERROR"
    const val DMM_ERROR = "dmmError"
    const val EMPTY = ""
    const val RESULT_KEY_BILLS_FRAGMENT_TAB_INDEX = "resultKeyBillsTabIndex"

    const val RESET_TRANSFERS_BWA = "resetTransfersBwa"

    const val TRANSFER_ACCOUNT_CANCELLED = "transferAccountCancelled"

    const val TRANSFER_ACCOUNT_EDITED = "transferAccountEdited"

    const val TRANSFER_ACCOUNT_EDITED_COMPLETE = "transferAccountEditedComplete"

    const val EMT_CHANGE_PAGE = "emtChangePage"

    const val EMT_REQUEST_FROM_ACCOUNT_KEY = "emtRequestFromAccountKey"

    const val EMT_SEND_FROM_ACCOUNT_KEY = "emtSendFromAccountKey"

    const val TU_REGISTER_REQUEST_KEY = "tuRegisterRequestKey"

    /**
     * The value differs from the constant's name, so match on this constant rather than on a
     * literal built from the name.
     */
    const val EMT_TRANSACTION_REFRESH = "emtTransactionDetail"

    const val PIGEON_CACHE_REFRESH = "pigeonCacheRefresh"

    /**
     * The value does not follow the constant's name, so a text search for "InfoAlerts" will not
     * find it.
     */
    const val INFO_ALERTS_REFRESH = "renriRiaRefresh"

    const val EMT_REFRESH_TRANSACTIONS = "emtRefreshTransactions"

    const val EMT_CONTACT_ADDED = "emtContactAdded"

    const val EMT_CONTACT_REFRESHED = "emtContactRefreshed"

    /**
     * The value leaves out the word "edit", so it does not overlap with
     * EMT_EDIT_CONTACT_IMPORT_SUCCESS below.
     */
    const val EMT_EDIT_CONTACT_SUCCESS = "emtContactSuccess"

    const val EMT_EDIT_CONTACT_IMPORT_SUCCESS = "emtContactImportSuccess"

    const val WU_CONTACT_SUCCESS = "wuContactSuccess"

    const val WU_CONTACT_DELETED = "wuContactDeleted"

    const val RDC_UPLOAD_SUCCESS = "rdcUploadSuccess"

    const val RDC_MAKE_ANOTHER_DEPOSIT = "rdcMakeAnotherDeposit"

    const val AUTO_PAY_EDIT_SUCCESS = "autoPayEditSuccess"

    const val AUTO_PAY_TERMS = "autoPayTerms"

    /**
     * The value does not follow the IMM name; IMM_CONTACT_DELETED uses the same prefix.
     */
    const val IMM_CONTACT_SUCCESS = "vallaLorSuccess"

    const val IMM_CONTACT_DELETED = "vallaLorDeleted"

    const val IMM_SEND_SUCCESS = "immSendSuccess"

    const val RDC_UPLOAD_ERROR = "rdcUploadError"

    const val RDC_UPLOAD_CANCEL = "rdcUploadCancel"

    const val NOTES_MODIFIED = "notesModified"

    const val PAYMENT_CHANGED = "paymentChanged"

    const val PAYMENT_REVERSED = "paymentReversed"

    const val CARD_TYPE_KEY = "cardTypeKey"

    const val SHOW_ELIGIBLE_ACCOUNTS_KEY = "showEligibleAccounts"

    /**
     * The value starts with a capital letter, as does SLICE_TAB_SWITCH, and matching is
     * case-sensitive.
     */
    const val PIN_VERIFIED_RESULT = "PinVerified"

    const val REFRESH_AUTO_PAY = "refreshAutoPay"

    const val SLICE_TAB_SWITCH = "SliceTabSwitch"

    const val SLICE_PLAN_CANCELLATION_SUCCESS = "slicePlanCancellationSuccess"

    const val ADD_PAYEE = "addPayee"

    const val EDIT_PAYEE = "editPayee"
}
