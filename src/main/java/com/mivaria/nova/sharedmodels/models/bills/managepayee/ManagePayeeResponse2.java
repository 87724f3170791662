/*
 * A Gson model for a response whose data object wraps a merchants list. getMerchants reads that
 * list through the static helper.
 */
package com.mivaria.nova.sharedmodels.models.bills.managepayee;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ManagePayeeResponse2 {

    @SerializedName("data")
    private ManagePayeeData data;

    public static class ManagePayeeData {
        @SerializedName("merchants")
        private List<Merchant> merchants;

        static List<Merchant> merchantsOf(ManagePayeeData data) {
            return data.merchants;
        }
    }

    /**
     * Throws NullPointerException when the response had no data object, because merchantsOf reads
     * the field directly.
     */
    public List<Merchant> getMerchants() {
        return ManagePayeeData.merchantsOf(data);
    }
}
