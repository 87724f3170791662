/*
 * Reads a statements listing from under "data": available years, statements grouped by year, and
 * the rko flag and delivery status. Each getter first checks that data exists. When it does not,
 * the getter falls back to an empty list, false or StatementDeliveryType.UNKNOWN.
 */
package com.mivaria.nova.sharedmodels.models.details.statements;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.payment.Receipt;

import com.google.gson.annotations.SerializedName;

public class StatementsResponse {


    @NonNull
    public List<String> getAvailableYears() {
        // A stored list is returned itself, so edits reach this response; the fallback is a new
        // list on each call.
        return data != null && data.availableYears != null ? data.availableYears : new ArrayList<>();
    }

    @NonNull
    public boolean isRkoChangeable() {
        // A missing rko_changeable key also reads as false, since the field is a primitive.
        return data != null && data.rkoChangeable;
    }

    @NonNull
    public StatementDeliveryType getRkoStatus() {
        return data != null ? data.rkoStatus : StatementDeliveryType.UNKNOWN;
    }

    @NonNull
    public List<StatementYear> getAvailableStatements() {
        // Each call without data makes a new empty list. With a stored list, the list itself is
        // returned.
        return data != null && data.availableStatements != null ? data.availableStatements : new ArrayList<>();
    }

    @SerializedName("data")
    private Data data;

    public static class Data {

        @SerializedName("notifications")
        private List<Receipt> notifications;

        @SerializedName("rko_changeable")
        private boolean rkoChangeable;

        @SerializedName("rko_status")
        private StatementDeliveryType rkoStatus;

        @SerializedName("available_statements")
        private List<StatementYear> availableStatements;

        @SerializedName("available_years")
        private List<String> availableYears;

    }

}
