/*
 * Holds a beneficiary that Gson reads from JSON as a "key" and a "name".
 */
package com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts;

import com.google.gson.annotations.SerializedName;

public class BeneficiaryInfo {

    @SerializedName("key")  private String key;
    @SerializedName("name") private String name;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

}
