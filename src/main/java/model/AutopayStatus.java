package model;

import app.payment.Amount;

/**
 * The money request being fulfilled, as its details screen (EmtFulfillmentFragment) hands it to the
 * send step through FlowRegistry: the request's reference number (its key), the requester's legal
 * and registration names, their email and the amount asked (the message is shown on the details screen
 * only).
 */
public class AutopayStatus {
    private final String key;
    private final String payer;
    private final String payee;
    private final String reference;
    private final Amount amount;

    public AutopayStatus(String key, String payer, String payee, String reference, Amount amount, String note) {
        this.key = key;
        this.payer = payer;
        this.payee = payee;
        this.reference = reference;
        this.amount = amount;
    }

    public String getKey() {
        return key;
    }

    public String getPayer() {
        return payer;
    }

    public String getPayee() {
        return payee;
    }

    public String getReference() {
        return reference;
    }

    public Amount getAmount() {
        return amount;
    }
}
