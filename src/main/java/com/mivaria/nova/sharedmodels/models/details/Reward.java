/*
 * Holds a reward type string and an Amount value, filled by Gson under the keys type and value.
 */
package com.mivaria.nova.sharedmodels.models.details;

import app.payment.Amount;

import com.google.gson.annotations.SerializedName;

public class Reward {

    @SerializedName("type")
    private String type;

    @SerializedName("value")
    private Amount value;
}
