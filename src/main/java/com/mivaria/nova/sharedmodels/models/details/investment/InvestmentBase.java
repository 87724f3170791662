/*
 * Supplies the description and current_value fields inherited by Investment's product option
 * classes. Both getters return the deserialized values directly, which are null when the keys are
 * absent.
 */
package com.mivaria.nova.sharedmodels.models.details.investment;

import app.payment.Amount;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvestmentBase {

    @SerializedName("description")
    private String description;

    @SerializedName("current_value")
    private List<Amount> currentValue;

    public List<Amount> getCurrentValue() {
        return currentValue;
    }

    public String getDescription() {
        return description;
    }
}
