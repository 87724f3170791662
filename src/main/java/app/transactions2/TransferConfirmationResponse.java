/*
 * Reads a transfer confirmation JSON body and gives the account, amount, confirmation number,
 * message and processing date from its data object.
 */
package app.transactions2;

import androidx.annotation.Nullable;

import app.payment.Amount;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class TransferConfirmationResponse {

    @SerializedName("data")
    private TransferConfirmation data;

    /**
     * Each getter here reads data directly, so it requires the response to contain a data object
     * and otherwise throws NullPointerException. A missing single field just returns null.
     */
    public Account getAccount() {
        return data.account;
    }

    public Amount getAmount() {
        return data.amount;
    }

    public String getConfirmationNumber() {
        return data.confirmationNumber;
    }

    public String getMessage() {
        return data.message;
    }

    public Date getProcessingDate() {
        return data.processingDate;
    }

    public static class TransferConfirmation {

        @SerializedName("key")
        private String key;

        @SerializedName("account")
        private Account account;

        @SerializedName("recipient")
        private Recipient recipient;

        @SerializedName("amount")
        private Amount amount;

        @SerializedName("confirmation_number")
        private String confirmationNumber;

        @SerializedName("processing_date")
        private Date processingDate;

        @SerializedName("message")
        @Nullable
        private String message;
    }
}
