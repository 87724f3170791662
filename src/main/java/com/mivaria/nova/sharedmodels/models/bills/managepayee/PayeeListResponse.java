/*
 * A Gson model for a response whose data object wraps a payees list.
 */
package com.mivaria.nova.sharedmodels.models.bills.managepayee;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PayeeListResponse {

    @SerializedName("data")
    PayeeListData data;

    public static class PayeeListData {
        @SerializedName("payees")
        List<Payee> payees;
    }

    public List<Payee> getPayees(){
        // A missing data object gives a new empty list, but a data object without a payees key
        // gives null.
        return (data != null) ? data.payees : new ArrayList<>();
    }

}
