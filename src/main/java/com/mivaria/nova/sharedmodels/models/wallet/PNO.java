/*
 * Lists card networks bound to JSON strings. PaymentToken parcels their ordinals, so reordering
 * the constants changes the values that come back.
 */
package com.mivaria.nova.sharedmodels.models.wallet;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum PNO {
    @SerializedName("VISA")
    VISA,
    @SerializedName("AMEX")
    AMEX,
    @SerializedName("INTERAC")
    INTERAC
}
