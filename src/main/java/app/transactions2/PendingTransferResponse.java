/*
 * Gson-mapped response for a pending incoming transfer. The "data" object is read into
 * PendingTransferData, and the outer class exposes chosen fields through nullable getters. Each
 * outer getter first checks whether data was present. If it was, the getter delegates to a
 * package-private static accessor on the nested class, which returns the private field as it is. A
 * caller therefore gets null either when the whole payload is missing or when that one key is
 * absent.
 */
package app.transactions2;

import androidx.annotation.Nullable;

import app.payment.Amount;

import com.mivaria.nova.sharedmodels.models.transfers.emt.PendingTransactionType;
import com.mivaria.nova.sharedmodels.models.transfers.emt.PendingTransferStatus;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class PendingTransferResponse {

    /**
     * Holds the payload fields under their snake_case keys. Each static accessor takes the
     * instance as an argument and returns its field unchanged, so a key that was not in the body
     * comes back as null.
     */
    public static class PendingTransferData {

        static Amount getAmount(PendingTransferData pendingTransferData) {
            return pendingTransferData.amount;
        }

        static ComboStatus getCustomerComboStatus(PendingTransferData pendingTransferData) {
            return pendingTransferData.customerComboStatus;
        }

        static String getReferenceNumber(PendingTransferData pendingTransferData) {
            return pendingTransferData.referenceNumber;
        }

        static String getSecurityQuestion(PendingTransferData pendingTransferData) {
            return pendingTransferData.securityQuestion;
        }

        static String getSenderMemo(PendingTransferData pendingTransferData) {
            return pendingTransferData.senderMemo;
        }

        static String getSenderRegistrationName(PendingTransferData pendingTransferData) {
            return pendingTransferData.senderRegistrationName;
        }

        static String getTransactionKey(PendingTransferData pendingTransferData) {
            return pendingTransferData.transactionKey;
        }

        static PendingTransactionType getTransactionType(PendingTransferData pendingTransferData) {
            return pendingTransferData.transactionType;
        }

        @SerializedName("transaction_key") private String transactionKey;
        @SerializedName("transaction_type") private PendingTransactionType transactionType;
        @SerializedName("transfer_type") private String transferType;
        @SerializedName("transfer_status") private PendingTransferStatus transferStatus;
        @SerializedName("amount") private Amount amount;
        @SerializedName("expiry_date") private Date expiryDate;
        @SerializedName("sender_memo") private String senderMemo;
        @SerializedName("language") private String language;
        @SerializedName("sender_registration_name") private String senderRegistrationName;
        @SerializedName("security_question") private String securityQuestion;
        /**
         * These two are declared nullable: the reference number and the combo status may be
         * missing from the payload and surface as null through the outer getters.
         */
        @SerializedName("reference_number") @Nullable private String referenceNumber;
        @SerializedName("customer_combo_status") @Nullable private ComboStatus customerComboStatus;
    }
    /**
     * The whole payload sits under the "data" key. It stays null when the body has no such key,
     * which is why every outer getter guards against it.
     */
    @SerializedName("data")
    private PendingTransferData data;
    @Nullable
    public Amount getAmount() {
        // Example: for a body of {} data is null, so this returns null without calling the
        // accessor. For {"data":{}} the accessor runs and also returns null, taken from the unset
        // field.
        return data == null ? null : PendingTransferData.getAmount(data);
    }

    @Nullable
    public ComboStatus getCustomerComboStatus() {
        return data == null ? null : PendingTransferData.getCustomerComboStatus(data);
    }

    @Nullable
    public String getReferenceNumber() {
        return data == null ? null : PendingTransferData.getReferenceNumber(data);
    }

    @Nullable
    public String getSecurityQuestion() {
        return data == null ? null : PendingTransferData.getSecurityQuestion(data);
    }

    @Nullable
    public String getSenderMemo() {
        return data == null ? null : PendingTransferData.getSenderMemo(data);
    }

    @Nullable
    public String getSenderRegistrationName() {
        return data == null ? null : PendingTransferData.getSenderRegistrationName(data);
    }

    @Nullable
    public String getTransactionKey() {
        return data == null ? null : PendingTransferData.getTransactionKey(data);
    }

    @Nullable
    public PendingTransactionType getTransactionType() {
        return data == null ? null : PendingTransferData.getTransactionType(data);
    }
}
