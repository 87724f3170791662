/*
 * Holds the body of a pending-transaction request, whose four fields Gson maps to snake_case JSON
 * keys through SerializedName. The constructor is package-private, so code outside this package
 * can create instances only through Builder. Builder collects the values in any order and passes
 * them to the constructor on build().
 */
package app.model.requests;

import com.mivaria.nova.sharedmodels.models.transfers.emt.PendingTransactionType;

import com.google.gson.annotations.SerializedName;

public class PendingTransactionRequest {

    /**
     * Gson writes this field under transaction_key whatever the Java field is called. Renaming the
     * field leaves the JSON unchanged, but editing the annotation changes the key.
     */
    @SerializedName("transaction_key")
    private String transactionKey;

    @SerializedName("transaction_type")
    private
    PendingTransactionType transactionType;

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    /**
     * Takes email before phone, and build() keeps that order even though the Builder declares
     * withPhone before withEmail.
     */
    PendingTransactionRequest(String transactionKey, PendingTransactionType transactionType, String email, String phone) {
        this.transactionKey = transactionKey;
        this.transactionType = transactionType;
        this.email = email;
        this.phone = phone;
    }

    public static class Builder {
        private String transactionKey;
        private PendingTransactionType transactionType;
        private String email;
        private String phone;

        public Builder() {}

        public Builder withTransactionKey(String key) {
            this.transactionKey = key;
            return this;
        }

        public Builder withTransactionType(PendingTransactionType type) {
            this.transactionType = type;
            return this;
        }

        public Builder withPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder withEmail(String email) {
            this.email = email;
            return this;
        }


        /**
         * Passes whatever values were set. Any setter that was not called leaves its field null,
         * and with Gson's default settings that key is left out of the JSON.
         */
        public PendingTransactionRequest build() {
            return new PendingTransactionRequest(transactionKey, transactionType, email, phone);
        }
    }
}
