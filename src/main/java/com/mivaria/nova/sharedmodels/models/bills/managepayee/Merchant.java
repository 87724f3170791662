/*
 * A Gson model for one merchant, with equality based on id, name and the optional tip.
 */
package com.mivaria.nova.sharedmodels.models.bills.managepayee;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Merchant {

    @SerializedName("merchant_name")
    private String merchantName;

    @SerializedName("merchant_id")
    private String merchantId;

    @Nullable
    @SerializedName("tip")
    private String tip;

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    @Nullable
    public String getTip() {
        return tip;
    }

    /**
     * The id and name are compared by calling equals on the other merchant's values, so the other
     * merchant must have a non-null id and name. The tip is compared null-safely through
     * Objects.equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Merchant)) {
            return false;
        }
        Merchant other = ((Merchant) obj);
        return other.getMerchantId().equals(merchantId) &&
                other.getMerchantName().equals(merchantName) &&
                Objects.equals(tip, other.getTip());
    }
}
