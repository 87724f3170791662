/*
 * Lists the states a pending transfer can report. Each constant is bound by SerializedName to a
 * JSON string spelled like its name, and @Keep keeps code shrinking from removing the constants.
 */
package com.mivaria.nova.sharedmodels.models.transfers.emt;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum PendingTransferStatus {
    @SerializedName("PROCESSING")
    PROCESSING,
    @SerializedName("SENT")
    SENT,
    @SerializedName("DECLINED")
    DECLINED,
    @SerializedName("EXPIRED")
    EXPIRED,
    @SerializedName("ANSWER_FAILED")
    ANSWER_FAILED,
    @SerializedName("FAILED")
    FAILED,
    @SerializedName("REQUESTED")
    REQUESTED,
    @SerializedName("CANCELLED")
    CANCELLED,
    @SerializedName("NOT_PENDING")
    NOT_PENDING,
    @SerializedName("FULFILLED")
    FULFILLED,
    @SerializedName("DEPOSITED")
    DEPOSITED,
    /**
     * UNKNOWN is the only constant here without a SerializedName binding.
     */
    UNKNOWN
}
