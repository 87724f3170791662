/*
 * Carries the body of a transfer action: six string fields that Gson serializes under snake_case
 * keys such as account_key and security_answer. As with PendingTransactionRequest, the constructor
 * is package-private, so callers outside the package go through Builder. Its setters each store
 * one value and return the builder for chaining, and build() copies the values into a new request.
 */
package app.model.requests;

import com.google.gson.annotations.SerializedName;

public class TransferRequest {

    @SerializedName("transaction_key")
    private String transactionKey;

    @SerializedName("transaction_type")
    private String transactionType;

    @SerializedName("direction")
    private String direction;

    @SerializedName("account_key")
    private String accountKey;

    /**
     * The JSON key is reason, but the constructor parameter that fills this field is called
     * rejectReason; both refer to the same value.
     */
    @SerializedName("reason")
    private String reason;

    @SerializedName("security_answer")
    private String securityAnswer;

    /**
     * Parameter order is transactionKey, transactionType, direction, accountKey, reason,
     * securityAnswer. All six are Strings, so the compiler cannot catch two swapped arguments.
     */
    TransferRequest(String transactionKey, String transactionType, String direction, String accountKey, String rejectReason, String securityAnswer) {
        this.transactionKey = transactionKey;
        this.transactionType = transactionType;
        this.accountKey = accountKey;
        this.direction = direction;
        this.reason = rejectReason;
        this.securityAnswer = securityAnswer;
    }

    public static class Builder {
        private String transactionKey;
        private String transactionType;
        private String direction;
        private String accountKey;
        private String reason;
        private String securityAnswer;

        public Builder() {
        }
        public Builder withTransactionKey(String key) {
            this.transactionKey = key;
            return this;
        }

        public Builder withTransactionType(String type) {
            this.transactionType = type;
            return this;
        }

        public Builder withDirection(String dir) {
            this.direction = dir;
            return this;
        }

        public Builder withAccountKey(String key) {
            this.accountKey = key;
            return this;
        }

        public Builder withReason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder withSecurityAnswer(String answer) {
            this.securityAnswer = answer;
            return this;
        }

        public TransferRequest build() {
            // Arguments are passed in the constructor's exact order. Unset values stay null, and
            // with Gson defaults they are omitted from the JSON.
            return new TransferRequest(transactionKey, transactionType, direction, accountKey, reason, securityAnswer);
        }
    }
}
