/*
 * Turns a transfer details JSON body into null-safe getters. Each getter returns null when the
 * data object is missing, and otherwise returns its field as parsed, which may itself be null. The
 * data object also holds status, expiry date and phone number fields, which Gson parses but no
 * getter here exposes.
 */
package app.transactions2;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.mivaria.nova.sharedmodels.models.transfers.emt.PendingTransferStatus;

import app.payment.Amount;

import java.util.Date;

public class TransferDetailsResponse2 {

    @SerializedName("data")
    private TransferDetails data;

    @Nullable
    public Amount getAmount() {
        return data != null ? data.amount : null;
    }

    @Nullable
    public ComboStatus getCustomerComboStatus() {
        // Returns the ComboStatus type used elsewhere, whose getCurrentOwnershipType yields only
        // BUSINESS, RETAIL or null.
        return data == null ? null : data.customerComboStatus;
    }

    @Nullable
    public String getEmail() {
        return data != null ? data.email : null;
    }

    @Nullable
    public Date getInvoiceDueDate() {
        return data == null ? null : data.invoiceDueDate;
    }

    @Nullable
    public String getInvoiceNumber() {
        return data == null ? null : data.invoiceNumber;
    }

    @Nullable
    public String getLegalName() {
        return data != null ? data.legalName : null;
    }

    @Nullable
    public String getReferenceNumber() {
        return data != null ? data.referenceNumber : null;
    }

    @Nullable
    public String getSenderMemo() {
        return data != null ? data.senderMemo : null;
    }

    @Nullable
    public String getSenderRegistrationName() {
        return data != null ? data.senderRegistrationName : null;
    }

    @Nullable
    public String getTransactionKey() {
        return data != null ? data.transactionKey : null;
    }

    public static class TransferDetails {

        @SerializedName("transaction_key")
        private String transactionKey;

        @SerializedName("reference_number")
        private String referenceNumber;

        /**
         * Gson leaves this enum null when the JSON value is missing or matches no
         * PendingTransferStatus constant.
         */
        @SerializedName("transfer_status")
        private PendingTransferStatus transferStatus;

        @SerializedName("amount")
        private Amount amount;

        @SerializedName("expiry_date")
        private Date expiryDate;

        @SerializedName("sender_memo")
        private String senderMemo;

        @SerializedName("sender_registration_name")
        private String senderRegistrationName;

        @SerializedName("legal_name")
        private String legalName;

        @SerializedName("email")
        private String email;

        @SerializedName("phone_number")
        private String phoneNumber;

        /**
         * The combo status, invoice number and invoice due date may each be absent, and their
         * getters then return null even when data is present.
         */
        @SerializedName("customer_combo_status")
        @Nullable
        private ComboStatus customerComboStatus;

        @SerializedName("invoice_number")
        @Nullable
        private String invoiceNumber;

        @SerializedName("invoice_due_date")
        @Nullable
        private Date invoiceDueDate;
    }
}
