/*
 * Gson-mapped response carrying the details of a transfer: reference number, source account,
 * recipient, amount, message and invoice number and due date. The outer getters pass data straight
 * to the nested class's static accessors without checking it for null. This means the response
 * must contain a "data" object before any getter is called.
 */
package app.transactions2;

import app.payment.Amount;

import com.google.gson.annotations.SerializedName;

public class TransferDetailsResponse3 {

    /**
     * Holds the transfer detail fields under snake_case keys. Each static accessor reads one field
     * of the instance it is handed.
     */
    public static class TransferDetailsData {

        static Account getAccount(TransferDetailsData transferDetailsData) {
            return transferDetailsData.account;
        }

        static Amount getAmount(TransferDetailsData transferDetailsData) {
            return transferDetailsData.amount;
        }

        static String getInvoiceDueDate(TransferDetailsData transferDetailsData) {
            return transferDetailsData.invoiceDueDate;
        }

        static String getInvoiceNumber(TransferDetailsData transferDetailsData) {
            return transferDetailsData.invoiceNumber;
        }

        static String getMessage(TransferDetailsData transferDetailsData) {
            return transferDetailsData.message;
        }

        static Recipient getRecipient(TransferDetailsData transferDetailsData) {
            return transferDetailsData.recipient;
        }

        static String getReferenceNumber(TransferDetailsData transferDetailsData) {
            return transferDetailsData.referenceNumber;
        }

        @SerializedName("reference_number") private String referenceNumber;
        @SerializedName("account") private Account account;
        @SerializedName("recipient") private Recipient recipient;
        @SerializedName("amount") private Amount amount;
        @SerializedName("message") private String message;
        @SerializedName("invoice_number") private String invoiceNumber;
        /**
         * The invoice due date is kept as the raw string from the body, so no date parsing happens
         * here and callers receive the text as sent.
         */
        @SerializedName("invoice_due_date") private String invoiceDueDate;
    }
    /**
     * This is the only link from the outer class to the payload, and every getter depends on it
     * being present.
     */
    @SerializedName("data")
    private TransferDetailsData data;
    /**
     * Precondition: data must be non-null. The accessor dereferences its argument, so a body
     * without "data" makes this and every getter below throw NullPointerException instead of
     * returning null.
     */
    public Account getAccount() {
        return TransferDetailsData.getAccount(data);
    }

    public Amount getAmount() {
        return TransferDetailsData.getAmount(data);
    }

    public String getInvoiceDueDate() {
        return TransferDetailsData.getInvoiceDueDate(data);
    }

    public String getInvoiceNumber() {
        return TransferDetailsData.getInvoiceNumber(data);
    }

    public String getMessage() {
        return TransferDetailsData.getMessage(data);
    }

    public Recipient getRecipient() {
        return TransferDetailsData.getRecipient(data);
    }

    public String getReferenceNumber() {
        return TransferDetailsData.getReferenceNumber(data);
    }
}
