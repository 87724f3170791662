/*
 * Gson request body for a transfer between accounts, put together through its Builder because the
 * constructor is package-private. Plain setters store values as given. setOneTime and setRecurring
 * choose the transfer type and set or clear the schedule fields together. build passes every field
 * to the constructor by position.
 */
package app.transfer.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.payment.Amount;

import com.google.gson.annotations.SerializedName;

public class TransferRequest {
    @SerializedName("transfer_type")
    private String transferType;
    @SerializedName("nonce")
    private String nonce;
    @SerializedName("from_account_key")
    private String fromAccountKey;
    @SerializedName("to_account_key")
    private String toAccountKey;
    @SerializedName("amount")
    private Amount amount;
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;
    @SerializedName("frequency")
    private String frequency;
    /**
     * Holds null after setOneTime, and true or false after setRecurring.
     */
    @SerializedName("retry")
    private Boolean retry;
    @SerializedName("from_account_option_key")
    private String fromAccountOptionKey;
    @SerializedName("to_account_option_key")
    private String toAccountOptionKey;
    @SerializedName("to_resp_beneficiary_key")
    private String toRespBeneficiaryKey;

    /**
     * The parameter order must match the argument order in Builder.build. Several neighbouring
     * parameters share the String type, so a swap would still compile.
     */
    TransferRequest(
            String transferType,
            String nonce,
            String fromAccountKey,
            String toAccountKey,
            Amount amount,
            String startDate,
            String endDate,
            String frequency,
            Boolean retry,
            String fromAccountOptionKey,
            String toAccountOptionKey,
            String toRespBeneficiaryKey) {
        this.transferType = transferType;
        this.nonce = nonce;
        this.fromAccountKey = fromAccountKey;
        this.toAccountKey = toAccountKey;
        this.amount = amount;
        this.startDate = startDate;
        this.endDate = endDate;
        this.frequency = frequency;
        this.retry = retry;
        this.fromAccountOptionKey = fromAccountOptionKey;
        this.toAccountOptionKey = toAccountOptionKey;
        this.toRespBeneficiaryKey = toRespBeneficiaryKey;
    }

    /**
     * build performs no checks. If neither setOneTime nor setRecurring runs, transferType stays
     * null, and any key that is never set also stays null.
     */
    public static class Builder {

        private String transferType;
        private String nonce;
        private String fromAccountKey;
        private String toAccountKey;
        private Amount amount;
        private String startDate;
        private String endDate;
        private String frequency;
        private Boolean retry;
        private String fromAccountOptionKey;
        private String toAccountOptionKey;
        private String toRespBeneficiaryKey;

        public Builder setAmount(Amount amount) {
            this.amount = amount;
            return this;
        }

        public TransferRequest build() {
            return new TransferRequest(
                    transferType,
                    nonce,
                    fromAccountKey,
                    toAccountKey,
                    amount,
                    startDate,
                    endDate,
                    frequency,
                    retry,
                    fromAccountOptionKey,
                    toAccountOptionKey,
                    toRespBeneficiaryKey);
        }

        public Builder setFromAccountKey(String fromAccountKey) {
            this.fromAccountKey = fromAccountKey;
            return this;
        }

        public Builder setFromAccountOptionKey(String fromAccountOptionKey) {
            this.fromAccountOptionKey = fromAccountOptionKey;
            return this;
        }

        public Builder setNonce(String nonce) {
            this.nonce = nonce;
            return this;
        }

        /**
         * Clears endDate, frequency and retry but keeps startDate, so a one-time transfer can
         * still carry a date set through setStartDate before or after this call. Calling it after
         * setRecurring replaces the type and drops every recurring field except startDate.
         */
        public Builder setOneTime() {
            this.transferType = "onetime";
            this.endDate = null;
            this.frequency = null;
            this.retry = null;
            return this;
        }

        /**
         * Overwrites startDate even when null is passed, so setStartDate("x") followed by
         * setRecurring(null, ...) leaves startDate null. The primitive retry is boxed into the
         * Boolean field, so a recurring request always carries true or false.
         */
        public Builder setRecurring(@Nullable String startDate,
                                   @Nullable String endDate,
                                   @NonNull String frequency, boolean retry) {
            this.transferType = "recurring";
            this.startDate = startDate;
            this.endDate = endDate;
            this.frequency = frequency;
            this.retry = retry;
            return this;
        }

        /**
         * Calling this after setRecurring replaces the start date given there.
         */
        public Builder setStartDate(String startDate) {
            this.startDate = startDate;
            return this;
        }

        public Builder setToAccountKey(String toAccountKey) {
            this.toAccountKey = toAccountKey;
            return this;
        }

        public Builder setToAccountOptionKey(String toAccountOptionKey) {
            this.toAccountOptionKey = toAccountOptionKey;
            return this;
        }

        public Builder setToRespBeneficiaryKey(String toRespBeneficiaryKey) {
            this.toRespBeneficiaryKey = toRespBeneficiaryKey;
            return this;
        }
    }
}
