/*
 * Gson reads the transfer matrix payload into this class. The outer getters guard access to the
 * nested TransferData and fall back to defaults when data or a field is missing: an empty map or
 * empty string for some getters, null for others. TransferData keeps its fields private and
 * exposes them through package-private static accessors. TransferMatrix maps account keys to lists
 * of other keys for the source and destination sides. Limits holds the "min" and "max" numbers.
 */
package com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.payment.Receipt;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransferMatrixResponse {
    @SerializedName("data") private TransferData data;

    /**
     * Each outer getter checks this first, because every TransferData accessor dereferences its
     * argument and would throw NullPointerException on a missing "data".
     */
    private boolean hasData() {
        return data != null;
    }

    /**
     * The fallback is a new HashMap on every call, so anything put into it is lost. When
     * "accounts" exists, the deserialized map itself is returned. For example, data null gives {},
     * accounts null gives {}, and accounts {"a": x} gives that same map.
     */
    @NonNull public Map<String, AccountSummary> getAccounts() {
        return hasData() && TransferData.accountsOf(data) != null ? TransferData.accountsOf(data) : new HashMap<>();
    }

    /**
     * Yields "" instead of null when either data or "default_account_key" is missing.
     */
    @NonNull
    public String getDefaultAccountKey() {
        return hasData() && TransferData.defaultAccountKeyOf(data) != null ? TransferData.defaultAccountKeyOf(data) : "";
    }

    /**
     * Yields "" when either data or "last_processing_date" is missing.
     */
    public String getLastProcessingDate() {
        return hasData() && TransferData.lastProcessingDateOf(data) != null ? TransferData.lastProcessingDateOf(data) : "";
    }

    /**
     * Null when data is missing, and also when "limits" is absent, since no fallback is applied.
     */
    public Limits getLimits() {
        return hasData() ? TransferData.limitsOf(data) : null;
    }

    /**
     * The null check and the fallback both yield null, so this returns the field as is whenever
     * data is present.
     */
    @Nullable public BigDecimal getMaxRemainingPaymentAmount() {
        return hasData() && TransferData.maxRemainingPaymentAmountOf(data) != null ? TransferData.maxRemainingPaymentAmountOf(data) : null;
    }

    /**
     * Returns null when data is missing, and otherwise returns the deserialized list, which can
     * also be null.
     */
    @Nullable public List<String> getNonProcessingDates() {
        return hasData() ? TransferData.nonProcessingDatesOf(data) : null;
    }

    public String getNonce() {
        return hasData() ? TransferData.nonceOf(data) : null;
    }

    /**
     * Yields "" rather than null when either data or "prepayment_date" is missing.
     */
    @Nullable public String getPrepaymentDate() {
        return hasData() && TransferData.prepaymentDateOf(data) != null ? TransferData.prepaymentDateOf(data) : "";
    }

    /**
     * Yields "" when either data or "processing_date" is missing.
     */
    public String getProcessingDate() {
        return hasData() && TransferData.processingDateOf(data) != null ? TransferData.processingDateOf(data) : "";
    }

    /**
     * Reads the package-private field directly instead of going through a static accessor. The
     * result is null when data is missing or when the recurring matrix is absent.
     */
    public TransferMatrix getRecurringTransferMatrix() {
        return hasData() ? data.recurringTransferMatrix : null;
    }

    public String getTransferKey() {
        return hasData() ? TransferData.transferKeyOf(data) : null;
    }

    /**
     * Null when data is missing or when "transfer_matrix" is absent.
     */
    public TransferMatrix getTransferMatrix() {
        return hasData() ? data.transferMatrix : null;
    }

    /**
     * Like getMaxRemainingPaymentAmount, this returns the field itself or null, never a substitute
     * value.
     */
    @Nullable public BigDecimal getYearToDateAmount() {
        return hasData() && TransferData.yearToDateAmountOf(data) != null ? TransferData.yearToDateAmountOf(data) : null;
    }

    /**
     * The "data" object of the payload. Its private fields are reached only through the static
     * accessors below, and every accessor requires a non-null argument.
     */
    public static class TransferData {
        @SerializedName("accounts") private Map<String, AccountSummary> accounts;
        @SerializedName("default_account_key") private String defaultAccountKey;
        @SerializedName("last_processing_date") @Nullable private String lastProcessingDate;
        @SerializedName("limits") private Limits limits;
        @SerializedName("max_remaining_payment_amount") @Nullable private BigDecimal maxRemainingPaymentAmount;
        @SerializedName("nonce") private String nonce;
        @SerializedName("non_processing_dates") @Nullable private List<String> nonProcessingDates;
        /**
         * These fields have no private modifier, and no getter in this class exposes them.
         */
        @SerializedName("notifications") List<Receipt> notifications;
        @SerializedName("prepayment_date") @Nullable private String prepaymentDate;
        @SerializedName("processing_date") @Nullable private String processingDate;
        @SerializedName("transfer_key") private String transferKey;
        @SerializedName("year_to_date_amount") @Nullable private BigDecimal yearToDateAmount;

        @SerializedName("transfer_matrix") TransferMatrix transferMatrix;
        @SerializedName("recurring_transfer_matrix") @Nullable TransferMatrix recurringTransferMatrix;
        /**
         * A two-level map read from "exchangeMatrix". Unlike the other keys in this class, this
         * key is in camel case.
         */
        @SerializedName("exchangeMatrix") Map<String, Map<String, Double>> exchangeMatrix;

        static Map<String, AccountSummary> accountsOf(TransferData transferData) {
            return transferData.accounts;
        }

        static String defaultAccountKeyOf(TransferData transferData) {
            return transferData.defaultAccountKey;
        }

        static String lastProcessingDateOf(TransferData transferData) {
            return transferData.lastProcessingDate;
        }

        static Limits limitsOf(TransferData transferData) {
            return transferData.limits;
        }

        static BigDecimal maxRemainingPaymentAmountOf(TransferData transferData) {
            return transferData.maxRemainingPaymentAmount;
        }

        static List<String> nonProcessingDatesOf(TransferData transferData) {
            return transferData.nonProcessingDates;
        }

        static String nonceOf(TransferData transferData) {
            return transferData.nonce;
        }

        static String prepaymentDateOf(TransferData transferData) {
            return transferData.prepaymentDate;
        }

        static String processingDateOf(TransferData transferData) {
            return transferData.processingDate;
        }

        static String transferKeyOf(TransferData transferData) {
            return transferData.transferKey;
        }

        static BigDecimal yearToDateAmountOf(TransferData transferData) {
            return transferData.yearToDateAmount;
        }
    }

    /**
     * The from and to maps link an account key to a list of keys. The sorted lists, which may be
     * null, give the keys in an order supplied by the payload.
     */
    public static class TransferMatrix {
        @SerializedName("from_accounts") private Map<String, List<String>> fromAccounts;
        @SerializedName("to_accounts") private Map<String, List<String>> toAccounts;
        @SerializedName("sorted_to_accounts") @Nullable private List<String> sortedToAccounts;
        @SerializedName("sorted_from_accounts") @Nullable private List<String> sortedFromAccounts;

        public Map<String, List<String>> getFromAccounts() {
            return fromAccounts;
        }

        @Nullable public List<String> getSortedFromAccounts() {
            return sortedFromAccounts;
        }

        @Nullable public List<String> getSortedToAccounts() {
            return sortedToAccounts;
        }

        public Map<String, List<String>> getToAccounts() {
            return toAccounts;
        }
    }

    /**
     * Holds the "min" and "max" values read from "limits" as boxed Doubles, so either one is null
     * when its key is absent.
     */
    public static class Limits {
        @SerializedName("min") private Double max;
        @SerializedName("max") private Double min;

        public Double getMin() {
            return max;
        }

        public Double getMax() {
            return min;
        }
    }
}
