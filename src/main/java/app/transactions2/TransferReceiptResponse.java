/*
 * Gson-mapped receipt for a completed transfer, holding a reference number, processing date,
 * amount and customer account under "data". The outer getters read straight through data, and some
 * also read through its customer account. Both must therefore be present for those calls.
 */
package app.transactions2;

import app.payment.Amount;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class TransferReceiptResponse {
    @SerializedName("data")
    private TransferReceiptData data;

    public String getAccountNumber() {
        // Returns the customer account's display name. Both data and its customer account must be
        // non-null.
        return data.getCustomerAccount().getDisplayName();
    }

    public Amount getAmount() {
        return data.getAmount();
    }

    public Double getAmountValue() {
        // Returns the value of the customer account's balance, read through data, the account and
        // the balance, each of which must be non-null. It does not use the amount field that
        // getAmount returns.
        return data.getCustomerAccount().getBalance().getValue();
    }

    public Date getProcessingDate() {
        return data.getProcessingDate();
    }

    public String getReferenceNumber() {
        return data.getReferenceNumber();
    }

    public String getAccountName() {
        // Returns the customer account's short account number, read through data and the customer
        // account.
        return data.getCustomerAccount().getShortAccNumber();
    }

    public static class TransferReceiptData {
        @SerializedName("reference_number") private String referenceNumber;
        @SerializedName("processing_date") private Date processingDate;
        @SerializedName("amount") private Amount amount;
        @SerializedName("customer_account") private Account customerAccount;

        public Account getCustomerAccount() {
            return customerAccount;
        }

        public Amount getAmount() {
            return amount;
        }

        public Date getProcessingDate() {
            return processingDate;
        }

        public String getReferenceNumber() {
            return referenceNumber;
        }
    }
}
