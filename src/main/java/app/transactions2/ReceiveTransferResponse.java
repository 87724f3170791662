/*
 * Gson-mapped response returned after receiving a transfer. The "data" object is read into
 * ReceiveTransferData, and the outer class exposes account, amount, confirmation date, recipient
 * memo and receive reference number. Each outer getter returns null when data is absent, and
 * otherwise reads the field through the nested class's static accessor.
 */
package app.transactions2;

import androidx.annotation.Nullable;

import app.payment.Amount;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ReceiveTransferResponse {

    /**
     * Holds the receive payload under snake_case keys. The static accessors take the instance
     * explicitly and return each field unchanged, including null for a key the response left out.
     */
    public static class ReceiveTransferData {

        static Account getAccount(ReceiveTransferData receiveTransferData) {
            return receiveTransferData.account;
        }

        static Amount getAmount(ReceiveTransferData receiveTransferData) {
            return receiveTransferData.amount;
        }

        static Date getConfirmationDate(ReceiveTransferData receiveTransferData) {
            return receiveTransferData.confirmationDate;
        }

        static String getRecipientMemo(ReceiveTransferData receiveTransferData) {
            return receiveTransferData.recipientMemo;
        }

        static String getReceiveReferenceNumber(ReceiveTransferData receiveTransferData) {
            return receiveTransferData.receiveReferenceNumber;
        }

        @SerializedName("receive_reference_number") private String receiveReferenceNumber;
        @SerializedName("account") private Account account;
        @SerializedName("amount") private Amount amount;
        /**
         * Gson turns the confirmation date into a java.util.Date, so the date format must be one
         * the Gson instance in use can parse.
         */
        @SerializedName("confirmation_date") private Date confirmationDate;
        @SerializedName("recipient_memo") private String recipientMemo;
        @SerializedName("sender_registration_name") private String senderRegistrationName;
    }
    /**
     * Stays null when the response has no "data" object, and each getter below checks for that
     * first.
     */
    @SerializedName("data")
    private ReceiveTransferData data;
    @Nullable
    public Account getAccount() {
        // Example: with data missing this returns null. With data present but no "account" key it
        // also returns null, taken from the field.
        return data == null ? null : ReceiveTransferData.getAccount(data);
    }

    @Nullable
    public Amount getAmount() {
        return data == null ? null : ReceiveTransferData.getAmount(data);
    }

    @Nullable
    public Date getConfirmationDate() {
        return data == null ? null : ReceiveTransferData.getConfirmationDate(data);
    }

    @Nullable
    public String getRecipientMemo() {
        return data == null ? null : ReceiveTransferData.getRecipientMemo(data);
    }

    @Nullable
    public String getReceiveReferenceNumber() {
        return data == null ? null : ReceiveTransferData.getReceiveReferenceNumber(data);
    }
}
