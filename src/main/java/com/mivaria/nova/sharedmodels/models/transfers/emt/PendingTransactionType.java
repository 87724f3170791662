/*
 * Lists the kinds of pending transaction that Gson reads from JSON strings spelled like the
 * constants. UNKNOWN is the only constant with no SerializedName.
 */
package com.mivaria.nova.sharedmodels.models.transfers.emt;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum PendingTransactionType {
    @SerializedName("MONEY_REQUEST")
    MONEY_REQUEST,
    @SerializedName("TRANSFER")
    TRANSFER,
    @SerializedName("OUTGOING_TRANSFER")
    OUTGOING_TRANSFER,
    @SerializedName("INCOMING_TRANSFER")
    INCOMING_TRANSFER,
    UNKNOWN
}
