/*
 * Lists token card kinds bound to JSON strings. PaymentToken parcels their ordinals, so inserting
 * or reordering constants changes the values that come back.
 */
package com.mivaria.nova.sharedmodels.models.wallet;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum TokenType {
    @SerializedName("VISA_CREDIT")
    VISA_CREDIT,
    @SerializedName("VISA_DEBIT")
    VISA_DEBIT,
    @SerializedName("INTERAC_DEBIT")
    INTERAC_DEBIT,
    @SerializedName("AMEX_CREDIT")
    AMEX_CREDIT,
    @SerializedName("MASTERCARD_CREDIT")
    MASTERCARD_CREDIT
}
