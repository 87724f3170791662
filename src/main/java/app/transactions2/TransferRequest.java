/*
 * Gson-mapped request body for submitting a transfer. It carries a nonce, account and recipient
 * keys, amount, message and invoice number and due date. The nested builder collects these values
 * through chained setters, and build passes them positionally into the package-private
 * constructor. Nothing is validated, so any value left unset reaches the request as null.
 */
package app.transactions2;

import app.payment.Amount;

import com.google.gson.annotations.SerializedName;

public class TransferRequest {
    @SerializedName("nonce")
    private String nonce;

    @SerializedName("account_key")
    private String accountKey;

    @SerializedName("recipient_key")
    private String recipientKey;

    @SerializedName("amount")
    private Amount amount;

    @SerializedName("message")
    private String message;

    @SerializedName("invoice_number")
    private String invoiceNumber;

    @SerializedName("invoice_due_date")
    private String invoiceDueDate;

    /**
     * Package-private, so code outside this package must go through TransferRequestBuilder.
     */
    TransferRequest(String nonce, String accountKey, String recipientKey,
                    Amount amount, String message, String invoiceNumber, String invoiceDueDate) {
        this.nonce = nonce;
        this.accountKey = accountKey;
        this.recipientKey = recipientKey;
        this.amount = amount;
        this.message = message;
        this.invoiceNumber = invoiceNumber;
        this.invoiceDueDate = invoiceDueDate;
    }

    /**
     * Mutable collector for the seven request values. Each setter stores its argument and returns
     * this for chaining, and setters may be called in any order or repeatedly, with the last call
     * winning.
     */
    public static final class TransferRequestBuilder {
        private String nonce;
        private String accountKey;
        private String recipientKey;
        private Amount amount;
        private String message;
        private String invoiceNumber;
        private String invoiceDueDate;

        /**
         * Instances are obtained only through create().
         */
        private TransferRequestBuilder() {
        }

        public static TransferRequestBuilder create() {
            return new TransferRequestBuilder();
        }

        public TransferRequestBuilder setAccountKey(String accountKey) {
            this.accountKey = accountKey;
            return this;
        }

        public TransferRequestBuilder setAmount(Amount amount) {
            this.amount = amount;
            return this;
        }

        /**
         * Passes the builder's current values by position. Several arguments are Strings, so the
         * order must match the constructor exactly, or values would move to the wrong keys without
         * a compile error. Later setter calls do not affect a request already built.
         */
        public TransferRequest build() {
            return new TransferRequest(nonce, accountKey, recipientKey, amount, message,
                    invoiceNumber, invoiceDueDate);
        }

        public TransferRequestBuilder setInvoiceDueDate(String invoiceDueDate) {
            this.invoiceDueDate = invoiceDueDate;
            return this;
        }

        public TransferRequestBuilder setInvoiceNumber(String invoiceNumber) {
            this.invoiceNumber = invoiceNumber;
            return this;
        }

        public TransferRequestBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public TransferRequestBuilder setNonce(String nonce) {
            this.nonce = nonce;
            return this;
        }

        public TransferRequestBuilder setRecipientKey(String recipientKey) {
            this.recipientKey = recipientKey;
            return this;
        }
    }
}
