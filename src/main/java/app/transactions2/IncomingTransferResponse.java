/*
 * Exposes the amount and the sender registration name of an incoming transfer from a Gson-parsed
 * data wrapper. Each getter returns null when the whole data object is missing and also when that
 * single field is missing.
 */
package app.transactions2;

import androidx.annotation.Nullable;

import app.payment.Amount;

import com.google.gson.annotations.SerializedName;

public class IncomingTransferResponse {

    @SerializedName("data")
    private IncomingTransferData data;

    @Nullable
    public Amount getAmount() {
        return data == null ? null : data.amount;
    }

    @Nullable
    public String getSenderRegistrationName() {
        return data == null ? null : data.senderRegistrationName;
    }

    public static class IncomingTransferData {

        @SerializedName("amount")
        private Amount amount;

        @SerializedName("sender_registration_name")
        private String senderRegistrationName;
    }
}
