/*
 * Unwraps the data envelope of a credit account response into details, notifications and records,
 * each read through CreditData's static accessors. data may be null, so every getter checks it
 * first. In that case details and records come back null, and notifications comes back as an empty
 * list.
 */
package com.mivaria.nova.sharedmodels.models.details.credit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.history.HistoryPage;
import app.payment.Receipt;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CreditResponse {

    @SerializedName("data")
    private CreditData data;

    @Nullable
    public CreditAccountDetails getDetails() {
        return data == null ? null : CreditData.getDetails(data);
    }

    @NonNull
    public List<Receipt> getNotifications() {
        // The notifications list is fetched twice, once for the null check and once to return it.
        // When either data or the list is null, a fresh empty list is returned.
        return data == null || CreditData.getNotifications(data) == null ? new ArrayList<>() : CreditData.getNotifications(data);
    }

    @Nullable
    public HistoryPage getRecords() {
        return data == null ? null : CreditData.getRecords(data);
    }

    public static class CreditData {

        @SerializedName("details")
        private CreditAccountDetails details;

        @SerializedName("notifications")
        private List<Receipt> notifications;

        @SerializedName("records")
        private HistoryPage records;

        static CreditAccountDetails getDetails(CreditData data) {
            return data.details;
        }

        static List getNotifications(CreditData data) {
            return data.notifications;
        }

        static HistoryPage getRecords(CreditData data) {
            return data.records;
        }
    }
}
