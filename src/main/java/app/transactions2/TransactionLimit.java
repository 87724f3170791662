/*
 * Holds a limit type string and an amount that Gson reads from JSON, with no accessors.
 */
package app.transactions2;

import com.google.gson.annotations.SerializedName;

public class TransactionLimit {

    @SerializedName("transaction_limit_type")
    private String transactionLimitType;

    @SerializedName("transaction_amount")
    private Double transactionAmount;
}
