package com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts

import app.payment.Amount
import w3.c_2

/**
 * Account on either side of a pending transfer being edited. Every field is nullable, so callers
 * must handle absent values.
 */
data class EditPendingTransferAccount(
    @c_2("display_name")
    val displayName: String?,

    @c_2("short_account_number")
    val shortAccountNumber: String?,

    @c_2("balance")
    val balance: Amount?,

    @c_2("key")
    val key: String?,

    @c_2("display_type")
    val displayType: String?,

    @c_2("default_currency")
    val defaultCurrency: String?,

    @c_2("type")
    val type: String?,

    @c_2("subtype")
    val subType: String?,

    @c_2("parent_account_key")
    val parentAccountKey: String?,

    @c_2("resp_beneficiaries")
    val respBeneficiaries: List<BeneficiaryInfo>?,

    @c_2("notices")
    val notices: AccountNotices?
)
