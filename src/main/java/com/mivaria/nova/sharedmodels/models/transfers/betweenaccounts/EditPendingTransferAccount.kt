/*
 * Gson model of one account in a pending transfer, read from snake_case JSON keys. Every field is
 * nullable, since Gson leaves absent keys null. It serves as the from and to accounts of an edit
 * response and fills the pending transfer accounts list, and it has more fields than
 * PendingTransferAccount.
 */
package com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts

import app.payment.Amount
import com.google.gson.annotations.SerializedName

data class EditPendingTransferAccount(
    @SerializedName("display_name")
    val displayName: String?,

    @SerializedName("short_account_number")
    val shortAccountNumber: String?,

    @SerializedName("balance")
    val balance: Amount?,

    @SerializedName("key")
    val key: String?,

    @SerializedName("display_type")
    val displayType: String?,

    @SerializedName("default_currency")
    val defaultCurrency: String?,

    @SerializedName("type")
    val type: String?,

    @SerializedName("subtype")
    val subType: String?,

    @SerializedName("parent_account_key")
    val parentAccountKey: String?,

    @SerializedName("resp_beneficiaries")
    val respBeneficiaries: List<BeneficiaryInfo>?,

    @SerializedName("notices")
    val notices: AccountNotices?
)
