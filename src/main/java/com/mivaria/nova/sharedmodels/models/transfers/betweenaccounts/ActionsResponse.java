/*
 * Reads an actions payload in which "data" holds a list of business functions and a list of
 * notifications, and exposes only the business functions through the outer class.
 */
package com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts;

import app.payment.Receipt;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActionsResponse {
    @SerializedName("data") ActionsData data;

    /**
     * Requires "data" to be present. If data is null, businessFunctionsOf dereferences it and
     * throws NullPointerException. If the list itself is absent, the result is null.
     */
    public List<BusinessFunction> getBusinessFunctions() {
        return ActionsData.businessFunctionsOf(data);
    }

    public static class ActionsData {
        @SerializedName("business_functions") private List<BusinessFunction> businessFunctions;
        @SerializedName("notifications") private List<Receipt> notifications;

        /**
         * This static accessor is package-private, so the outer class can read the private field
         * through it.
         */
        static List<BusinessFunction> businessFunctionsOf(ActionsData actionsData) {
            return actionsData.businessFunctions;
        }
    }
}
